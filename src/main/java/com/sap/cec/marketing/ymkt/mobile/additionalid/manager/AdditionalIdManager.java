package com.sap.cec.marketing.ymkt.mobile.additionalid.manager;

import com.sap.cec.marketing.ymkt.mobile.additionalid.model.AdditionalId;
import com.sap.cec.marketing.ymkt.mobile.contact.model.Contact;

/**
 * Used to create an AdditionalID entity using the data of an existing Contact entity
 */
public class AdditionalIdManager {

    /**
     * @param contact Contact
     * @param additionalExternalId String
     * @param additionalIdOrigin String
     *
     * @return AdditionalId
     */
    public AdditionalId createAdditionalId(Contact contact, String additionalExternalId, String additionalIdOrigin) {
        // Contact key fields are copied as they are. A null contact fails here, and a null
        // ContactID later fails URL encoding in BatchManager.
        AdditionalId additionalId = new AdditionalId();
        additionalId.setContactID(contact.getContactID());
        additionalId.setContactOrigin(contact.getContactOrigin());
        additionalId.setInteractionContactAdditionalExternalID(additionalExternalId);
        additionalId.setInteractionContactAdditionalOrigin(additionalIdOrigin);
        return additionalId;
    }
}
