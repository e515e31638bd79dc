/*
 * Builds a MarketingPermission for a contact, timestamped at call time, with the consent text
 * reduced to a Y or N flag.
 */
package com.sap.cec.marketing.ymkt.mobile.marketingpermission.manager;

import com.sap.cec.marketing.ymkt.mobile.contact.model.Contact;
import com.sap.cec.marketing.ymkt.mobile.marketingpermission.model.MarketingPermission;
import com.sap.cec.marketing.ymkt.mobile.util.TimeStampFormatterUtil;

import java.util.Date;

public class MarketingPermissionManager {


    public MarketingPermission createMarketingPermission(Contact contact, String permissionID, String
            contactPermissionOrigin,
                                                         String communicationMedium, String marketingArea, String consent) {

        MarketingPermission marketingPermission = new MarketingPermission();

        // When the permission ID equals the contact ID, contact ID and origin are blanked so only
        // the permission ID and origin identify the record; getContactID must not return null or
        // this call throws.
        if (contact.getContactID().equals(permissionID)) {
            marketingPermission.setContactID("");
            marketingPermission.setContactOrigin("");
        } else {

            marketingPermission.setContactID(contact.getContactID());
            marketingPermission.setContactOrigin(contact.getContactOrigin());
        }

        marketingPermission.setContactPermissionID(permissionID);
        marketingPermission.setContactPermissionOrigin(contactPermissionOrigin);
        // Epoch milliseconds are formatted as the permission time, taken when this method runs.
        long currentTime = new Date().getTime();
        String formattedTimeStamp = TimeStampFormatterUtil.formatTimestamp(String.valueOf(currentTime));
        marketingPermission.setPermissionUTCDateTime(formattedTimeStamp);


        marketingPermission.setCommunicationMedium(communicationMedium);
        marketingPermission.setMarketingArea(marketingArea);
        // The communication category is always set empty.
        marketingPermission.setCommunicationCategory("");

        // Only text that Boolean.valueOf reads as true, ignoring case, gives Y: "TRUE" yields Y,
        // while "yes", "1" or null give N.
        if(consent != null && Boolean.valueOf(consent).equals(true)) {
            marketingPermission.setContactPermission("Y");
        } else {
            marketingPermission.setContactPermission("N");
        }

        return marketingPermission;
    }
}
