/*
 * Gets an OAuth access token with a blocking HTTP POST and turns it into request headers.
 * getHeaders() fetches a fresh token on every call. Both methods read the token URL, the
 * credentials and the HTTP client from the SDK configuration given to the constructor.
 */
package com.sap.cec.marketing.ymkt.mobile.scheme;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sap.cec.marketing.ymkt.mobile.configuration.model.Configuration;
import com.sap.cec.marketing.ymkt.mobile.util.Misc;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

/**
 * Class that implements the OAuth client-credentials Strategy for Authentication: the token comes
 * from the configured token URL, with the configured username and password as client id and
 * secret.
 */
public class OauthAuthenticationStrategy implements AuthStrategy {
    private Configuration configuration;

    public OauthAuthenticationStrategy(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * Fetches an access token
     * @return the access token, or an empty string if the retrieval failed
     */
    @Override
    public String getAuthenticationToken() {
        String token = "";
        HttpPost req = new HttpPost(configuration.getSourceSystem().getUrls().getToken());
        // The Basic credential comes from Misc.getAuthenticationToken, applied to the configured
        // username and password.
        req.setHeader("Authorization", "Basic " + Misc.getAuthenticationToken(configuration.getSourceSystem().getAuth().getUsername(), configuration.getSourceSystem().getAuth().getPassword()));
        req.setHeader("Content-Type", "application/x-www-form-urlencoded");
        req.setHeader("Accept", "application/json");
        try {
            // This sits inside the try because the StringEntity constructor declares
            // UnsupportedEncodingException, which is an IOException.
            req.setEntity(new StringEntity("grant_type=client_credentials"));
            HttpResponse response = configuration.getHttpClient().getHttpClient().execute(req);
            String body = EntityUtils.toString(response.getEntity());
            // The body is parsed before the status is checked. A body that is not a JSON object
            // throws a RuntimeException and ends in the catch, where it is logged as an error
            // rather than as a failed retrieval.
            JsonElement accessToken = JsonParser.parseString(body).getAsJsonObject().get("access_token");
            // Both a 200 status and an access_token field are needed. A 200 without the field
            // leaves the token empty.
            if (response.getStatusLine().getStatusCode() == 200 && accessToken != null) {
                token = accessToken.getAsString();
                Log.d("OAuthToken", "OAuth Token Retrieval Successful");
            } else {
                Log.d("OAuthToken", "OAuth Token Retrieval Failed");
            }
        } catch (IOException | RuntimeException e) {
            Log.e("OAuthToken", "OAuth Token request failed", e);
        }
        return token;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        // An empty token still produces the header, as "Bearer " with nothing after it.
        headers.put("Authorization", "Bearer " + getAuthenticationToken());
        Misc.addHeaders(headers, configuration);
        return headers;
    }
}
