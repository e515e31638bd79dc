package com.sap.cec.marketing.ymkt.mobile.callback;

import org.json.JSONObject;

/**
 * This interface is used to convey the status of the wallet addition.
 */
public interface WalletCallback {

    /**
     *  This method will be invoked when the wallet addition happens successfully.
     */
    void onSuccess(JSONObject walletAddition);

    /**
     *  This method will be invoked when there is an error during wallet addition.
     */
    void onError(String errorMessage);
}
