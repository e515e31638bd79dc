package com.sap.cec.marketing.ymkt.mobile.callback;

import org.json.JSONObject;

/**
 * This interface is used to convey the status of the offer recommendation retrieval.
 */

public interface OfferRecommendationCallback {

    /**
     *  This method will be invoked when recommendation happens successfully.
     *  This will return a JSON Object containing the list of interaction items
     */
    void onSuccess (JSONObject recommendationItems);

    /**
     *  This method will be invoked when there is an error during recommendation.
     */
    void onError (String errorMessage);
}
