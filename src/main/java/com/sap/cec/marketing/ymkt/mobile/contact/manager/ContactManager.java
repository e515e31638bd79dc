/*
 * Builds contact data for onboarding and sends it through the configured RestClient. The static
 * createContact reads the singleton configuration, so SAPMarketing.setup must have run first or
 * getConfiguration throws. The instance helpers fill a caller-supplied Contact, build a map with
 * fixed keys, and append opted-in facets to a caller-supplied list, each stamping the current time
 * through TimeStampFormatterUtil.
 */
package com.sap.cec.marketing.ymkt.mobile.contact.manager;

import com.sap.cec.marketing.ymkt.mobile.Facet.model.Facet;
import com.sap.cec.marketing.ymkt.mobile.client.RestClient;
import com.sap.cec.marketing.ymkt.mobile.configuration.SAPMarketing;
import com.sap.cec.marketing.ymkt.mobile.configuration.model.Configuration;
import com.sap.cec.marketing.ymkt.mobile.contact.model.Contact;
import com.sap.cec.marketing.ymkt.mobile.onboarding.model.CustomerOnboarding;
import com.sap.cec.marketing.ymkt.mobile.responsehandler.ResponseHandler;
import com.sap.cec.marketing.ymkt.mobile.scheme.scheme;
import com.sap.cec.marketing.ymkt.mobile.util.TimeStampFormatterUtil;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ContactManager {

    public static ResponseHandler createContact(final CustomerOnboarding customerOnboarding) throws IOException {

        Configuration configuration = SAPMarketing.getInstance().getConfiguration();
        final RestClient restClientService = configuration.getRestClient();
        // The configured auth scheme string is converted with scheme.valueOf before the call; the
        // returned handler and any IOException come from RestClient.createContact.
        return restClientService.createContact(configuration, customerOnboarding, scheme.valueOf(configuration.getSourceSystem().getAuth().getScheme()));

    }

    public ContactManager() {
        super();
    }


    /**
     * The keys are fixed, and HashMap accepts null values, so a null argument is stored as a null
     * entry rather than left out.
     */
    public HashMap<String, String> generatePersonalContactAttributes(String firstName,String lastName,String emailAddress,String mobileNumber,String language,String country){


        HashMap<String, String> contactPersonalAttributes = new HashMap<String, String>();

        contactPersonalAttributes.put("FirstName", firstName);
        contactPersonalAttributes.put("LastName", lastName);
        contactPersonalAttributes.put("EmailAddress", emailAddress);
        contactPersonalAttributes.put("MobileNumber", mobileNumber);
        contactPersonalAttributes.put("Language", language);
        contactPersonalAttributes.put("Country", country);

        return contactPersonalAttributes;
    }




    public Contact createBasicContact(Contact contact, String userID, String userOrigin) {


        // The timestamp is the current time in epoch milliseconds, turned into a decimal string
        // before formatting.
        contact.setContactID(userID).setContactOrigin(userOrigin).setConsumer(true).
                setOriginDataLastChgUTCDateTime(TimeStampFormatterUtil.formatTimestamp(String.valueOf((new Date()).getTime())));

        return contact;
    }



    public Contact createFacetsForNotificationToken(Contact contact,  String identificationId, String identificationIdDescription, String extOptIn, List<Facet> facets) {


        // Boolean.valueOf is true only for "true" in any letter case, so "Y", "yes" or null add no
        // facet.
        if (Boolean.valueOf(extOptIn).equals(true)) {

            Facet facetNotificationToken = new Facet();
            facetNotificationToken.setIdOrigin(identificationIdDescription);
            facetNotificationToken.setId(identificationId);
            facetNotificationToken.setOptIn("Y");
            facetNotificationToken.setTimestamp(TimeStampFormatterUtil.formatTimestamp(String.valueOf((new Date()).getTime())));
            // The facet goes into the passed list, not onto the contact, which is returned
            // unchanged.
            facets.add(facetNotificationToken);


        }

        return contact;
    }


    public Contact createFacetsForDeviceId(Contact contact,  String identificationId, String identificationIdDescription, String extOptIn, List<Facet> facets) {


        // Follows the same rule as the notification-token method: only a case-insensitive "true"
        // adds a facet, and that facet is always marked opt-in "Y".
        if (Boolean.valueOf(extOptIn).equals(true)) {

            Facet facetDeviceId = new Facet();
            facetDeviceId.setIdOrigin(identificationIdDescription);
            facetDeviceId.setId(identificationId);
            facetDeviceId.setOptIn("Y");
            facetDeviceId.setTimestamp(TimeStampFormatterUtil.formatTimestamp(String.valueOf((new Date()).getTime())));
            facets.add(facetDeviceId);


        }

        return contact;
    }




}
