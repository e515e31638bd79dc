package com.sap.cec.marketing.ymkt.mobile.configuration.model;

/**
 * The "auth" object of the configuration JSON. scheme names a value of the scheme enum.
 */
public class Auth {
    /**
     * username and password serve as client id and secret for the OAuth token request.
     */
    private String username;
    private String password;
    private String scheme;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
