package com.sap.cec.marketing.ymkt.mobile.scheme;

import android.util.Log;

import com.sap.cec.marketing.ymkt.mobile.configuration.model.Configuration;
import com.sap.cec.marketing.ymkt.mobile.responsehandler.ResponseHandler;
import com.sap.cec.marketing.ymkt.mobile.util.Misc;

import java.util.HashMap;
import java.util.Map;

/**
 * Class that implements the CSRF Strategy for Authentication
 */
public class CSRFAuthenticationStrategy implements AuthStrategy {
    private Configuration configuration;
    private ResponseHandler responseHandler;

    /**
     * Class Constructor
     * @param configuration configuration holding the source system details
     */
    public CSRFAuthenticationStrategy(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * Fetches CSRF Token from the Response
     * @return the CSRF token, or an empty string if the retrieval failed
     */
    @Override
    public String getAuthenticationToken() {
        String token = "";
        responseHandler = configuration.getTokenClient().fetchCSRFToken(configuration);
        // Any status other than 200 leaves the token as an empty string.
        if(responseHandler.getResponseStatus() == 200) {
            token = responseHandler.getResponseHeaders().get("x-csrf-token");
            Log.d("CSRFToken", "CSRF Token Retrieval Successful");
        }
        else {
            Log.d("CSRFToken", "CSRF Token Retrieval Failed");
        }
        return token;
    }

    /**
     * Extracts the Cookie
     * @return the cookie of the last token response, or null if it failed
     */
    public String getCookie() {
        return responseHandler.getResponseStatus() == 200 ? responseHandler.getResponseHeaders().get("set-cookie") : null;
    }

    /**
     * Fetches Appropriate Headers required for CSRF Token and Cookie
     * @return map of request headers
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String,String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        // Must run before getCookie below, because the token fetch stores the response the cookie
        // is taken from.
        headers.put("x-csrf-token", getAuthenticationToken());
        headers.put("Authorization", "Basic " + Misc.getAuthenticationToken(configuration.getSourceSystem().getAuth().getUsername(), configuration.getSourceSystem().getAuth().getPassword()));
        // On a failed fetch this puts a null cookie value into the map.
        headers.put("Cookie", getCookie());
        Misc.addHeaders(headers, configuration);
        return headers;
    }

}
