/*
 * Sends the marketing-system calls in two styles: blocking Apache HttpClient POSTs of OData batch
 * bodies, which return a ResponseHandler, and asynchronous Volley requests, which report to caller
 * callbacks. The batch methods collect change requests from a BatchManager into one change set,
 * serialize it with the "batch" boundary and add auth, Destination and multipart headers. A
 * multipart reply is parsed by BatchManager; any other reply has its status and body copied as
 * they are. createContact goes on to createInteraction when onboarding carries an app-installed
 * interaction, and fetchMarketingLocations goes on to fetchOffers with the location keys it found.
 */
package com.sap.cec.marketing.ymkt.mobile.client;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sap.cec.marketing.ymkt.mobile.additionalid.model.AdditionalId;
import com.sap.cec.marketing.ymkt.mobile.callback.CouponCallback;
import com.sap.cec.marketing.ymkt.mobile.callback.InteractionCallback;
import com.sap.cec.marketing.ymkt.mobile.callback.OfferCallback;
import com.sap.cec.marketing.ymkt.mobile.callback.OfferRecommendationCallback;
import com.sap.cec.marketing.ymkt.mobile.callback.WalletCallback;
import com.sap.cec.marketing.ymkt.mobile.configuration.SAPMarketing;
import com.sap.cec.marketing.ymkt.mobile.configuration.model.Configuration;
import com.sap.cec.marketing.ymkt.mobile.contact.model.Contact;
import com.sap.cec.marketing.ymkt.mobile.interactions.model.BaseInteraction;
import com.sap.cec.marketing.ymkt.mobile.marketingarea.model.MarketingArea;
import com.sap.cec.marketing.ymkt.mobile.marketingpermission.model.MarketingPermission;
import com.sap.cec.marketing.ymkt.mobile.offers.model.MarketingLocation;
import com.sap.cec.marketing.ymkt.mobile.offers.model.OfferContent;
import com.sap.cec.marketing.ymkt.mobile.onboarding.model.CustomerOnboarding;
import com.sap.cec.marketing.ymkt.mobile.responsehandler.ResponseHandler;
import com.sap.cec.marketing.ymkt.mobile.scheme.AuthenticationContext;
import com.sap.cec.marketing.ymkt.mobile.scheme.scheme;
import com.sap.cec.marketing.ymkt.mobile.util.Misc;
import com.sap.cec.marketing.ymkt.mobile.util.URLBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.util.EntityUtils;
import org.apache.olingo.odata2.api.client.batch.BatchChangeSet;
import org.apache.olingo.odata2.api.client.batch.BatchPart;
import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.json.JSONObject;

/**
 * Process-wide singleton for the marketing OData calls. Every method builds its own request; the
 * Volley requests share one queue.
 */
public class RestClient {

	public static RestClient restClient;

	private RestClient(){}

	/**
	 * The holder class is initialized by the JVM on the first call here, so the single instance is
	 * built lazily and once, with no explicit locking.
	 */
	public static RestClient getInstance(){
		return InstanceHolder.restClient;
	}
	
	/**
	 * Must match the boundary in the "multipart/mixed;boundary=batch" Content-Type set in both
	 * batch methods; changing one without the other leaves the server unable to split the body.
	 */
	final String batchRequestBoundary = "batch";

	/**
	 * Created lazily and read only through the synchronized getRequestQueue, so concurrent first
	 * callers still end up with one queue.
	 */
	private RequestQueue requestQueue;

