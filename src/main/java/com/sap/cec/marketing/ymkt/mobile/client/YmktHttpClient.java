/*
 * Holds one process-wide Apache HttpClient; the first getInstance creates the wrapper and a
 * DefaultHttpClient under double-checked locking. setHttpClient replaces the static client for
 * every caller, and later getInstance calls leave that replacement in place.
 */
package com.sap.cec.marketing.ymkt.mobile.client;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class YmktHttpClient {

	private static HttpClient httpClient;
	private static HttpsURLConnection urlConnection;
	
	private static YmktHttpClient ymktHttpClient;
	
	public static YmktHttpClient getInstance() {
		if(ymktHttpClient==null){
			synchronized (YmktHttpClient.class) {
				if(ymktHttpClient==null){
					ymktHttpClient = new YmktHttpClient();
					
					httpClient = new DefaultHttpClient();

					ymktHttpClient.setHttpClient(httpClient);
				}
			}
		}
		return ymktHttpClient;
	}
	
	public synchronized void setHttpClient(HttpClient httpClient){
		YmktHttpClient.httpClient = httpClient;
	}
	
	public synchronized HttpClient getHttpClient() {
		return httpClient;
	}
}
