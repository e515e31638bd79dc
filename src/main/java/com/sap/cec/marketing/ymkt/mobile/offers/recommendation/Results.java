/*
 * Holds one recommended offer entry as a Jackson bean. It carries a metadata object, offer and
 * content ids and descriptions, communication medium, language, target description and link, a
 * parallel set of FC_-prefixed content fields, inbound origin ids and a score. Each getter's
 * @JsonProperty fixes the exact JSON key, including underscores and capitals, so the key does not
 * depend on the Java accessor name. Every value other than the metadata and Search objects is kept
 * as a string, with no parsing or checks. toString renders part of these fields as labelled lines.
 */
package com.sap.cec.marketing.ymkt.mobile.offers.recommendation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.sap.cec.marketing.ymkt.mobile.offers.model.LocationMetadata;
import com.sap.cec.marketing.ymkt.mobile.offers.model.Search;

/**
* This class represents results within the service APIs
* 
*/
public class Results {
	/**
	 * Typed as LocationMetadata rather than a string, so the nested JSON object under __metadata
	 * is bound to that class.
	 */
	private LocationMetadata __metadata;
	private String OfferId;
	private String Offer;
	private String ContentId;
	private String CommunicationMediumId;
	private String CommunicationMedium;
	private String LanguageId;
	private String Language;
	/**
	 * Position and Score are stored as strings, so no numeric ordering or range is checked here.
	 * Callers that sort or compare must parse them and deal with null or non-numeric text
	 * themselves.
	 */
	private String Position;
	private String ContentMediumTypeId;
	private String ContentMediumType;
	private String ContentDescription;
	private String ContentSource;
	private String TargetDescription;
	private String TargetLink;
	/**
	 * The FC_ fields form a second set that runs alongside ContentMediumTypeId,
	 * ContentDescription, ContentSource, TargetDescription and TargetLink, with FC_ContentPosition
	 * paired with Position. Each has its own JSON key and setter, so one set can be filled while
	 * the other stays null.
	 */
	private String FC_ContentPosition;
	private String FC_ContentMediumTypeId;
	private String FC_ContentDescription;
	private String FC_ContentSource;
	private String FC_TargetDescription;
	private String FC_TargetLink;
	/**
	 * InboundOriginIdExt and InboundOriginId are stored separately, and nothing here keeps them
	 * consistent with each other.
	 */
	private String InboundOriginIdExt;
	private String InboundOriginId;
	private String Score;
	private Search Search;
	
	@JsonProperty("__metadata")
	public LocationMetadata get__metadata() {
		return __metadata;
	}
	
	public void set__metadata(LocationMetadata __metadata) {
		this.__metadata = __metadata;
	}
	

	
	@JsonProperty("OfferId")
	public String getOfferId() {
		return OfferId;
	}

	public void setOfferId(String offerId) {
		OfferId = offerId;
	}
	
	@JsonProperty("Offer")
	public String getOffer() {
		return Offer;
	}
	
	public void setOffer(String offer) {
		Offer = offer;
	}
	
	@JsonProperty("ContentId")
	public String getContentId() {
		return ContentId;
	}
	
	
	public void setContentId(String contentId) {
		ContentId = contentId;
	}
	
	@JsonProperty("CommunicationMediumId")
	public String getCommunicationMediumId() {
		return CommunicationMediumId;
	}
	
	public void setCommunicationMediumId(String communicationMediumId) {
		CommunicationMediumId = communicationMediumId;
	}
	
	@JsonProperty("CommunicationMedium")
	public String getCommunicationMedium() {
		return CommunicationMedium;
	}

	public void setCommunicationMedium(String communicationMedium) {
		CommunicationMedium = communicationMedium;
	}

	@JsonProperty("LanguageId")
	public String getLanguageId() {
		return LanguageId;
	}

	public void setLanguageId(String languageId) {
		LanguageId = languageId;
	}
	
	@JsonProperty("Language")
	public String getLanguage() {
		return Language;
	}
	
	public void setLanguage(String language) {
		Language = language;
	}
	
	@JsonProperty("Position")
	public String getPosition() {
		return Position;
	}

	public void setPosition(String position) {
		Position = position;
	}

	@JsonProperty("ContentMediumTypeId")
	public String getContentMediumTypeId() {
		return ContentMediumTypeId;
	}
	
	public void setContentMediumTypeId(String contentMediumTypeId) {
		ContentMediumTypeId = contentMediumTypeId;
	}
	
	@JsonProperty("ContentMediumType")
	public String getContentMediumType() {
		return ContentMediumType;
	}
	
	public void setContentMediumType(String contentMediumType) {
		ContentMediumType = contentMediumType;
	}
	
