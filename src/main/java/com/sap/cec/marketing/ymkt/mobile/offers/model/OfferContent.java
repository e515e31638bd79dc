/*
 * Maps one offer content record returned by the backend into Jackson-bound properties. These cover
 * location metadata, a nested Search block, offer and customer ids, communication medium,
 * language, position, content medium type, and a description, source and target for the content. A
 * parallel set of FC_-prefixed variants repeats the position, medium type, description, source and
 * target fields. Every getter carries @JsonProperty with its exact key, so JSON keys must match
 * character for character, underscores and capitals included. OfferDiscoveryService uses
 * getContentSource to decide whether a record from a postal-code fetch is kept at all.
 */
package com.sap.cec.marketing.ymkt.mobile.offers.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OfferContent {
	private LocationMetadata __metadata;
    @JsonProperty("__metadata")
    public LocationMetadata get__metadata() {
        return this.__metadata;
    }



    public void set__metadata(LocationMetadata metadata) {
        this.__metadata = metadata;
    }



    /**
     * The field and its type share the name Search. In a declaration such as the getter's return
     * type, the name resolves to the class, while this.Search refers to the field.
     */
    private Search Search;
    @JsonProperty("Search")
    public Search getSearch() {
        return this.Search;
    }



    public void setSearch(Search Search) {
        this.Search = Search;
    }



    /**
     * The offer id and the offer name are separate properties: getOffer returns the name, which
     * toString labels as OfferName.
     */
    private String OfferId;
    @JsonProperty("OfferId")
    public String getOfferId() {
        return this.OfferId;
    }



    public void setOfferId(String OfferId) {
        this.OfferId = OfferId;
    }



    private String Offer;
    @JsonProperty("Offer")
    public String getOffer() {
        return this.Offer;
    }



    public void setOffer(String Offer) {
        this.Offer = Offer;
    }



    private String CustomerId;
    @JsonProperty("CustomerId")
    public String getCustomerId() {
        return this.CustomerId;
    }



    public void setCustomerId(String CustomerId) {
        this.CustomerId = CustomerId;
    }



    private String ContentId;
    @JsonProperty("ContentId")
    public String getContentId() {
        return this.ContentId;
    }



    public void setContentId(String ContentId) {
        this.ContentId = ContentId;
    }



    private String CommunicationMediumId;
    @JsonProperty("CommunicationMediumId")
    public String getCommunicationMediumId() {
        return this.CommunicationMediumId;
    }



    public void setCommunicationMediumId(String CommunicationMediumId) {
        this.CommunicationMediumId = CommunicationMediumId;
    }



    private String CommunicationMedium;
    @JsonProperty("CommunicationMedium")
    public String getCommunicationMedium() {
        return this.CommunicationMedium;
    }



    public void setCommunicationMedium(String CommunicationMedium) {
        this.CommunicationMedium = CommunicationMedium;
    }



    private String LanguageId;
    @JsonProperty("LanguageId")
    public String getLanguageId() {
        return this.LanguageId;
    }



    public void setLanguageId(String LanguageId) {
        this.LanguageId = LanguageId;
    }



    private String Language;
    @JsonProperty("Language")
    public String getLanguage() {
        return this.Language;
    }



    public void setLanguage(String Language) {
        this.Language = Language;
    }



    /**
     * The position and other numeric-looking values stay strings, so any numeric use needs parsing
     * by the caller. Compared as text, "10" sorts before "9".
     */
    private String Position;
    @JsonProperty("Position")
    public String getPosition() {
        return this.Position;
    }



    public void setPosition(String Position) {
        this.Position = Position;
    }



    private String ContentMediumTypeId;
    @JsonProperty("ContentMediumTypeId")
    public String getContentMediumTypeId() {
        return this.ContentMediumTypeId;
    }



    public void setContentMediumTypeId(String ContentMediumTypeId) {
        this.ContentMediumTypeId = ContentMediumTypeId;
    }



    private String ContentMediumType;
    @JsonProperty("ContentMediumType")
    public String getContentMediumType() {
        return this.ContentMediumType;
    }



    public void setContentMediumType(String ContentMediumType) {
        this.ContentMediumType = ContentMediumType;
    }



    private String ContentDescription;
    @JsonProperty("ContentDescription")
    public String getContentDescription() {
        return this.ContentDescription;
    }



    public void setContentDescription(String ContentDescription) {
        this.ContentDescription = ContentDescription;
    }



    /**
     * The postal-code fetch calls length() on this value. A null content source therefore throws
     * there, while an empty one only causes the offer to be dropped.
     */
    private String ContentSource;
    @JsonProperty("ContentSource")
    public String getContentSource() {
        return this.ContentSource;
    }



    public void setContentSource(String ContentSource) {
        this.ContentSource = ContentSource;
    }



    private String TargetDescription;
    @JsonProperty("TargetDescription")
    public String getTargetDescription() {
        return this.TargetDescription;
    }



    public void setTargetDescription(String TargetDescription) {
        this.TargetDescription = TargetDescription;
    }



    private String TargetLink;
    @JsonProperty("TargetLink")
    public String getTargetLink() {
        return this.TargetLink;
    }



    public void setTargetLink(String TargetLink) {
        this.TargetLink = TargetLink;
    }



    /**
     * The FC_ properties are bound independently of the unprefixed ones; nothing here copies
     * values or falls back between the two sets.
     */
    private String FC_ContentPosition;
    @JsonProperty("FC_ContentPosition")
    public String getFC_ContentPosition() {
        return this.FC_ContentPosition;
    }



    public void setFC_ContentPosition(String FC_ContentPosition) {
        this.FC_ContentPosition = FC_ContentPosition;
    }



    private String FC_ContentMediumTypeId;
    @JsonProperty("FC_ContentMediumTypeId")
    public String getFC_ContentMediumTypeId() {
        return this.FC_ContentMediumTypeId;
    }



    public void setFC_ContentMediumTypeId(String FC_ContentMediumTypeId) {
        this.FC_ContentMediumTypeId = FC_ContentMediumTypeId;
    }



    private String FC_ContentDescription;
    @JsonProperty("FC_ContentDescription")
    public String getFC_ContentDescription() {
        return this.FC_ContentDescription;
    }



    public void setFC_ContentDescription(String FC_ContentDescription) {
        this.FC_ContentDescription = FC_ContentDescription;
    }



    private String FC_ContentSource;
    @JsonProperty("FC_ContentSource")
    public String getFC_ContentSource() {
        return this.FC_ContentSource;
    }



    public void setFC_ContentSource(String FC_ContentSource) {
        this.FC_ContentSource = FC_ContentSource;
    }



    private String FC_TargetDescription;
    @JsonProperty("FC_TargetDescription")
    public String getFC_TargetDescription() {
        return this.FC_TargetDescription;
    }



    public void setFC_TargetDescription(String FC_TargetDescription) {
        this.FC_TargetDescription = FC_TargetDescription;
    }



    private String FC_TargetLink;
    @JsonProperty("FC_TargetLink")
    public String getFC_TargetLink() {
        return this.FC_TargetLink;
    }



    public void setFC_TargetLink(String FC_TargetLink) {
        this.FC_TargetLink = FC_TargetLink;
    }


    /**
     * Prints one labelled field per line. Metadata, Search, language, position, target description
     * and target link are left out. The labels are literal text, so anything parsing this output
     * must match them exactly as written.
     */
    public String toString(){
        return "OfferId:"+getOfferId()+"\nOfferName:"+getOffer()+"\nCommMedium:"+getCommunicationMedium()+"\nCommMediumId:"+getCommunicationMediumId()+"\nContentDesc:"+getContentDescription()
                +"\nContentId:"+getContentId()+"\nContentMediumType:"+getContentMediumType()+"\nCotentMediumTypeId:"+getContentMediumTypeId()+"\nContentSource:"+getContentSource()+"\nCustomerId:"+getCustomerId()
                +"\nFCContentDescription:"+getFC_ContentDescription()+"\nFCContentMediumID:"+getFC_ContentMediumTypeId()+"\nFCContentPosition:"+getFC_ContentPosition()+"\nFCConnSource:"+getFC_ContentSource()
                +"\nFCTragetDesc:"+getFC_TargetDescription()+"\nFCTragetLink:"+getFC_TargetLink();
    }
}
