package com.sap.cec.marketing.ymkt.mobile.callback;

import com.sap.cec.marketing.ymkt.mobile.offers.model.CouponModel;

import java.util.List;

/**
 * This interface is used to return the coupon redeemed offer objects to the callback.
 */

public interface CouponResponse {

    /**
     *  This method will be invoked when the coupon redeemed offer objects are retrieved
     *  successfully.
     */
    void onSuccess(List<CouponModel> couponItems);

    /**
     *  This method will be invoked when retrieval of coupon redeemed offer objects happens with an
     *  error.
     */
    void onError(String errorMessage);
}
