/*
 * Reports an offer click through the Trackable in the SAPMarketing singleton's configuration.
 * setTrackingURL adapts the link to the tracker scheme and stores it on that Trackable, so it must
 * come before execute.
 */
package com.sap.cec.marketing.ymkt.mobile.tracker.model;

import android.content.Context;

import com.sap.cec.marketing.ymkt.mobile.callback.InteractionCallback;
import com.sap.cec.marketing.ymkt.mobile.configuration.SAPMarketing;
import com.sap.cec.marketing.ymkt.mobile.configuration.model.Configuration;
import com.sap.cec.marketing.ymkt.mobile.interactions.enums.InteractionType;

public class OfferViewed extends BaseTracker {

    private Context context;
    private Configuration configuration;

    public OfferViewed(Context context){
        this.context = context;
        // The configuration is read once here. If the singleton's configuration is replaced later,
        // this object does not see it.
        this.configuration = SAPMarketing.getInstance().getConfiguration();
    }

    public void execute(InteractionCallback interactionCallback) {
        this.configuration.getTrackable().execute(context, interactionCallback);
    }

    public void execute() {
        // Same as execute with a callback, but passes null.
        execute(null);
    }

    // Offer Viewed -> "OfferClicked"
    public void setTrackingURL(String trackingUrl) {
        // Matches DIRECT without regard to case. Any other scheme except MIDDLEWARE leaves the
        // Trackable's URL as it was.
        if(configuration.getSourceSystem().getTracker().getScheme().equalsIgnoreCase("DIRECT")) {
            // The type parameter added here carries the OfferClicked value.
            String updatedTrackingUrl = trackingUrl.concat("?type=" + InteractionType.OfferClicked);
            configuration.getTrackable().setUrl(updatedTrackingUrl);

        } else if(configuration.getSourceSystem().getTracker().getScheme().equalsIgnoreCase("MIDDLEWARE")) {
            // With no "/sap" in the link, nothing is stored, and a later execute sends the
            // previously set URL.
            int index = trackingUrl.indexOf("/sap");
            if(index != -1) {
                String updatedTrackingUrl = configuration.getSourceSystem().getTracker().getUrl().concat(trackingUrl.substring(index, trackingUrl.length())).concat("?type=" + InteractionType.OfferClicked);
                configuration.getTrackable().setUrl(updatedTrackingUrl);
            }
        }
    }
}
