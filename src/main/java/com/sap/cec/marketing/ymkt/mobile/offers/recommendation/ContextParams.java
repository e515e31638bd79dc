/*
 * Holds one context parameter as a plain bean with an integer id and a name and value string. The
 * getters' @JsonProperty names make Jackson use the capitalized keys ContextId, Name and Value.
 * The no-argument constructor lets instances be built empty and filled through the setters.
 */
package com.sap.cec.marketing.ymkt.mobile.offers.recommendation;

import com.fasterxml.jackson.annotation.JsonProperty;

/**This class represents context parameters within the service APIs
* 
*/
public class ContextParams {
	/**
	 * ContextId is a primitive int, so an unset id reads as 0 rather than null.
	 */
	private int ContextId;
	private String Name;
	private String Value;
	
	public ContextParams() {}

	public ContextParams(int contextId, String name, String value) {
		ContextId = contextId;
		Name = name;
		Value = value;
	}
	
	@JsonProperty("ContextId")
	public int getContextId() {
		return ContextId;
	}

	public void setContextId(int contextId) {
		ContextId = contextId;
	}

	@JsonProperty("Name")
	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}
	
	@JsonProperty("Value")
	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

}
