/*
 * Reports an offer-displayed interaction through the Trackable held by the given configuration.
 * Call setTrackingURL first: it rewrites the link for the tracker scheme and stores it on that
 * shared Trackable, and execute sends whatever URL the Trackable holds at that time.
 */
package com.sap.cec.marketing.ymkt.mobile.tracker.model;

import android.content.Context;

import com.sap.cec.marketing.ymkt.mobile.callback.InteractionCallback;
import com.sap.cec.marketing.ymkt.mobile.configuration.model.Configuration;
import com.sap.cec.marketing.ymkt.mobile.interactions.enums.InteractionType;

public class OfferDisplayed extends BaseTracker {

    private Context context;
    private Configuration configuration;

    public OfferDisplayed(Context context, Configuration configuration){
        this.context = context;
        this.configuration = configuration;
    }

    @Override
    public void execute(InteractionCallback interactionCallback) {
        this.configuration.getTrackable().execute(context, interactionCallback);
    }

    @Override
    public void execute() {
        // Sends with a null callback.
        execute(null);
    }

    public void setTrackingURL(String trackingUrl) {

        // The scheme matches case-insensitively. A scheme other than DIRECT or MIDDLEWARE sets
        // nothing.
        if(configuration.getSourceSystem().getTracker().getScheme().equalsIgnoreCase("DIRECT")) {
            // Appends the type parameter from the OfferDisplayed value's string form to the link
            // unchanged.
            String updatedTrackingUrl = trackingUrl.concat("?type=" + InteractionType.OfferDisplayed);
            configuration.getTrackable().setUrl(updatedTrackingUrl);
        } else if(configuration.getSourceSystem().getTracker().getScheme().equalsIgnoreCase("MIDDLEWARE")) {
            // Everything from the first "/sap" onward is kept. If the link has no "/sap", the URL
            // is left unchanged and execute resends the previous one.
            int index = trackingUrl.indexOf("/sap");
            if(index != -1) {
                String updatedTrackingUrl = configuration.getSourceSystem().getTracker().getUrl().concat(trackingUrl.substring(index, trackingUrl.length())).concat("?type=" + InteractionType.OfferDisplayed);
                configuration.getTrackable().setUrl(updatedTrackingUrl);
            }
        }
    }
}
