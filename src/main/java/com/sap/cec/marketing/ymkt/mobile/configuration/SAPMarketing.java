/*
 * Holds one process-wide SDK entry point that turns a JSON configuration string into a
 * Configuration and keeps it for later requests. setup parses the string, attaches the shared
 * RestClient, TokenClient and YmktHttpClient instances, and picks a tracker from the tracker
 * scheme. getConfiguration then hands that Configuration to callers such as ContactManager, and it
 * throws until setup has run. A detailed-logs flag is kept alongside and toggled by chainable
 * methods.
 */
package com.sap.cec.marketing.ymkt.mobile.configuration;

import android.util.Log;

import com.sap.cec.marketing.ymkt.mobile.client.RestClient;
import com.sap.cec.marketing.ymkt.mobile.client.TokenClient;
import com.sap.cec.marketing.ymkt.mobile.client.YmktHttpClient;
import com.sap.cec.marketing.ymkt.mobile.configuration.model.Configuration;
import com.sap.cec.marketing.ymkt.mobile.configuration.parser.ConfigurationParser;
import com.sap.cec.marketing.ymkt.mobile.exceptions.SAPMarketingUnconfiguredException;
import com.sap.cec.marketing.ymkt.mobile.tracker.model.DirectTracker;
import com.sap.cec.marketing.ymkt.mobile.tracker.model.MiddlewareTracker;

public class SAPMarketing {
    private Configuration configuration;
    /**
     * Created lazily by getInstance; because the constructor is private, every caller shares this
     * one object.
     */
    private static SAPMarketing sapMarketing;
    private Boolean enableDetailedLogs = Boolean.FALSE;


    public static SAPMarketing getInstance() {
        if (sapMarketing == null) {
            sapMarketing = new SAPMarketing();
        }
        return sapMarketing;
    }

    /**
     * Replaces any earlier configuration, so a second call reparses the string and builds a new
     * tracker.
     */
    public SAPMarketing setup(String configurationString) {

        Log.d("Startup", "Configuration Getting Initiallized");
        configuration = ConfigurationParser.parseConfiguration(configurationString);
        configuration.setRestClient(RestClient.getInstance());
        configuration.setTokenClient(TokenClient.getInstance());
        configuration.setHttpClient(YmktHttpClient.getInstance());
        // The match is exact and case-sensitive: only the scheme "DIRECT" yields a DirectTracker,
        // and any other value, such as "direct", falls through to MiddlewareTracker; both receive
        // the tracker's enabled flag.
        if (configuration.getSourceSystem().getTracker().getScheme().equals("DIRECT"))
            configuration.setTrackable(new DirectTracker(configuration.getRestClient(), configuration.getSourceSystem().getTracker().getEnabled()));
        else
            configuration.setTrackable(new MiddlewareTracker(configuration.getRestClient(), configuration.getSourceSystem().getTracker().getEnabled()));

        Log.d("Startup", "Configuration Successfully Initiallized");
        // setup can only run on the singleton, so this returns the same object and lets calls be
        // chained.
        return getInstance();
    }

    public SAPMarketing enableDetailedLogs() {
        this.enableDetailedLogs = Boolean.TRUE;
        return this;
    }

    public SAPMarketing disableDetailedLogs() {
        this.enableDetailedLogs = Boolean.FALSE;
        return this;
    }

    public Boolean isDetailedLogsEnabled() {
        return this.enableDetailedLogs;
    }

    public Configuration getConfiguration() {
        if (this.configuration == null) {
            throw new SAPMarketingUnconfiguredException("SAP Marketing not configured. Kindly configure SAPMarketing before executing requests");
        }
        return this.configuration;
    }

    private SAPMarketing() {
    }


}
