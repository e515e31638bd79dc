package com.sap.cec.marketing.ymkt.mobile.callback;

import com.sap.cec.marketing.ymkt.mobile.offers.model.OfferContent;

import java.util.List;

/**
 * This interface is used to return the retrieved offer objects to the callback.
 */

public interface OfferCallback {

    /**
     *  This method will be invoked when the offer objects are retrieved successfully.
     */
    void onSuccess(List<OfferContent> offerItems);

    /**
     *  This method will be invoked when retrieval of offer objects happens with an error.
     */
    void onError(String errorMessage);
}
