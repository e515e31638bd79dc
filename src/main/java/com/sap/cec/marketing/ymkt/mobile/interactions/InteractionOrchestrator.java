/*
 * Collects interactions in a list, stamping each with the current time as it is added, then hands
 * the whole list to InteractionManager in one send. Both addInteraction overloads return the same
 * orchestrator so calls chain, and execute should follow all additions. The list is never cleared,
 * so a second execute sends the earlier entries again together with any new ones.
 */
package com.sap.cec.marketing.ymkt.mobile.interactions;

import com.sap.cec.marketing.ymkt.mobile.interactions.model.BaseInteraction;
import com.sap.cec.marketing.ymkt.mobile.responsehandler.ResponseHandler;
import com.sap.cec.marketing.ymkt.mobile.util.TimeStampFormatterUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class InteractionOrchestrator {

    /**
     * Accumulates every added interaction in insertion order.
     */
    private List<BaseInteraction> baseInteractions;

    public InteractionOrchestrator() {
        baseInteractions = new ArrayList<>();
    }

    public InteractionOrchestrator addInteraction(String communicationMedium, String contactID, String contactOrigin,
                                                  String interactionType, String marketingArea) {

        // Delegates with null attributes, which BaseInteraction leaves unset.
        return addInteraction(communicationMedium, contactID, contactOrigin, interactionType, marketingArea, null);
    }

    public InteractionOrchestrator addInteraction(String communicationMedium, String contactID, String contactOrigin,
                                                  String interactionType, String marketingArea, HashMap<String, String> interactionAttributes) {

        // The time is taken when the interaction is added, not when execute runs.
        long currentTime = new Date().getTime();
        String formattedTimestamp = TimeStampFormatterUtil.formatTimestamp(String.valueOf(currentTime));


        BaseInteraction baseInteraction
                = new BaseInteraction(communicationMedium, contactID, contactOrigin,
                formattedTimestamp, interactionType, marketingArea, interactionAttributes);
        baseInteractions.add(baseInteraction);
        return this;
    }

    public ResponseHandler execute() {
        InteractionManager interactionManager = new InteractionManager();
        // Each call builds a fresh manager and passes the full list as one request.
        return interactionManager.createInteraction(baseInteractions);
    }
}
