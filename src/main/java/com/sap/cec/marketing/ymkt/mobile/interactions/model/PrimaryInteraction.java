/*
 * Holds the core fields of one interaction: medium, contact ID and origin, UTC timestamp string,
 * type code, device type and marketing area. The constructor sets all seven fields, taking six
 * from its arguments and setting DeviceType to Android. Every field also has a plain getter and
 * setter, so values can be changed after construction.
 */
package com.sap.cec.marketing.ymkt.mobile.interactions.model;

public class PrimaryInteraction {

    private String CommunicationMedium;
    private String InteractionContactId;
    private String InteractionContactOrigin;
    /**
     * Stored as whatever string the caller passes; InteractionOrchestrator supplies the
     * formatter's output for the moment of adding.
     */
    private String InteractionTimeStampUTC;
    /**
     * Holds a type code string, for example OFFER_CLICK for InteractionType.OfferClicked.
     */
    private String InteractionType;
    private String DeviceType;
    private String MarketingArea;

    public PrimaryInteraction(String communicationMedium, String interactionContactId,
                              String contactOrigin, String timestamp, String interactionType, String marketingArea) {

        this.CommunicationMedium = communicationMedium;
        // Not a constructor argument; only setDeviceType can change it from Android.
        this.DeviceType = "Android";
        this.InteractionContactId = interactionContactId;
        // The contactOrigin parameter fills InteractionContactOrigin.
        this.InteractionContactOrigin = contactOrigin;
        this.InteractionTimeStampUTC = timestamp;
        this.InteractionType = interactionType;
        this.MarketingArea = marketingArea;
    }

    public String getCommunicationMedium() {
        return CommunicationMedium;
    }

    public void setCommunicationMedium(String communicationMedium) {
        CommunicationMedium = communicationMedium;
    }

    public String getInteractionContactId() {
        return InteractionContactId;
    }

    public void setInteractionContactId(String interactionContactId) {
        InteractionContactId = interactionContactId;
    }

    public String getInteractionContactOrigin() {
        return InteractionContactOrigin;
    }

    public void setInteractionContactOrigin(String interactionContactOrigin) {
        InteractionContactOrigin = interactionContactOrigin;
    }

    public String getInteractionTimeStampUTC() {
        return InteractionTimeStampUTC;
    }

    public void setInteractionTimeStampUTC(String interactionTimeStampUTC) {
        InteractionTimeStampUTC = interactionTimeStampUTC;
    }

    public String getInteractionType() {
        return InteractionType;
    }

    public void setInteractionType(String interactionType) {
        InteractionType = interactionType;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getMarketingArea() {
        return MarketingArea;
    }

    public void setMarketingArea(String marketingArea) {
        MarketingArea = marketingArea;
    }
}
