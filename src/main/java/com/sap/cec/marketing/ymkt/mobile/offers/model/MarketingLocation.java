/*
 * Maps one marketing location record from JSON through Jackson: a metadata object plus ten string
 * properties, including a key, name, city, postal code, company and a validity date range. Each
 * string getter carries @JsonProperty with the exact capitalised name, so incoming JSON keys must
 * match that case. The validity dates stay as strings and are not parsed. toString joins the key,
 * metadata, city, company, country and postal code with "--" for logging.
 */
package com.sap.cec.marketing.ymkt.mobile.offers.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MarketingLocation {
    private LocationMetadata __metadata;

    public LocationMetadata get__metadata() {
        return this.__metadata;
    }

    public void set__metadata(LocationMetadata __metadata) {
        this.__metadata = __metadata;
    }

    private String Key;

    /**
     * Without this annotation, Jackson's default bean naming would derive a lower-case name from
     * the accessor. The annotation pins the capitalised key instead.
     */
    @JsonProperty("Key")
    public String getKey() {
        return this.Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    private String Name;

    @JsonProperty("Name")
    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    private String TypeDescription;

    @JsonProperty("TypeDescription")
    public String getTypeDescription() {
        return this.TypeDescription;
    }

    public void setTypeDescription(String TypeDescription) {
        this.TypeDescription = TypeDescription;
    }

    private String MarketingAreaDescription;

    @JsonProperty("MarketingAreaDescription")
    public String getMarketingAreaDescription() {
        return this.MarketingAreaDescription;
    }

    public void setMarketingAreaDescription(String MarketingAreaDescription) {
        this.MarketingAreaDescription = MarketingAreaDescription;
    }

    private String RegionDescription;

    @JsonProperty("RegionDescription")
    public String getRegionDescription() {
        return this.RegionDescription;
    }

    public void setRegionDescription(String RegionDescription) {
        this.RegionDescription = RegionDescription;
    }

    private String CountryDescription;

    @JsonProperty("CountryDescription")
    public String getCountryDescription() {
        return this.CountryDescription;
    }

    public void setCountryDescription(String CountryDescription) {
        this.CountryDescription = CountryDescription;
    }

    private String City;

    @JsonProperty("City")
    public String getCity() {
        return this.City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    private String PostalCode;

    @JsonProperty("PostalCode")
    public String getPostalCode() {
        return this.PostalCode;
    }

    public void setPostalCode(String PostalCode) {
        this.PostalCode = PostalCode;
    }

    private String CompanyName;

    @JsonProperty("CompanyName")
    public String getCompanyName() {
        return this.CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    /**
     * The validity bounds are plain strings; any date check or comparison has to happen in the
     * caller.
     */
    private String ValidFromDate;

    @JsonProperty("ValidFromDate")
    public String getValidFromDate() {
        return this.ValidFromDate;
    }

    public void setValidFromDate(String ValidFromDate) {
        this.ValidFromDate = ValidFromDate;
    }

    private String ValidToDate;

    @JsonProperty("ValidToDate")
    public String getValidToDate() {
        return this.ValidToDate;
    }

    public void setValidToDate(String ValidToDate) {
        this.ValidToDate = ValidToDate;
    }

    /**
     * Nested metadata prints through its own toString, and null values print as "null". For
     * example, key L1 in Berlin with nothing else set gives "L1--null--Berlin--null--null--null".
     */
    public String toString() {
        return getKey() + "--" + get__metadata() + "--" + getCity() + "--" + getCompanyName() + "--" + getCountryDescription() + "--" + getPostalCode();
    }


}
