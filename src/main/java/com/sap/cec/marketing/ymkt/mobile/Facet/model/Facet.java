/*
 * Holds four string values for one facet: an id, the origin of that id, a timestamp and an opt-in
 * value. Each is read and written through a plain getter and setter with no checks.
 */
package com.sap.cec.marketing.ymkt.mobile.Facet.model;

public class Facet {

    private String Id;
    private String IdOrigin;
    /**
     * Kept as a string, so no date parsing or format check happens here.
     */
    private String Timestamp;
    private String OptIn;

    public String getIdOrigin() {
        return IdOrigin;
    }

    public void setIdOrigin(String idOrigin) {
        IdOrigin = idOrigin;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp (String timestamp) {
        Timestamp = timestamp;
    }

    public String getOptIn () {
        return OptIn;
    }

    public void setOptIn (String optIn) {
        OptIn = optIn;
    }



}
