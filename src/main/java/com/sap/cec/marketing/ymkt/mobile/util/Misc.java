/*
 * Static helpers for the mobile marketing client. They turn JSON responses wrapped in a "d" object
 * into model lists, map offer content to offer details, build the offer recommendation request
 * body, and fill request headers and a Basic-style credential. The parsers use Gson to move
 * through the envelope. They then hand each element back as text to a Jackson ObjectMapper that
 * ignores unknown properties. The list-returning parsers give an empty list when "d" is absent.
 * The mapping and header helpers read system and client from the configuration's source system, so
 * that source system must be set before they are called.
 */
package com.sap.cec.marketing.ymkt.mobile.util;

import android.util.Base64;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sap.cec.marketing.ymkt.mobile.configuration.model.Configuration;
import com.sap.cec.marketing.ymkt.mobile.offers.OfferDetails;
import com.sap.cec.marketing.ymkt.mobile.offers.model.CouponModel;
import com.sap.cec.marketing.ymkt.mobile.offers.model.MarketingLocation;
import com.sap.cec.marketing.ymkt.mobile.offers.model.OfferContent;
import com.sap.cec.marketing.ymkt.mobile.offers.recommendation.BasketObjects;
import com.sap.cec.marketing.ymkt.mobile.offers.recommendation.ContextParams;
import com.sap.cec.marketing.ymkt.mobile.offers.recommendation.LeadingObjects;
import com.sap.cec.marketing.ymkt.mobile.offers.recommendation.OfferRecommendation;
import com.sap.cec.marketing.ymkt.mobile.offers.recommendation.Results;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.simple.JSONObject;

public class Misc {







    //construct authentication token

    public static String getAuthenticationToken(String username, String password) {
        // Joins user name and password with a colon and Base64-encodes the bytes of the default
        // charset on a single line, since NO_WRAP adds no line breaks. This is the value form used
        // by HTTP Basic authentication. Example: "u" and "p" give the encoding of "u:p".
        return Base64.encodeToString((username + ":" + password).getBytes(), Base64.NO_WRAP);
    }


    // Offer

    public OfferDetails parseOffer(String response) {

        OfferDetails offerDetails = new OfferDetails();

        return offerDetails;
    }


    // Marketing Location



    public static List<MarketingLocation> parseMarketingLocationAndConstructObject(String response) throws IOException {

        JsonParser parser = new JsonParser();
        // The body must be a JSON object. getAsJsonObject returns null when it has no "d" member,
        // and the check below turns that into an empty list.
        JsonObject d = parser.parse(response).getAsJsonObject().getAsJsonObject("d");

        List<MarketingLocation> marketingLocationList = new ArrayList<>();

        if (d != null && !d.isJsonNull()) {
            //Getting data JSON Array
            JsonArray marketingLocations = d.getAsJsonArray("results");
            // A missing or empty results array also yields an empty list.
            if (marketingLocations != null && marketingLocations.size()>0) {
                    for (int i = 0; i < marketingLocations.size(); i++) {
                        JsonElement e = marketingLocations.get(i);
                        Log.d("Marketing Location"+i, e.toString());
                        // Each element must be a JSON object, or getAsJsonObject throws
                        // IllegalStateException.
                        JsonObject c = e.getAsJsonObject();

                        // The element is turned back into text and bound by Jackson. With
                        // FAIL_ON_UNKNOWN_PROPERTIES off, fields that MarketingLocation does not
                        // declare are skipped instead of failing. A binding error propagates as
                        // IOException, and the locations read so far are not returned.
                        ObjectMapper mapper = new ObjectMapper();
                        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                        MarketingLocation marketingLocation = mapper.readValue(c.toString(), MarketingLocation.class);
                        marketingLocationList.add(marketingLocation);

                    }
                }

        }
        return marketingLocationList;
    }