	/**
	 * The one Volley queue, started on first use; its dispatcher threads serve every later request.
	 */
	private synchronized RequestQueue getRequestQueue(Context context) {
		if (requestQueue == null) {
			// The application context is used so the long-lived queue holds no reference to an
			// Activity that the caller passed in.
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return requestQueue;
	}

	//Make a HttpClient call to create a contact
	public ResponseHandler createContact(Configuration config, CustomerOnboarding customerOnboarding, scheme operation) throws IOException {
		// Blocks the calling thread through the POST and, on success, through a second POST for
		// the app-installed interaction. The contact request always comes first, followed by every
		// additional ID, marketing permission and marketing area, all in one change set.
		ResponseHandler responseHandler;
		Contact contact = customerOnboarding.getContact();
		List<AdditionalId> additionalIds = customerOnboarding.getAdditionalIds();
		List<MarketingPermission> marketingPermissions = customerOnboarding.getMarketingPermissions();
		List<MarketingArea> marketingAreas = customerOnboarding.getMarketingAreas();
		HashMap<String,String> contactAttributes = customerOnboarding.getContactAttributes();
		String batchRequestBody = null;
		HttpResponse resp = null;

		BatchManager batchManager = new BatchManager();

		//Collection of batch parts for the whole payload
		List<BatchPart> batchParts = new ArrayList();
		//Changeset to hold odata requests
		BatchChangeSet changeSet = BatchChangeSet.newBuilder().build();
		changeSet.add(batchManager.getContactCreationChangeRequest(contact,contactAttributes));

		// A null list throws here before anything is sent; an empty list simply adds no requests.
		for (AdditionalId a:additionalIds) {
			changeSet.add(batchManager.getAdditionalIdChangeRequest(a));
		}

		for (MarketingPermission m: marketingPermissions) {
			changeSet.add(batchManager.getMarketingPermissionsChangeRequest(m));
		}

		for (MarketingArea ma : marketingAreas) {
			changeSet.add(batchManager.getMarketingAreaChangeRequest(ma));

		}


		batchParts.add(changeSet);
		// The body is turned into a String because it is both logged and re-wrapped as the request
		// entity.
		InputStream entityContent = EntityProvider.writeBatchRequest(batchParts, batchRequestBoundary);
		batchRequestBody = IOUtils.toString(entityContent, StandardCharsets.UTF_8);
		if(SAPMarketing.getInstance().isDetailedLogsEnabled()){
			Log.d("ContactURI", config.getSourceSystem().getUrls().getContact());
			Log.d("ContactPayload", batchRequestBody);
		}
		// Created before the call so that, if execute throws, the caller still gets a handler
		// rather than null.
		responseHandler = new ResponseHandler();
		HttpPost req = new HttpPost(config.getSourceSystem().getUrls().getContact());
		Map<String,String> headers = new AuthenticationContext(operation,config).getHeaders();

		// For example, system "ABC" and client "100" give the Destination value "abc_100".
		headers.put("Destination", config.getSourceSystem().getSystem().toLowerCase() + "_" + config.getSourceSystem().getClient());
		headers.put("Content-Type", "multipart/mixed;boundary=batch");

		for (Map.Entry<String,String> entry: headers.entrySet()){
			req.setHeader(entry.getKey(),entry.getValue());
		}

		try {
			// A length of -1 marks the entity length as unknown, so HttpClient sends the body with
			// chunked transfer encoding.
			req.setEntity(new InputStreamEntity(IOUtils.toInputStream(batchRequestBody, StandardCharsets.UTF_8), -1));
			try {
				resp = config.getHttpClient().getHttpClient().execute(req);
				Header responseContentType = resp.getFirstHeader("Content-Type");
				// A reply with no Content-Type becomes "", which fails the multipart test and
				// takes the plain branch.
				String contentTypeValue = responseContentType == null ? "" : responseContentType.getValue();

				// Only a multipart reply is a batch answer for BatchManager to unpack, and its
				// handler replaces the one created above. Anything else, such as an error page,
				// keeps the raw status and body.
				if (contentTypeValue.startsWith("multipart/mixed")) {
					responseHandler = batchManager.handleBatchResponse(resp);
				} else {
					responseHandler.setResponseStatus(resp.getStatusLine().getStatusCode());
					responseHandler.setResponseBody(EntityUtils.toString(resp.getEntity()));
				}
				if(SAPMarketing.getInstance().isDetailedLogsEnabled()){
					Log.d("ContactCreateResponse",responseHandler.getResponseBody());
				}
				// The status is tested by its decimal prefix, so 200 and 201 count as success
				// while 400 or 500 count as failure.
				if (String.valueOf(responseHandler.getResponseStatus()).startsWith("2")){
					Log.d("ContactCreateStatus","Contact Create/Update Successful");
					if(customerOnboarding.getAppInstalledInteraction() != null){
						List<BaseInteraction> base = new ArrayList<>();
						base.add(customerOnboarding.getAppInstalledInteraction());
						// Replaces the contact result, so the caller then sees the interaction
						// call's status and body. If that call throws IOException, the assignment
						// never happens and the contact result is returned.
						responseHandler = createInteraction(config,base);
					}
				} else {
					Log.d("ContactCreateStatus","Contact Create/Update Failed");
				}

			} catch (IOException e) {
				// The exception is only logged; the method still returns whatever handler it holds
				// at this point.
				Log.e("IoException", "" + e);
			}
		}finally {
			// Consuming the entity releases the connection back to the shared client; it is
			// skipped when execute failed and resp stayed null.
			if (resp != null && resp.getEntity() != null) {
				resp.getEntity().consumeContent();
			}
		}
		return responseHandler;
	}

	public ResponseHandler createInteraction(Configuration config, List<BaseInteraction> interactionList) throws IOException {

		// The auth scheme comes from the configuration through Enum.valueOf, which throws
		// IllegalArgumentException for a name that matches no constant. IOExceptions from execute
		// or from reading the body go straight to the caller.
		BatchManager batchManager = new BatchManager();
		List<BatchPart> batchParts = new ArrayList();
		ResponseHandler responseHandler = new ResponseHandler();

		BatchChangeSet changeSet = BatchChangeSet.newBuilder().build();
		// One change request per interaction; an empty list yields an empty change set that is
		// still posted.
		for (BaseInteraction interaction : interactionList) {
			changeSet.add(batchManager.getInteractionChangeRequest(interaction));
		}

		batchParts.add(changeSet);
		InputStream entityContent = EntityProvider.writeBatchRequest(batchParts, batchRequestBoundary);
		String batchRequestBody = IOUtils.toString(entityContent, StandardCharsets.UTF_8);
		if(SAPMarketing.getInstance().isDetailedLogsEnabled()){
			Log.d("InteractionPayload", batchRequestBody);
		}
		Map<String,String> headers = new AuthenticationContext(scheme.valueOf(config.getSourceSystem().getAuth().getScheme()),config).getHeaders();
		headers.put("Destination", config.getSourceSystem().getSystem().toLowerCase() + "_" + config.getSourceSystem().getClient());
		headers.put("Content-Type", "multipart/mixed;boundary=batch");
		HttpPost httpPostReq = new HttpPost(config.getSourceSystem().getUrls().getInteraction());
		for (Map.Entry<String,String> entry : headers.entrySet()){
			httpPostReq.setHeader(entry.getKey(),entry.getValue());
		}
		httpPostReq.setEntity(new InputStreamEntity(IOUtils.toInputStream(batchRequestBody, StandardCharsets.UTF_8), -1));
		HttpResponse resp = config.getHttpClient().getHttpClient().execute(httpPostReq);
		Header responseContentType = resp.getFirstHeader("Content-Type");
		String contentTypeValue = responseContentType == null ? "" : responseContentType.getValue();
		if (contentTypeValue.startsWith("multipart/mixed")) {
		   responseHandler = batchManager.handleBatchResponse(resp);
		} else {
		   responseHandler.setResponseStatus(resp.getStatusLine().getStatusCode());
		   responseHandler.setResponseBody(EntityUtils.toString(resp.getEntity()));
		}
		if (String.valueOf(responseHandler.getResponseStatus()).startsWith("2")){
			Log.d("InteractionCreateStatus","Interaction Creation Successful");
		} else {
			Log.d("InteractionCreateStatus","Interaction Creation Failed");
		}
		if(SAPMarketing.getInstance().isDetailedLogsEnabled()){
			Log.d("InteractionResponse",responseHandler.getResponseBody());
		}
		if (resp != null && resp.getEntity() != null) {
			resp.getEntity().consumeContent();
		}
		return responseHandler;
	}

	//Make a call to Offer OData service get offers
	public void fetchMarketingLocations(final OfferCallback callback, final Context context ,final Configuration config , String postalCode, final int offerSize,final scheme scheme)
			throws IOException{
		// The first request looks up marketing locations for the postal code, and its listener
		// then starts fetchOffers. The callback therefore gets either fetchOffers' outcome or a
		// single onError from this step. The listeners run on Volley's delivery thread, not the
		// caller's.
		RequestQueue requestQueue = getRequestQueue(context);
		final AuthenticationContext authenticationContext = new AuthenticationContext(scheme,config);
		StringRequest stringRequest = new StringRequest(Request.Method.GET, URLBuilder.buildMarketingLocationURLQuery(config.getSourceSystem().getUrls().getOffer() + "MarketingLocations",postalCode),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.d("Response Data",response);
						try {
							List<MarketingLocation> locations = Misc.parseMarketingLocationAndConstructObject(response);
							// The set removes duplicate keys: locations keyed A, B, A yield {A,
							// B}. When no locations come back, fetchOffers still runs with an
							// empty set.
							Set<String> ids = new HashSet<>();
							for (MarketingLocation m : locations) {
								ids.add(m.getKey());
							}
							// fetchOffers declares IOException; the catch below turns that, like
							// any parse failure, into callback.onError.
							fetchOffers(callback,context,config,ids,scheme,offerSize);

						} catch (Exception e){
							Log.d("Error", "" + e);
							callback.onError("" + e);
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.d("Exception", "" + error);
				callback.onError("" + error);
			}
		}){
			@Override
			public Map<String, String> getHeaders() {
				// Volley asks for headers when it sends the request, so they come from the
				// AuthenticationContext built when this method was called.
				return authenticationContext.getHeaders();
			}
		};
		requestQueue.add(stringRequest);
	}

