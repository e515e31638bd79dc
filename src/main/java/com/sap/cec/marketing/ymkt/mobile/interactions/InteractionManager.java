/*
 * Sends a list of interactions through the REST client held by the singleton's configuration and
 * returns that client's response handler.
 */
package com.sap.cec.marketing.ymkt.mobile.interactions;

import com.sap.cec.marketing.ymkt.mobile.configuration.SAPMarketing;
import com.sap.cec.marketing.ymkt.mobile.configuration.model.Configuration;
import com.sap.cec.marketing.ymkt.mobile.interactions.model.BaseInteraction;
import com.sap.cec.marketing.ymkt.mobile.responsehandler.ResponseHandler;

import java.io.IOException;
import java.util.List;

public class InteractionManager {

    public InteractionManager() {
    }

    public ResponseHandler createInteraction(List<BaseInteraction> baseInteractions) {
        // Starting with an empty handler means an IOException still yields a non-null result
        // instead of propagating.
        ResponseHandler responseHandler = new ResponseHandler();

        // The configuration is read from the singleton on every call rather than cached.
        Configuration configuration = SAPMarketing.getInstance().getConfiguration();

        try {
             responseHandler = configuration.getRestClient().createInteraction(configuration, baseInteractions);
        } catch (IOException e) {
            // The IOException is printed and swallowed, leaving the empty handler as the result.
            e.printStackTrace();
        }

        return responseHandler;
    }

}
