/*
 * Builds a MarketingArea from a contact's ID and origin plus a given marketing area string.
 */
package com.sap.cec.marketing.ymkt.mobile.marketingarea.manager;

import com.sap.cec.marketing.ymkt.mobile.contact.model.Contact;
import com.sap.cec.marketing.ymkt.mobile.marketingarea.model.MarketingArea;

public class MarketingAreaManager {

    public MarketingAreaManager() {
    }

    /**
     * contact must be non-null; the area string is copied in unchecked and may be null.
     */
    public MarketingArea createMarketingArea(Contact contact, String contactMarkArea) {

        MarketingArea marketingArea = new MarketingArea();

        // Only ID and origin are taken; the consumer flag and timestamp are ignored.
        marketingArea.setContactID(contact.getContactID());
        marketingArea.setContactOrigin(contact.getContactOrigin());
        marketingArea.setInteractionContactMktgArea(contactMarkArea);

        return marketingArea;
    }
}
