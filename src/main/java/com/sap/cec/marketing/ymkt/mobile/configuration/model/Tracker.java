package com.sap.cec.marketing.ymkt.mobile.configuration.model;

/**
 * The "tracker" object of the configuration JSON: scheme DIRECT or MIDDLEWARE, and for
 * MIDDLEWARE the base url that replaces the host part of tracking URLs.
 */
public class Tracker {
    private String url;
    /**
     * Boxed, so it stays null when never set; unboxing that null throws.
     */
    private Boolean enabled;
    private String scheme;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
