package com.sap.cec.marketing.ymkt.mobile.callback;

import com.sap.cec.marketing.ymkt.mobile.responsehandler.ResponseHandler;

/**
 * This interface is used to return ResponseHandler to the callback.
 */

public interface InteractionCallback {

    /**
     *  This method will be invoked when the processing of Interaction logging is done.
     */
    void onResponse(ResponseHandler responses);
}
