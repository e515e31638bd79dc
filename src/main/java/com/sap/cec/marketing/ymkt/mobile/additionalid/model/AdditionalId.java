/*
 * Holds the four string keys of an additional id: the contact's id and origin, plus the additional
 * id's origin and external id. AdditionalIdManager copies the contact fields from a Contact.
 * BatchManager puts all four into the key of an AdditionalIDs PUT request, URL-encoding the
 * contact id, additional origin and external id but not the contact origin.
 */
package com.sap.cec.marketing.ymkt.mobile.additionalid.model;

/**
 * This is a model class that represents the AdditionalID entity
 */

public class AdditionalId {

    private String ContactID;
    private String ContactOrigin;
    private String InteractionContactAdditionalOrigin;
    private String InteractionContactAdditionalExternalID;

    public String getContactID() {
        return ContactID;
    }

    public void setContactID(String contactID) {
        ContactID = contactID;
    }

    public String getContactOrigin() {
        return ContactOrigin;
    }

    public void setContactOrigin(String contactOrigin) {
        ContactOrigin = contactOrigin;
    }

    public String getInteractionContactAdditionalOrigin() {
        return InteractionContactAdditionalOrigin;
    }

    public void setInteractionContactAdditionalOrigin(String interactionContactAdditionalOrigin) {
        InteractionContactAdditionalOrigin = interactionContactAdditionalOrigin;
    }

    public String getInteractionContactAdditionalExternalID() {
        return InteractionContactAdditionalExternalID;
    }

    public void setInteractionContactAdditionalExternalID(String interactionContactAdditionalExternalID) {
        InteractionContactAdditionalExternalID = interactionContactAdditionalExternalID;
    }

}
