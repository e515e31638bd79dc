/*
 * Holds a contact's ID, origin, last-change timestamp string and consumer flag, with setters that
 * return the same instance so calls can be chained.
 */
package com.sap.cec.marketing.ymkt.mobile.contact.model;

public class Contact {

    private String ContactID;
    private String ContactOrigin;
    /**
     * Kept as a plain string; no format is checked here.
     */
    private String OriginDataLastChgUTCDateTime;
    private boolean IsConsumer;

    public String getContactID() {
        return ContactID;
    }

    public Contact setContactID(String contactID) {
        ContactID = contactID;
        return this;
    }

    public String getContactOrigin() {
        return ContactOrigin;
    }

    public Contact setContactOrigin(String contactOrigin) {
        ContactOrigin = contactOrigin;
        return this;
    }

    public String getOriginDataLastChgUTCDateTime() {
        return OriginDataLastChgUTCDateTime;
    }

    public Contact setOriginDataLastChgUTCDateTime(String originDataLastChgUTCDateTime) {
        OriginDataLastChgUTCDateTime = originDataLastChgUTCDateTime;
        return this;
    }

    public boolean isConsumer() {
        return IsConsumer;
    }

    /**
     * Returns this like the other setters, so new Contact().setContactID(id).setConsumer(true)
     * builds a contact in one expression.
     */
    public Contact setConsumer(boolean consumer) {
        IsConsumer = consumer;
        return this;
    }


}