	@JsonProperty("ContentDescription")
	public String getContentDescription() {
		return ContentDescription;
	}
	
	public void setContentDescription(String contentDescription) {
		ContentDescription = contentDescription;
	}
	
	@JsonProperty("ContentSource")
	public String getContentSource() {
		return ContentSource;
	}
	
	public void setContentSource(String contentSource) {
		ContentSource = contentSource;
	}
	
	@JsonProperty("TargetDescription")
	public String getTargetDescription() {
		return TargetDescription;
	}
	
	public void setTargetDescription(String targetDescription) {
		TargetDescription = targetDescription;
	}
	
	@JsonProperty("TargetLink")
	public String getTargetLink() {
		return TargetLink;
	}
	
	public void setTargetLink(String targetLink) {
		TargetLink = targetLink;
	}
	
	@JsonProperty("FC_ContentPosition")
	public String getFC_ContentPosition() {
		return FC_ContentPosition;
	}
	
	public void setFC_ContentPosition(String fC_ContentPosition) {
		FC_ContentPosition = fC_ContentPosition;
	}
	
	@JsonProperty("FC_ContentMediumTypeId")
	public String getFC_ContentMediumTypeId() {
		return FC_ContentMediumTypeId;
	}
	
	public void setFC_ContentMediumTypeId(String fC_ContentMediumTypeId) {
		FC_ContentMediumTypeId = fC_ContentMediumTypeId;
	}
	
	@JsonProperty("FC_ContentDescription")
	public String getFC_ContentDescription() {
		return FC_ContentDescription;
	}
	
	public void setFC_ContentDescription(String fC_ContentDescription) {
		FC_ContentDescription = fC_ContentDescription;
	}
	
	@JsonProperty("FC_ContentSource")
	public String getFC_ContentSource() {
		return FC_ContentSource;
	}
	
	public void setFC_ContentSource(String fC_ContentSource) {
		FC_ContentSource = fC_ContentSource;
	}
	
	@JsonProperty("FC_TargetDescription")
	public String getFC_TargetDescription() {
		return FC_TargetDescription;
	}
	
	public void setFC_TargetDescription(String fC_TargetDescription) {
		FC_TargetDescription = fC_TargetDescription;
	}
	
	@JsonProperty("FC_TargetLink")
	public String getFC_TargetLink() {
		return FC_TargetLink;
	}
	
	public void setFC_TargetLink(String fC_TargetLink) {
		FC_TargetLink = fC_TargetLink;
	}
	
	@JsonProperty("InboundOriginIdExt")
	public String getInboundOriginIdExt() {
		return InboundOriginIdExt;
	}

	public void setInboundOriginIdExt(String inboundOriginIdExt) {
		InboundOriginIdExt = inboundOriginIdExt;
	}
	
	@JsonProperty("InboundOriginId")
	public String getInboundOriginId() {
		return InboundOriginId;
	}
	
	public void setInboundOriginId(String inboundOriginId) {
		InboundOriginId = inboundOriginId;
	}
	
	@JsonProperty("Score")
	public String getScore() {
		return Score;
	}

	public void setScore(String score) {
		Score = score;
	}
	
	@Override
	public String toString() {
		// Lines are joined with a newline character whatever the platform, and no separator
		// follows the final FCTragetLink line.
		String eol = "\n";
		// Only the offer, communication medium, content and FC_ fields are included; metadata,
		// language, position, target description and link, inbound origin ids and score are left
		// out. A null value prints as the text null, so OfferId 42 with no Offer gives OfferId:42
		// followed by OfferName:null. The labels are fixed text and are not built from the getter
		// names.
		return  "OfferId:"+this.getOfferId() + eol +
				"OfferName:"+this.getOffer() + eol +
				"CommMedium:"+this.getCommunicationMedium() + eol +
				"CommMediumId:"+this.getCommunicationMediumId() + eol +
				"ContentDesc:"+this.getContentDescription() + eol +
				"ContentId:"+this.getContentId() + eol +
				"ContentMediumType:"+this.getContentMediumType() + eol +
				"CotentMediumTypeId:"+this.getContentMediumTypeId() + eol +
				"ContentSource:"+this.getContentSource() + eol +
				"FCContentDescription:"+this.getFC_ContentDescription() + eol +
				"FCContentMediumID:"+this.getFC_ContentMediumTypeId() + eol +
				"FCContentPosition:"+this.getFC_ContentPosition() + eol +
				"FCConnSource:"+this.getFC_ContentSource() + eol +
				"FCTragetDesc:"+this.getFC_TargetDescription() + eol +
				"FCTragetLink:"+this.getFC_TargetLink();
	}
}
