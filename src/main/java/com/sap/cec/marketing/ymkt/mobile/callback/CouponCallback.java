package com.sap.cec.marketing.ymkt.mobile.callback;

import org.json.JSONObject;

/**
 * This interface is used to convey the status of the coupon redemption.
 */
public interface CouponCallback {

    /**
     *  This method will be invoked when the coupon redemption happens successfully.
     */
    void onSuccess(JSONObject couponItems);

    /**
     *  This method will be invoked when there is an error during coupon redemption.
     */
    void onError(String errorMessage);
}
