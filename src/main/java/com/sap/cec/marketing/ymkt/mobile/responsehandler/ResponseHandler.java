package com.sap.cec.marketing.ymkt.mobile.responsehandler;

import java.util.Map;
import java.util.TreeMap;

/**
 * Outcome of one request: HTTP status (0 until set), body and headers. Header names are looked up
 * ignoring case, so "x-csrf-token" finds "X-CSRF-Token".
 */
public class ResponseHandler {
    private int responseStatus;
    private String responseBody;
    /**
     * Two names differing only in case share one entry: a later put replaces the value and keeps
     * the first spelling. A null name throws.
     */
    private final Map<String, String> responseHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public int getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }
}
