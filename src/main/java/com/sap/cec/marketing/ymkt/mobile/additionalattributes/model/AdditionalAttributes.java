/*
 * Wraps one raw, untyped HashMap of attributes, and the setter stores the given map reference
 * itself.
 */
package com.sap.cec.marketing.ymkt.mobile.additionalattributes.model;

import java.util.HashMap;

public class  AdditionalAttributes {

    private HashMap attributes;

    public HashMap getAttributes() {
        return attributes;
    }

    public void setAttributes(HashMap attributes) {
        this.attributes = attributes;



    }
}
