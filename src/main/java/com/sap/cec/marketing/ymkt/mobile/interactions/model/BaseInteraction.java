/*
 * Wraps a PrimaryInteraction holding the core fields together with an optional map of extra
 * attributes. Both constructors forward their arguments to PrimaryInteraction, and the shorter one
 * passes null attributes, which leaves the map field null.
 */
package com.sap.cec.marketing.ymkt.mobile.interactions.model;

import java.util.HashMap;

public class BaseInteraction implements Interaction {

    /**
     * Created once in the constructor; setInteraction can replace it afterwards.
     */
    private PrimaryInteraction interaction;
    private HashMap<String, String> interactionAttributes;


    public BaseInteraction(String communicationMedium, String
            interactionContactId, String contactOrigin, String timestamp, String interactionType, String marketingArea) {
        this(communicationMedium, interactionContactId, contactOrigin,
                timestamp, interactionType, marketingArea, null);
    }


    public BaseInteraction(String communicationMedium, String
            interactionContactId, String contactOrigin,
                           String timestamp, String interactionType, String marketingArea,
                           HashMap<String, String> interactionAttributes) {

        interaction = new PrimaryInteraction(communicationMedium, interactionContactId, contactOrigin,
                timestamp, interactionType, marketingArea);

        // The map is stored as given, not copied, so later changes by the caller show through;
        // null keeps the field null.
        if (interactionAttributes != null) {
            this.interactionAttributes = interactionAttributes;
        }
    }

    public PrimaryInteraction getInteraction() {
        return interaction;
    }

    public void setInteraction(PrimaryInteraction interaction) {
        this.interaction = interaction;
    }

    /**
     * Returns null when no attributes were passed to the constructor or set later.
     */
    public HashMap<String, String> getInteractionAttributes() {
        return interactionAttributes;
    }

    public void setInteractionAttributes(HashMap<String, String> interactionAttributes) {
        this.interactionAttributes = interactionAttributes;
    }


}
