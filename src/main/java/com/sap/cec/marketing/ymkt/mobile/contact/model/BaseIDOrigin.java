/*
 * String constants for contact ID origins; MOBILE_CHANNEL's value differs from its name.
 */
package com.sap.cec.marketing.ymkt.mobile.contact.model;

public interface BaseIDOrigin {

    String AAID = "AAID";
    String EMAIL = "EMAIL";
    String MOBILE_CHANNEL = "MOBILE_APP_TOKEN";


}