	/**
	 * Returns its argument unchanged; its only effect is a debug log of the body.
	 */
	public ResponseHandler parseResponse(ResponseHandler responseHandler){

		Log.d("TAG", responseHandler.getResponseBody().toString());
		return responseHandler;
	}

	private void fetchOffers(final OfferCallback callback,final Context context,final Configuration config,Set<String> marketingObjectIds,final scheme scheme, final int size) throws IOException {
		final AuthenticationContext authenticationContext = new AuthenticationContext(scheme,config);

		RequestQueue requestQueue = getRequestQueue(context);

		Log.e("OfferContentURL",config.getSourceSystem().getUrls().getOffer());

		// The URL is the offer base plus "OfferContents", with the marketing object IDs and the
		// size limit added as the query.
		StringRequest stringRequest = new StringRequest(Request.Method.GET, URLBuilder.buildOfferContentQuery(config.getSourceSystem().getUrls().getOffer() + "OfferContents",marketingObjectIds,size),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.d("Offer Data",response);
						List<OfferContent> offersList = null;
						try {
							offersList = Misc.parseOfferDataAndConstruct(response);
						} catch (Exception e) {
							Log.e("Exception","Exception while Fetching parsing Offer");
							callback.onError("" + e);
							// Returning here makes sure a parse failure ends with onError alone
							// and never also reaches onSuccess.
							return;
						}
						callback.onSuccess(offersList);
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.d("Exception", "" + error);
				callback.onError("" + error);
			}
		}){
			@Override
			public Map<String, String> getHeaders() {
				return authenticationContext.getHeaders();
			}
		};
		// Turns off Volley's response cache, so every call reaches the server instead of reusing
		// an earlier offer list.
		stringRequest.setShouldCache(false);
		requestQueue.add(stringRequest);
	}

	public void fetchOffersByLatLong(final Context context , final Configuration config , final String url ,final JSONObject jsonObject ,final scheme operation, final OfferRecommendationCallback callback) throws IOException {
		final AuthenticationContext authenticationContext = new AuthenticationContext(operation,config);
		RequestQueue requestQueue = getRequestQueue(context);
		Log.e("JObject",jsonObject.toString());
		// Posts the caller's JSON to the caller's URL and passes the raw JSON reply to the
		// callback without parsing it.
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				callback.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callback.onError(error.getMessage());
			}
		}){
			@Override
			public Map<String, String> getHeaders() {
				return authenticationContext.getHeaders();
			}
		};

		request.setShouldCache(false);
		requestQueue.add(request);

	}

	public void writeTrackingURL(Context context,final String trackingURL, final InteractionCallback callBack) {
		// One handler per call, written by this request's listeners and, in the callback branch,
		// passed to callBack.
		final ResponseHandler responseHandler = new ResponseHandler();
		Configuration config = SAPMarketing.getInstance().getConfiguration();
		final AuthenticationContext authenticationContext = new AuthenticationContext(scheme.valueOf(config.getSourceSystem().getAuth().getScheme()),config);
		RequestQueue queue = getRequestQueue(context);

			StringRequest request = null;
		// With no callback, the outcome is only logged. With a callback, status and body are
		// collected into the handler before callBack.onResponse is called.
		if(callBack == null){
			request = new StringRequest(Request.Method.GET, trackingURL, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					Log.d("Interaction", "TrackingURL - " + trackingURL + "\nStatus-SUCCESS");
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.d("Interaction", "TrackingURL - " + trackingURL + "\nStatus-FAIL" + "\nError Message-" + error);
				}
			}) {
				@Override
				public Map<String, String> getHeaders() {
					return authenticationContext.getHeaders();
				}
			};

		}
		else {
			 request = new StringRequest(Request.Method.GET, trackingURL, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					Log.d("Interaction", "TrackingURL - " + trackingURL + "\nStatus-SUCCESS");
					responseHandler.setResponseBody(response);
					callBack.onResponse(responseHandler);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.d("Interaction", "TrackingURL - " + trackingURL + "\nStatus-FAIL" + "\nError Message-" + error);
					// networkResponse is null when no HTTP reply arrived, for example on a timeout
					// or no connection, so in that case the status is left as it was.
					if(error.networkResponse != null){
						responseHandler.setResponseStatus(error.networkResponse.statusCode);
					}
					// On failure the body holds Volley's error message, not the server's reply
					// text.
					responseHandler.setResponseBody(error.getLocalizedMessage());
					callBack.onResponse(responseHandler);
				}
			}){

				 @Override
				 protected Response<String> parseNetworkResponse(NetworkResponse response){
					 // Runs on Volley's network thread before the success listener, recording the
					 // HTTP status, for example 200, so the handler carries both status and body.
					 responseHandler.setResponseStatus(response.statusCode);
					 return super.parseNetworkResponse(response);
				 }
				@Override
				public Map<String, String> getHeaders() {
					return authenticationContext.getHeaders();
				}
			};
		}
		request.setShouldCache(false);
		queue.add(request);
	}

	public void fetchOfferByCouponCode(Context context ,String couponCode, final CouponCallback couponCallback) throws IOException{
		Configuration config = SAPMarketing.getInstance().getConfiguration();
		final AuthenticationContext authenticationContext = new AuthenticationContext(scheme.valueOf(config.getSourceSystem().getAuth().getScheme()),config);
		final RequestQueue queue = getRequestQueue(context);
		// The coupon is wrapped in single quotes as an OData string literal, and the user fields
		// are sent as empty literals: code ABC gives "?UserOriginId=''&UserId=''&Coupon='ABC'".
		String queryParams = "?UserOriginId=''&UserId=''&Coupon='" + couponCode + "'";
		String url = config.getSourceSystem().getUrls().getCoupon() + queryParams;
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				JSONObject jsonObject;
				try {
					// A body that is not a JSON object goes to couponCallback as an error.
					jsonObject = new JSONObject(response);
					couponCallback.onSuccess(jsonObject);
				} catch (Exception e){
					Log.d("ParseExc", "" + e);
					couponCallback.onError("" + e);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.d("TAG", "" + error);
				couponCallback.onError("" + error);
			}
		}){
			@Override
			public Map<String, String> getHeaders() {
				return authenticationContext.getHeaders();
			}
		};
		stringRequest.setShouldCache(false);
		queue.add(stringRequest);

	}

	public void fetchJWT(Context context,String offerClassId, String userIdentifier,final WalletCallback walletCallback) {
		Configuration config = SAPMarketing.getInstance().getConfiguration();
		final AuthenticationContext authenticationContext = new AuthenticationContext(scheme.valueOf(config.getSourceSystem().getAuth().getScheme()),config);
		final RequestQueue queue = getRequestQueue(context);
		// Both values are appended as given: offerClassId "X" and userIdentifier "Y" give
		// "?offerClassId=X&userIdentifier=Y".
		String queryParams = "?offerClassId=" + offerClassId + "&userIdentifier=" + userIdentifier;
		String url = config.getSourceSystem().getUrls().getWallet() + queryParams;
		Log.d("JWTQuery", url);
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);
					walletCallback.onSuccess(jsonObject);
				} catch (Exception e){
					Log.d("ParseExc", "" + e);
					walletCallback.onError("" + e);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				walletCallback.onError(error.getMessage());
			}
		}){
			@Override
			public Map<String, String> getHeaders() {
				return authenticationContext.getHeaders();
			}
		};
		// Timeout of 8000 ms with one retry; with the default multiplier of 1 the retry waits 8000
		// + 8000 × 1 = 16000 ms, so there are at most two attempts.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(8000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		stringRequest.setShouldCache(false);
		queue.add(stringRequest);
	}

	/**
	 * Loaded only on the first getInstance call, not when RestClient itself is loaded.
	 */
	static class InstanceHolder{
		private static RestClient restClient = new RestClient();
	}

}
