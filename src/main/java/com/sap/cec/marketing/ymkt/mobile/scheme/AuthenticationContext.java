/*
 * Chooses one AuthStrategy when constructed, from the scheme value and the configuration, and then
 * gives its header map for each request. The strategy is fixed for the object's lifetime, so a
 * different scheme needs a new AuthenticationContext.
 */
package com.sap.cec.marketing.ymkt.mobile.scheme;

import com.sap.cec.marketing.ymkt.mobile.configuration.model.Configuration;

import java.util.HashMap;
import java.util.Map;

public class AuthenticationContext {
    private AuthStrategy authStrategy;

    /**
     * A null authScheme throws NullPointerException at the first equals call. NONE, or any value
     * without a branch, leaves authStrategy null, which getHeaders handles.
     */
    public AuthenticationContext(scheme authScheme, Configuration configuration) {
        if(authScheme.equals(scheme.BASIC)){
            authStrategy = new BasicAuthenticationStrategy(configuration);
        }
        else if(authScheme.equals(scheme.CSRF)){
            authStrategy = new CSRFAuthenticationStrategy(configuration);
        }
        else if(authScheme.equals(scheme.OAUTH)){
            authStrategy = new OauthAuthenticationStrategy(configuration);
        }
        else {
            authStrategy = null;
        }
    }

    public Map<String, String> getHeaders() {
        // Delegates to the chosen strategy; without one (NONE) no auth headers are sent.
        return this.authStrategy == null ? new HashMap<String, String>() : this.authStrategy.getHeaders();
    }
}
