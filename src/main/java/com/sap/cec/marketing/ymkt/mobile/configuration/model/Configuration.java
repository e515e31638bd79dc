/*
 * Holds the parsed source-system settings together with the client objects and tracker that
 * SAPMarketing.setup attaches after parsing, so one object carries everything a request needs.
 * ConfigurationParser fills only the source system; the clients and the trackable stay null until
 * setup sets them.
 */
package com.sap.cec.marketing.ymkt.mobile.configuration.model;

import com.sap.cec.marketing.ymkt.mobile.client.RestClient;
import com.sap.cec.marketing.ymkt.mobile.client.TokenClient;
import com.sap.cec.marketing.ymkt.mobile.client.YmktHttpClient;
import com.sap.cec.marketing.ymkt.mobile.tracker.Trackable;

public class Configuration {

    private SourceSystem sourceSystem;
    private TokenClient tokenClient;
    private RestClient restClient;
    private YmktHttpClient httpClient;
    /**
     * Either a DirectTracker or a MiddlewareTracker, chosen in setup from the tracker scheme.
     */
    private Trackable trackable;

    public SourceSystem getSourceSystem() {
        return sourceSystem;
    }

    public void setSourceSystem(SourceSystem sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    public TokenClient getTokenClient() {
        return tokenClient;
    }

    public void setTokenClient(TokenClient tokenClient) {
        this.tokenClient = tokenClient;
    }

    public RestClient getRestClient() {
        return restClient;
    }

    public void setRestClient(RestClient restClient) {
        this.restClient = restClient;
    }

    public YmktHttpClient getHttpClient() {
        return httpClient;
    }

    public void setHttpClient(YmktHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public Trackable getTrackable() {
        return trackable;
    }

    public void setTrackable(Trackable trackable) {
        this.trackable = trackable;

    }

    /**
     * Shows only the source system, so it needs a non-null source system.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Source System : ");
        stringBuilder.append(this.getSourceSystem().toString());
        return stringBuilder.toString();
    }
}
