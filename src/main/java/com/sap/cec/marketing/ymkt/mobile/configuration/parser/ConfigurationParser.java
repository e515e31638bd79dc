/*
 * Turns a JSON string into a Configuration in which only the SourceSystem, read by Gson, is
 * filled.
 */
package com.sap.cec.marketing.ymkt.mobile.configuration.parser;

import com.google.gson.Gson;
import com.sap.cec.marketing.ymkt.mobile.configuration.model.Configuration;
import com.sap.cec.marketing.ymkt.mobile.configuration.model.SourceSystem;

public class ConfigurationParser {


    public static Configuration parseConfiguration(final String source) {
        // A null string yields a null Configuration rather than an exception.
        if (source != null) {
            final Gson gsonParser = new Gson();
            final SourceSystem sourceSystem = gsonParser.fromJson(source, SourceSystem.class);
            return createConfiguration(sourceSystem);
        }
        return null;
    }

    /**
     * Wraps an already-built SourceSystem without checks and leaves the clients and tracker for
     * the caller to set.
     */
    public static Configuration createConfiguration(SourceSystem sourceSystem) {

        Configuration configuration = new Configuration();
        configuration.setSourceSystem(sourceSystem);
        return configuration;
    }
}
