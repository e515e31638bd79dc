/*
 * Forwards the current tracking URL to the RestClient if the tracker was built enabled, and
 * otherwise logs a debug line.
 */
package com.sap.cec.marketing.ymkt.mobile.tracker.model;

import android.content.Context;
import android.util.Log;

import com.sap.cec.marketing.ymkt.mobile.callback.InteractionCallback;
import com.sap.cec.marketing.ymkt.mobile.client.RestClient;
import com.sap.cec.marketing.ymkt.mobile.tracker.Trackable;

public class MiddlewareTracker extends Trackable{

    private boolean isEnabled;
    private RestClient restClient;

    /**
     * The enabled flag is set once at construction. The inherited string enabled field is separate
     * from it.
     */
    public MiddlewareTracker(RestClient restClient, boolean isEnabled){
        this.restClient = restClient;
        this.isEnabled = isEnabled;
    }

    @Override
    public void execute(Context context, final InteractionCallback interactionCallback) {

        // The URL comes from setUrl, which the offer trackers call when they rewrite a link for
        // the middleware scheme.
        if(isEnabled){
            restClient.writeTrackingURL(context, this.getUrl(), interactionCallback);
        }else {
            Log.d("Tracker", "Tracker Not Enabled");
        }

    }
}
