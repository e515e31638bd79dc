/*
 * A plain bean with three string fields. toString joins them with "--", so id "a", uri "u" and
 * type "T" give "a--u--T", and an unset field prints as "null". Metadata inherits all of it.
 */
package com.sap.cec.marketing.ymkt.mobile.offers.model;

/**
 * The OData "__metadata" object of an entity: its id, uri and type.
 */
public class LocationMetadata {
    private String id;
    private String uri;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String toString() {
        return getId() + "--" + getUri() + "--" + getType();
    }
}
