package com.sap.cec.marketing.ymkt.mobile.tracker.model;

import android.content.Context;

import com.sap.cec.marketing.ymkt.mobile.callback.InteractionCallback;
import com.sap.cec.marketing.ymkt.mobile.configuration.SAPMarketing;
import com.sap.cec.marketing.ymkt.mobile.configuration.model.Configuration;

/**
 * Class to make different kind of tracking call
 */
public class NotificationViewed extends BaseTracker {

    private Context context;
    private Configuration configuration;

    /**
     * Constructor
     * @param context Takes application context
     */
    public NotificationViewed(Context context) {
        this.context = context;
        // The configuration is captured once here; a later replacement in the singleton is not
        // seen.
        this.configuration = SAPMarketing.getInstance().getConfiguration();
    }

    /**
     * Executes the tracking call
     * @param interactionCallback Callback handler for the response
     */
    public void execute(InteractionCallback interactionCallback) {
        // Sends whatever URL the shared trackable holds, so setTrackingURL must come first.
        configuration.getTrackable().execute(this.context,interactionCallback);
    }

    /**
     * Executes the tracking call
     */
    public void execute() {
        execute(null);
    }

    /**
     * Set the tracking url before tracking call
     * @param trackingUrl tracking url
     */
    public void setTrackingURL(String trackingUrl) {

        // Scheme names are compared ignoring case; any other scheme leaves the URL unchanged.
        if(configuration.getSourceSystem().getTracker().getScheme().equalsIgnoreCase("DIRECT")) {
            configuration.getTrackable().setUrl(trackingUrl);
        } else if(configuration.getSourceSystem().getTracker().getScheme().equalsIgnoreCase("MIDDLEWARE")) {
            // Everything before the first "/sap" is replaced by the middleware base: "h1/sap/t"
            // with base "h2" becomes "h2/sap/t".
            int index = trackingUrl.indexOf("/sap");
            // Without "/sap" the trackable keeps its previous URL.
            if(index != -1) {
                String updatedTrackingUrl = configuration.getSourceSystem().getTracker().getUrl().concat(trackingUrl.substring(index, trackingUrl.length()));
                configuration.getTrackable().setUrl(updatedTrackingUrl);
            }
        }
    }
}
