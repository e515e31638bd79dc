/*
 * A BaseInteraction preset for app-install events: the medium is fixed to MOBILE_APP and the type
 * to the code from InteractionType.AppInstalled; callers supply contact, origin, timestamp and
 * area.
 */
package com.sap.cec.marketing.ymkt.mobile.interactions.model;

import com.sap.cec.marketing.ymkt.mobile.interactions.enums.InteractionType;

import java.util.HashMap;

public class AppInstalledInteraction extends BaseInteraction implements InboundInteraction {

    public AppInstalledInteraction(String interactionContactId, String contactOrigin, String timestamp, String marketingArea) {
        // Without attributes, BaseInteraction leaves its attribute map null.
        this(interactionContactId, contactOrigin, timestamp, marketingArea, null);
    }

    public AppInstalledInteraction(String interactionContactId, String contactOrigin, String timestamp, String marketingArea, HashMap<String, String> interactionAttributes) {
        super("MOBILE_APP",
                interactionContactId,
                contactOrigin,
                timestamp,
                String.valueOf(InteractionType.AppInstalled),
                marketingArea, interactionAttributes);
    }

}
