package com.sap.cec.marketing.ymkt.mobile.callback;

import org.json.JSONObject;

/**
 * This interface is used to convey the status of the offer impression detail retrieval.
 */

public interface TrackingURLCallback {

    /**
     *  This method will be invoked when offer impression happens successfully.
     *  It will return a JSON object containing the final URL to redirect, along with the
     *  interaction id that can be used for tracking later.
     */
    void onSuccess (JSONObject trackingDetails);

    /**
     *  This method will be invoked when there is an error during offer impression.
     */
    void onError (String errorMessage);
}
