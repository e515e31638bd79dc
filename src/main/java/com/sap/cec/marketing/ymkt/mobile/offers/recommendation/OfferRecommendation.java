/*
 * Models a recommendation body: three identifying strings for the user and scenario, plus lists of
 * context parameters, basket objects, leading objects and results. Each getter carries
 * @JsonProperty, so Jackson maps the capitalized JSON keys to these fields through the getter and
 * setter pairs.
 */
package com.sap.cec.marketing.ymkt.mobile.offers.recommendation;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
* This class represents offer recommendation with the service APIs
* 
*/
public class OfferRecommendation {
	private String UserOriginId;
	private String UserId;
	private String RecommendationScenarioId;
	/**
	 * The lists default to null, not to empty lists. The setters store the caller's list reference
	 * as given, so later changes to that list show up here.
	 */
	private List<ContextParams> contextParamsList;
	private List<BasketObjects> basketObjectsList;
	private List<LeadingObjects> leadingObjectsList;
	private List<Results> resultList;
	
	/**
	 * The JSON key ContextParams differs from the Java property name contextParamsList, and this
	 * annotation on the getter ties the two together.
	 */
	@JsonProperty("ContextParams")
	public List<ContextParams> getContextParamsList() {
		return contextParamsList;
	}
	
	public void setContextParamsList(List<ContextParams> contextParamsList) {
		this.contextParamsList = contextParamsList;
	}
	
	@JsonProperty("UserOriginId")
	public String getUserOriginId() {
		return UserOriginId;
	}
	
	public void setUserOriginId(String userOriginId) {
		UserOriginId = userOriginId;
	}
	
	@JsonProperty("UserId")
	public String getUserId() {
		return UserId;
	}
	
	public void setUserId(String userId) {
		UserId = userId;
	}
	
	@JsonProperty("RecommendationScenarioId")
	public String getRecommendationScenarioId() {
		return RecommendationScenarioId;
	}
	
	public void setRecommendationScenarioId(String recommendationScenarioId) {
		RecommendationScenarioId = recommendationScenarioId;
	}
	
	@JsonProperty("BasketObjects")
	public List<BasketObjects> getBasketObjectsList() {
		return basketObjectsList;
	}
	
	public void setBasketObjectsList(List<BasketObjects> basketObjectsList) {
		this.basketObjectsList = basketObjectsList;
	}
	
	@JsonProperty("LeadingObjects")
	public List<LeadingObjects> getLeadingObjectsList() {
		return leadingObjectsList;
	}
	
	public void setLeadingObjectsList(List<LeadingObjects> leadingObjectsList) {
		this.leadingObjectsList = leadingObjectsList;
	}
	
	/**
	 * Results is the JSON key for resultList. Each element is a Results bean carrying offer and
	 * content fields.
	 */
	@JsonProperty("Results")
	public List<Results> getResultList() {
		return resultList;
	}
	
	public void setResultList(List<Results> resultList) {
		this.resultList = resultList;
	}
}
