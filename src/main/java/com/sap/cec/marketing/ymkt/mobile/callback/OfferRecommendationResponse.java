package com.sap.cec.marketing.ymkt.mobile.callback;

import com.sap.cec.marketing.ymkt.mobile.offers.recommendation.Results;

import java.util.List;

/**
 * This interface is used to return the offer recommendations to the callback.
 */

public interface OfferRecommendationResponse {

    /**
     *  This method will be invoked when the offer recommendations are retrieved successfully.
     */
    void response(List<Results> recommendationItems);

    /**
     *  This method will be invoked when retrieval of offer recommendations happens with an error.
     */
    void onError(String errorMessage);
}
