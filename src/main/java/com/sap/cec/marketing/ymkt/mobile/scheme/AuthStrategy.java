package com.sap.cec.marketing.ymkt.mobile.scheme;

import java.util.Map;

/**
 * Interface which is implemented by each of the Authentication Methods
 */
public interface AuthStrategy {
    /**
     * Implementations here build a fresh header map on every call.
     */
    String getAuthenticationToken();
    Map<String, String> getHeaders();
}
