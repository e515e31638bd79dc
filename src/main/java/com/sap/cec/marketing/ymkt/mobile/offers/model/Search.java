/*
 * Maps the nested Search block of an offer content record: metadata plus the customer and its
 * origin, communication medium, content medium type, language, recommendation scenario, position
 * and marketing location key. All values are strings kept as received. Jackson binds each one by
 * the name given in its @JsonProperty, except the metadata accessor, which has no annotation and
 * so uses default naming.
 */
package com.sap.cec.marketing.ymkt.mobile.offers.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Search {
    /**
     * This uses the Metadata type, not the LocationMetadata type held by OfferContent and
     * MarketingLocation, so the two metadata shapes are bound separately.
     */
    private Metadata __metadata;
    public Metadata get__metadata() {
        return this.__metadata;
    }
    public void set__metadata(Metadata __metadata) {
        this.__metadata = __metadata;
    }
    /**
     * This is the only property here with a lower-case JSON key, "type"; all the others are
     * capitalised.
     */
    private String type;
    @JsonProperty("type")
    public String getType() {
        return this.type;
    }
    public void setType(String type) {
        this.type = type;
    }
    private String CustomerId;
    @JsonProperty("CustomerId")
    public String getCustomerId() {
        return this.CustomerId;
    }



    public void setCustomerId(String CustomerId) {
        this.CustomerId = CustomerId;
    }



    private String CustomerOriginId;
    @JsonProperty("CustomerOriginId")
    public String getCustomerOriginId() {
        return this.CustomerOriginId;
    }



    public void setCustomerOriginId(String CustomerOriginId) {
        this.CustomerOriginId = CustomerOriginId;
    }



    private String CommunicationMediumId;
    @JsonProperty("CommunicationMediumId")
    public String getCommunicationMediumId() {
        return this.CommunicationMediumId;
    }



    public void setCommunicationMediumId(String CommunicationMediumId) {
        this.CommunicationMediumId = CommunicationMediumId;
    }



    private String ContentMediumTypeId;
    @JsonProperty("ContentMediumTypeId")
    public String getContentMediumTypeId() {
        return this.ContentMediumTypeId;
    }



    public void setContentMediumTypeId(String ContentMediumTypeId) {
        this.ContentMediumTypeId = ContentMediumTypeId;
    }



    private String LanguageId;
    @JsonProperty("LanguageId")
    public String getLanguageId() {
        return this.LanguageId;
    }



    public void setLanguageId(String LanguageId) {
        this.LanguageId = LanguageId;
    }



    /**
     * The scenario id is only stored here. Recommendation requests in OfferDiscoveryService take
     * their scenario id as a separate argument, not from this field.
     */
    private String RecommendationScenarioId;
    @JsonProperty("RecommendationScenarioId")
    public String getRecommendationScenarioId() {
        return this.RecommendationScenarioId;
    }



    public void setRecommendationScenarioId(String RecommendationScenarioId) {
        this.RecommendationScenarioId = RecommendationScenarioId;
    }



    private String Position;
    @JsonProperty("Position")
    public String getPosition() {
        return this.Position;
    }



    public void setPosition(String Position) {
        this.Position = Position;
    }



    /**
     * The marketing location key is kept as a plain string; this class looks nothing up from it.
     */
    private String MarketingLocationKey;
    @JsonProperty("MarketingLocationKey")
    public String getMarketingLocationKey() {
        return this.MarketingLocationKey;
    }



    public void setMarketingLocationKey(String MarketingLocationKey) {
        this.MarketingLocationKey = MarketingLocationKey;
    }

}
