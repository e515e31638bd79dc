/*
 * String constants naming the web and mobile-app communication media.
 */
package com.sap.cec.marketing.ymkt.mobile.contact.model;

public interface BaseCommunicationMedium {

    String WEB = "WEB";
    String MOBILE_APP = "MOBILE_APP";

}
