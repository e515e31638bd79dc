/*
 * Enumerates three kinds of ID origin: email, AAID and mobile channel.
 */
package com.sap.cec.marketing.ymkt.mobile.contact.model;

public enum IDOriginType {

    EMAIL,
    AAID,
    MOBILE_CHANNEL

}
