/*
 * Builds HTTP Basic authentication headers from the username and password in the configuration's
 * source-system auth settings.
 */
package com.sap.cec.marketing.ymkt.mobile.scheme;

import com.sap.cec.marketing.ymkt.mobile.configuration.model.Configuration;
import com.sap.cec.marketing.ymkt.mobile.util.Misc;

import java.util.HashMap;
import java.util.Map;

public class BasicAuthenticationStrategy implements AuthStrategy {

    private Configuration configuration = null;

    public BasicAuthenticationStrategy(Configuration configuration){
        this.configuration = configuration;
    }

    @Override
    public String getAuthenticationToken() {
        // The token is rebuilt on every call from the current configuration. A null configuration,
        // source system or auth object throws NullPointerException here.
        return Misc.getAuthenticationToken(configuration.getSourceSystem().getAuth().getUsername(), configuration.getSourceSystem().getAuth().getPassword());
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String,String> headers = new HashMap<String, String>();
        // Authorization goes in first. Misc.addHeaders then receives the same map and the
        // configuration.
        headers.put("Authorization", "Basic " + getAuthenticationToken());
        Misc.addHeaders(headers, configuration);
        return headers;
    }
}
