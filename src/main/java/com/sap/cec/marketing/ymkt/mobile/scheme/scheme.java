/*
 * Lists the authentication choices that AuthenticationContext switches on.
 */
package com.sap.cec.marketing.ymkt.mobile.scheme;

/**
 * NONE creates no strategy, so no auth headers are sent.
 */
public enum scheme {
    NONE,
    BASIC,
    CSRF,
    OAUTH
}