    public static List<OfferContent> parseOfferDataAndConstruct(String response) throws IOException {

        JsonParser parser = new JsonParser();
        JsonObject d = parser.parse(response).getAsJsonObject().getAsJsonObject("d");
        List<OfferContent> offerContent= new ArrayList<>();


        // Besides a missing "d", this also checks that a results member exists and is not JSON
        // null before it is read as an array, so either case returns an empty list.
        if (d != null && !d.isJsonNull() && d.has("results") && !d.get("results").isJsonNull()) {

                JsonArray jsonArray = d.getAsJsonArray("results");
                Log.d("Number of Offers==" , String.valueOf(jsonArray.size()));

                if (jsonArray != null && jsonArray.size() > 0) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonElement e = jsonArray.get(i);

                        Log.d("Offer Data" + i, e.toString());
                        JsonObject c = e.getAsJsonObject();
                        ObjectMapper mapper = new ObjectMapper();
                        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                        // Same binding rule as the location parser: unknown properties are ignored
                        // and an IOException leaves the method.
                        OfferContent offerListEntity = mapper.readValue(c.toString(), OfferContent.class);
                        offerContent.add(offerListEntity);

                    }
                }

        }
        return offerContent;
    }


    /**
     * Builds one offer record and returns it as a json-simple map. System and client come from the
     * configuration's source system, and id, name and image come from the content. Creation time
     * is the current epoch milliseconds, passed as a string to TimeStampFormatterUtil.
     */
    public static JSONObject mapOffer(Configuration configuration, OfferContent in) {
        OfferDetails offerDetails = new OfferDetails();
        offerDetails.setSystem(configuration.getSourceSystem().getSystem());

        offerDetails.setClient(configuration.getSourceSystem().getClient());
        offerDetails.setOfferId(in.getOfferId());
        offerDetails.setOfferName(in.getOffer());
        offerDetails.setOfferImage(in.getContentSource());
        offerDetails.setCreatedAt(TimeStampFormatterUtil.formatTimestamp(String.valueOf(new Date().getTime())));
        offerDetails.setOfferTargetURL(in.getFC_TargetLink());
        // Target and tracking URL both receive the same FC_TargetLink value.
        offerDetails.setOfferTrackingURL(in.getFC_TargetLink());


        ObjectMapper mapper = new ObjectMapper();
        // Jackson turns the bean's properties into a map keyed by property name, and putAll copies
        // that map into the JSONObject.
        HashMap<String, Object> propertyValues = mapper.convertValue(offerDetails, HashMap.class);
        Log.d("offerMap", propertyValues.toString());

        JSONObject offerJson = new JSONObject();
        offerJson.putAll(propertyValues);
        return offerJson;
    }


    /**
     * Applies the same field mapping as mapOffer to each element in order. The output has one
     * entry per input, and an empty input gives an empty list. The creation time is read inside
     * the loop, so each item gets its own.
     */
    public static List<OfferDetails> mapOfferContentToOfferDetails(Configuration configuration, List<OfferContent> in) {
        List<OfferDetails> offerDetailsList = new ArrayList<>();
        for(OfferContent offerContent: in){
            OfferDetails offerDetails = new OfferDetails();
            offerDetails.setSystem(configuration.getSourceSystem().getSystem());
            offerDetails.setClient(configuration.getSourceSystem().getClient());
            offerDetails.setOfferId(offerContent.getOfferId());
            offerDetails.setOfferName(offerContent.getOffer());
            offerDetails.setOfferImage(offerContent.getContentSource());
            offerDetails.setCreatedAt(TimeStampFormatterUtil.formatTimestamp(String.valueOf(new Date().getTime())));
            offerDetails.setOfferTargetURL(offerContent.getFC_TargetLink());
            offerDetails.setOfferTrackingURL(offerContent.getFC_TargetLink());

            offerDetailsList.add(offerDetails);


        }

        return offerDetailsList;
    }

    /**
     * Builds the recommendation request body with five context parameters in fixed order, ids 0 to
     * 4: P_COMM_MEDIUM set to MOBILE_APP, P_CONT_MEDIUM_TYPE set to "01", then latitude, longitude
     * and language as given. Basket, result and leading object lists are empty, and user id and
     * origin id are empty strings.
     */
    public static org.json.JSONObject constructOfferRecommendationModel(String latitude, String longitude, String language, String scenarioId) throws JSONException, IOException {

        OfferRecommendation offerRecommendation = new OfferRecommendation();
        ArrayList<BasketObjects> basketObjectsList = new ArrayList<BasketObjects>();
        ArrayList<Results> resultList = new ArrayList<Results>();
        ArrayList<LeadingObjects> leadingObjectsList = new ArrayList<LeadingObjects>();
        List<ContextParams> contextParamsList = new ArrayList<ContextParams>();

        //First Context Params
        ContextParams contextParams1 = new ContextParams();
        contextParams1.setContextId(0);
        contextParams1.setName("P_COMM_MEDIUM");
        contextParams1.setValue("MOBILE_APP");

        //Second Context Params
        ContextParams contextParams2 = new ContextParams();
        contextParams2.setContextId(1);
        contextParams2.setName("P_CONT_MEDIUM_TYPE");
        contextParams2.setValue("01");

        //Third Context Params
        ContextParams contextParams3 = new ContextParams();
        contextParams3.setContextId(2);
        contextParams3.setName("P_CURRENT_LATITUDE");
        contextParams3.setValue(latitude);

        //Fourth Context Params
        ContextParams contextParams4 = new ContextParams();
        contextParams4.setContextId(3);
        contextParams4.setName("P_CURRENT_LONGITUDE");
        contextParams4.setValue(longitude);

        //Fifth Context Params
        ContextParams contextParams5 = new ContextParams();
        contextParams5.setContextId(4);
        contextParams5.setName("P_LANGUAGE");
        contextParams5.setValue(language);

        // List order matches the context ids 0 to 4.
        contextParamsList.add(contextParams1);
        contextParamsList.add(contextParams2);
        contextParamsList.add(contextParams3);
        contextParamsList.add(contextParams4);
        contextParamsList.add(contextParams5);

        offerRecommendation.setBasketObjectsList(basketObjectsList);
        offerRecommendation.setResultList(resultList);
        offerRecommendation.setLeadingObjectsList(leadingObjectsList);
        offerRecommendation.setUserId("");
        offerRecommendation.setUserOriginId("");
        offerRecommendation.setContextParamsList(contextParamsList);
        offerRecommendation.setRecommendationScenarioId(scenarioId);

        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // The bean becomes a map, is written as JSON text, and is parsed again so the caller gets
        // an org.json object. A serialization failure surfaces as IOException and a parse failure
        // as JSONException.
        HashMap<String, Object> propertyValues = mapper.convertValue(offerRecommendation, HashMap.class);

        String model = mapper.writeValueAsString(propertyValues);

        Log.d("offerRecommendationMap", propertyValues.toString());

        return new org.json.JSONObject(model);
    }

    /**
     * The recommendation results sit one level deeper, in the array at d.Results.results. The
     * org.json response is serialized to text so that Gson can parse it.
     */
    public static List<Results> parseOfferRecommendation(org.json.JSONObject response) {

        String strResponse = response.toString();

        JsonParser parser = new JsonParser();
        JsonObject d = parser.parse(strResponse).getAsJsonObject().getAsJsonObject("d");
        List<Results> resultList = new ArrayList<Results>();

        // When "d" is present, it must contain a Results member, because that member's value is
        // read before any presence check. A JSON-null Results yields an empty list.
        if (d != null && !d.isJsonNull() && !d.get("Results").isJsonNull()) {


            JsonObject results = d.getAsJsonObject("Results");
            if (results != null && !results.isJsonNull()) {

                JsonArray jsonArray = results.getAsJsonArray("results");
                Log.d("Number of Offers==" , String.valueOf(jsonArray.size()));

                if (jsonArray.size() > 0) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonElement e = jsonArray.get(i);
                        Log.d("Offer Data" + i, e.toString());
                        JsonObject c = e.getAsJsonObject();

                        ObjectMapper mapper = new ObjectMapper();
                        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                        // An element that fails to bind leaves result null, and that null is still
                        // added. The list therefore always has one entry per array element, but
                        // callers can receive null entries.
                        Results result = null;
                        try {
                            result = mapper.readValue(c.toString(), Results.class);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        resultList.add(result);
                    }
                }
            }
        }
        return resultList;
    }


    /**
     * Reads a single coupon directly from "d" rather than from a results array, so the list holds
     * one entry or none. Each of the five fields must be present as a JSON primitive; an absent
     * one makes getAsJsonPrimitive return null, and the chained getAsString then throws.
     */
    public static List<CouponModel> buildCouponModel(org.json.JSONObject response) {
        String strResponse = response.toString();

        JsonParser parser = new JsonParser();
        JsonObject element = parser.parse(strResponse).getAsJsonObject().getAsJsonObject("d");
        Log.d("d", String.valueOf(element));
        List<CouponModel> couponModelList = new ArrayList<>();

        if (element != null && !element.isJsonNull()) {
            String couponCode = element.getAsJsonPrimitive("CouponCode").getAsString();
            String eANCodeImageUrl = element.getAsJsonPrimitive("EANCodeImageUrl").getAsString();
            String qRCodeImageURL = element.getAsJsonPrimitive("QRCodeImageURL").getAsString();
            String validityStartDate = element.getAsJsonPrimitive("ValidityStartDateTime").getAsString();
            String validityEndDate = element.getAsJsonPrimitive("ValidityEndDateTime").getAsString();
            couponModelList.add(new CouponModel(couponCode, eANCodeImageUrl, qRCodeImageURL, validityStartDate, validityEndDate));
            Log.d("obj", couponCode);
        }

        return couponModelList;
    }


    /**
     * Puts two routing headers derived from the source system, replacing any existing values under
     * the same keys. Example: system "ABC" and client "100" give Destination "abc_100" and Tenant
     * "abc100". Destination lowercases only the system, while Tenant lowercases the whole
     * concatenation.
     */
    public static void addHeaders(Map<String, String> headers, Configuration configuration) {
        headers.put("Destination", configuration.getSourceSystem().getSystem().toLowerCase() + "_" + configuration.getSourceSystem().getClient());
        headers.put("Tenant", (configuration.getSourceSystem().getSystem() + "" + configuration.getSourceSystem().getClient()).toLowerCase());
    }
}
