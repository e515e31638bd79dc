/*
 * Plain holder for a contact's ID and origin and the marketing area assigned to them; its setters
 * return void, unlike Contact's chained setters.
 */
package com.sap.cec.marketing.ymkt.mobile.marketingarea.model;

public class MarketingArea {

    private String ContactID;
    private String ContactOrigin;
    /**
     * Set from the string passed to MarketingAreaManager.createMarketingArea.
     */
    private String InteractionContactMktgArea;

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

    public String getInteractionContactMktgArea() {
        return InteractionContactMktgArea;
    }

    public void setInteractionContactMktgArea(String interactionContactMktgArea) {
        InteractionContactMktgArea = interactionContactMktgArea;
    }
}
