/*
 * Fetches CSRF tokens from the marketing system over the Apache client shared through the
 * configuration. Both fetch methods send a GET with Basic credentials built by
 * getAuthenticationToken and "X-CSRF-TOKEN: fetch", then copy body, headers and status into a
 * ResponseHandler. fetchCSRFToken uses the configured token URL and accepts the reply only when it
 * carries an x-csrf-token header. fetchCSRFTokenForOfferDiscovery takes its URL from the caller
 * and returns whatever came back.
 */
package com.sap.cec.marketing.ymkt.mobile.client;

import android.util.Base64;
import android.util.Log;

import com.sap.cec.marketing.ymkt.mobile.configuration.model.Configuration;
import com.sap.cec.marketing.ymkt.mobile.exceptions.CSRFTokenException;
import com.sap.cec.marketing.ymkt.mobile.responsehandler.ResponseHandler;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class TokenClient {

	public static TokenClient tokenClient;

	private TokenClient(){}
	
	public static TokenClient getInstance(){
		return InstanceHolder.tokenClient;
	}

	/**
	 * Fetch the X-CSRF token corresponding to the credential provided for the communication arrangement
	 */
	public ResponseHandler fetchCSRFToken(Configuration config)  {
		ResponseHandler responseHandler = new ResponseHandler();
		HttpClient client = config.getHttpClient().getHttpClient();
		HttpResponse response = null;
		String requestUrl = config.getSourceSystem().getUrls().getToken();
		String authEncoded = TokenClient.getAuthenticationToken(config.getSourceSystem().getAuth().getUsername(),config.getSourceSystem().getAuth().getPassword());
		HttpGet req = new HttpGet(requestUrl);
		req.setHeader("Authorization","Basic " + authEncoded);
		req.setHeader("X-CSRF-TOKEN","fetch");

		try {
			response = client.execute(req);
			// HttpClient matches header names without regard to case, so a reply header spelled
			// "X-CSRF-Token" also passes this check.
			if(response.getFirstHeader("x-csrf-token") != null){
				responseHandler.setResponseBody(EntityUtils.toString(response.getEntity()));
				Header[] headers = response.getAllHeaders();
				for (Header header : headers){
					responseHandler.getResponseHeaders().put(header.getName(),header.getValue());
				}
				responseHandler.setResponseStatus(response.getStatusLine().getStatusCode());
			}else {
				// Frees the shared client's connection before the refusal is thrown.
				EntityUtils.consume(response.getEntity());
				throw new CSRFTokenException("CSRF Token Retrieval Failed. Kindly verify credentials and corresponding communication arrangements");
			}
		}
		catch (IOException e) {
			// The handler is returned as filled so far, which means empty when execute itself
			// failed.
			Log.e("FetchCSRFToken","Fetch CSRF Token request failed");
			e.printStackTrace();
		}
		
		return responseHandler;
	}

	public ResponseHandler fetchCSRFTokenForOfferDiscovery(Configuration config,String url) {
		ResponseHandler responseHandler = new ResponseHandler();
		HttpClient client = config.getHttpClient().getHttpClient();
		HttpResponse response = null;
		String authEncoded = TokenClient.getAuthenticationToken(config.getSourceSystem().getAuth().getUsername(),config.getSourceSystem().getAuth().getPassword());
		HttpGet req = new HttpGet(url);
		req.setHeader("Authorization","Basic " + authEncoded);
		req.setHeader("X-CSRF-TOKEN","fetch");

		try {
			response = client.execute(req);
		} catch (IOException e) {
			Log.e("Cause", String.valueOf(e.getCause()));
			Log.e("Message", String.valueOf(e.getMessage()));
			// No reply: the handler keeps status 0 and no headers.
			return responseHandler;
		}
		try {
			// A body that cannot be read is only logged; the headers and status below are still
			// copied.
			responseHandler.setResponseBody(EntityUtils.toString(response.getEntity()));
		} catch (IOException e) {
			Log.e("IOException", Log.getStackTraceString(e));
		}

		Header[] headers = response.getAllHeaders();
		for (Header header : headers){
			responseHandler.getResponseHeaders().put(header.getName(),header.getValue());
		}
		responseHandler.setResponseStatus(response.getStatusLine().getStatusCode());
		return responseHandler;
	}

	/**
	 * Builds the Basic credential from "username:password": "u" and "p" give "u:p", which encodes
	 * to "dTpw". NO_WRAP stops Android's Base64 from adding a line break that would corrupt the
	 * Authorization header.
	 */
	public static String getAuthenticationToken(String username, String password){
		String authEncoded = username + ":" + password;
		authEncoded  = Base64.encodeToString(authEncoded.getBytes(),Base64.NO_WRAP);
		return authEncoded;
	}
	

	static class InstanceHolder{
		private static TokenClient tokenClient = new TokenClient();
	}

	
}
