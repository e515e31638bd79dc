/*
 * Offers three static entry points that fetch offers from the marketing backend: by postal code,
 * by latitude and longitude against a recommendation scenario, and by coupon code. Each one reads
 * the current Configuration from the SAPMarketing singleton and hands a request to its REST client
 * together with an anonymous callback. That callback filters or converts the raw result through
 * Misc before passing it on to the caller's callback. Results therefore reach callers only through
 * callbacks, never through return values.
 */
package com.sap.cec.marketing.ymkt.mobile.offers;

import android.content.Context;
import android.util.Log;

import com.sap.cec.marketing.ymkt.mobile.callback.CouponCallback;
import com.sap.cec.marketing.ymkt.mobile.callback.CouponResponse;
import com.sap.cec.marketing.ymkt.mobile.callback.OfferCallback;
import com.sap.cec.marketing.ymkt.mobile.callback.OfferRecommendationCallback;
import com.sap.cec.marketing.ymkt.mobile.callback.OfferRecommendationResponse;
import com.sap.cec.marketing.ymkt.mobile.configuration.SAPMarketing;
import com.sap.cec.marketing.ymkt.mobile.configuration.model.Configuration;
import com.sap.cec.marketing.ymkt.mobile.exceptions.InvalidPostalCodeException;
import com.sap.cec.marketing.ymkt.mobile.offers.model.CouponModel;
import com.sap.cec.marketing.ymkt.mobile.offers.model.OfferContent;
import com.sap.cec.marketing.ymkt.mobile.offers.recommendation.Results;
import com.sap.cec.marketing.ymkt.mobile.scheme.scheme;
import com.sap.cec.marketing.ymkt.mobile.util.Misc;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferDiscoveryService {

    /**
     * The offers of the latest postal-code fetch. Each successful fetch starts a new list, so its
     * callback receives only that fetch's offers. The copy-on-write list lets callbacks add while
     * another caller iterates.
     */
    private static List<OfferContent> offerResult = new CopyOnWriteArrayList<OfferContent>();


    /**
     * Always returns null; the offers arrive only through callback.onSuccess. The configuration,
     * its REST client and the source system's auth scheme are all read before the request is sent,
     * so they must already be set up in SAPMarketing.
     */
    public static List<OfferContent> fetchOfferContentsByPostalCode(final Context context, String postalCode, final int top, final OfferCallback callback) {
        final Configuration config = SAPMarketing.getInstance().getConfiguration();

        try {
            config.getRestClient().fetchMarketingLocations(new OfferCallback() {
                @Override
                public void onSuccess(List<OfferContent> offerContents) {
                    Log.d("OfferDis:OfferResult", offerContents.toString());
                    // Assigns a fresh list instead of clearing the old one. A caller still holding
                    // the previous result therefore keeps its contents unchanged.
                    offerResult = new CopyOnWriteArrayList<OfferContent>();

                    for (OfferContent content : offerContents) {
                        // Offers with an empty content source are dropped. For example, of three
                        // offers whose sources are "a.png", "" and "b.png", only the first and
                        // third are kept and mapped.
                        if (content.getContentSource().length() != 0) {
                            offerResult.add(content);
                            // Misc.mapOffer runs for each kept offer, in list order, before the
                            // caller's callback fires.
                            Misc.mapOffer(config, content);
                        }
                    }
                    // The caller receives the static list itself, not a copy. A later fetch
                    // replaces the field but leaves this list untouched.
                    callback.onSuccess(offerResult);
                }

                @Override
                public void onError(String message) {
                    Log.d("Error", message);
                    callback.onError(message);
                }
            }, context, config, postalCode, top, scheme.valueOf(config.getSourceSystem().getAuth().getScheme()));
        } catch (IOException e) {
            e.printStackTrace();
            // Only an IOException from starting the request is handled here. The caller receives
            // its string form, which is the exception class name followed by its message.
            callback.onError(String.valueOf(e));
        }

        return null;
    }

    /**
     * Every exception in the body is caught below, so the declared exceptions never leave this
     * method. Failures before the recommendation model is built reach only the log, not the
     * callback.
     */
    public static void fetchOfferContentsByLatLong(final Context context, final String scenarioId, String latitude, String longitude, String language, final OfferRecommendationResponse callback) throws InvalidPostalCodeException, JSONException {
        final Configuration configuration = SAPMarketing.getInstance().getConfiguration();
        try {
            // Latitude, longitude and language are passed on as strings unchanged; this method
            // does no parsing or range checks on them.
            JSONObject requestObj = Misc.constructOfferRecommendationModel(latitude, longitude, language,scenarioId);

            // Exceptions thrown while starting the request are printed and passed to the callback.
            try {
                // The recommendations URL and the auth scheme both come from the configured source
                // system.
                configuration.getRestClient().fetchOffersByLatLong(context, configuration, configuration.getSourceSystem().getUrls().getRecommendations(), requestObj, scheme.valueOf(configuration.getSourceSystem().getAuth().getScheme()), new OfferRecommendationCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {

                        // An exception thrown while parsing is not caught in this method; it goes
                        // to whoever invoked onSuccess. The parsed list is delivered through
                        // response, not through an onSuccess method.
                        List<Results> list = Misc.parseOfferRecommendation(json);
                        callback.response(list);

                    }

                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                callback.onError(String.valueOf(e));
            }
        } catch (Exception e) {
            Log.d("Error", e.getMessage());
        }

    }

    /**
     * The coupon code is passed to the REST client as given, and the success JSON is turned into
     * CouponModel objects before the caller sees it.
     */
    public static void fetchOfferContentsByCouponCode(final Context context, String couponCode, final CouponResponse callback) throws JSONException {
        final Configuration configuration = SAPMarketing.getInstance().getConfiguration();
        try {
            // An exception while starting the request is printed and passed to the callback.
            configuration.getRestClient().fetchOfferByCouponCode(context,couponCode,new CouponCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    // An exception thrown while building the models is not caught in this method;
                    // it propagates to whoever invoked onSuccess.
                    List<CouponModel> couponModel = Misc.buildCouponModel(response);
                    callback.onSuccess(couponModel);
                }
                @Override
                public void onError(String message) {
                    callback.onError(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(String.valueOf(e));
        }

    }

}
