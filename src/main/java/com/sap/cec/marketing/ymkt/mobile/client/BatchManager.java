package com.sap.cec.marketing.ymkt.mobile.client;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sap.cec.marketing.ymkt.mobile.additionalid.model.AdditionalId;
import com.sap.cec.marketing.ymkt.mobile.contact.model.Contact;
import com.sap.cec.marketing.ymkt.mobile.interactions.model.BaseInteraction;
import com.sap.cec.marketing.ymkt.mobile.interactions.model.PrimaryInteraction;
import com.sap.cec.marketing.ymkt.mobile.marketingarea.model.MarketingArea;
import com.sap.cec.marketing.ymkt.mobile.marketingpermission.model.MarketingPermission;
import com.sap.cec.marketing.ymkt.mobile.responsehandler.ResponseHandler;
import com.sap.cec.marketing.ymkt.mobile.util.TimeStampFormatterUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.olingo.odata2.api.batch.BatchException;
import org.apache.olingo.odata2.api.client.batch.BatchChangeSetPart;
import org.apache.olingo.odata2.api.client.batch.BatchSingleResponse;
import org.apache.olingo.odata2.api.ep.EntityProvider;

/**
 * Builds the OData batch change-set parts for contacts, their key entities and interactions, and
 * reads the batch reply.
 */
class BatchManager {
    private Gson gson;

    BatchManager(){
        gson = new Gson();
    }

    /**
     *
     * method that set the payload for calling Contact PUT request
     * @param contact
     * @return BatchChangeSetPart
     */
    BatchChangeSetPart getContactCreationChangeRequest(Contact contact, HashMap<String,String> customContactAttributes) throws UnsupportedEncodingException {
        // Only ContactID is URL-encoded and ContactOrigin goes in as is. For example, ID "a b@x"
        // with origin "EMAIL" gives ContactOriginData(ContactID='a+b%40x',ContactOrigin='EMAIL').
        String contactUrl = "ContactOriginData"
                + "(" + "ContactID='" + URLEncoder.encode(contact.getContactID(), "UTF-8")
                + "'," + "ContactOrigin='" + contact.getContactOrigin() + "')";

        return BatchChangeSetPart.method("PUT")
                .uri(contactUrl)
                .body(getContactJson(contact,customContactAttributes))
                .headers(getChangeSetHeaders()).build();

    }

    /**
     *
     * method that sets the body of the Contact Change request
     * @param contact
     * @return String
     */
    String getContactJson(Contact contact,HashMap<String,String> customContactAttributes) {
        // Gson names properties after the Contact fields. The custom attributes are added
        // afterwards, so a key equal to a field name replaces that field's value. The map must not
        // be null.
        JsonObject contactJsonObject = (JsonObject) gson.toJsonTree(contact);
        for (Map.Entry<String, String> entry : customContactAttributes.entrySet()) {
            contactJsonObject.addProperty(entry.getKey(), entry.getValue());
        }
        return gson.toJson(contactJsonObject);
    }

    /**
     *
     * method that sets the payload for sending the AdditionalID PUT request
     * @param additionalId
     * @return BatchChangeSetPart for AdditionalId
     */
    BatchChangeSetPart getAdditionalIdChangeRequest(AdditionalId additionalId) throws UnsupportedEncodingException {
        // The entity is addressed entirely by this four-part key. The body is the empty object
        // "{}".
        String additionalIdUrl = "AdditionalIDs"
                + "(" + "ContactID='" + URLEncoder.encode(additionalId.getContactID(), "UTF-8") + "'," + "ContactOrigin='" + additionalId.getContactOrigin()
                + "'," + "InteractionContactAdditionalOrigin='" + URLEncoder.encode(additionalId.getInteractionContactAdditionalOrigin(), "UTF-8")
                + "'," + "InteractionContactAdditionalExternalID='" + URLEncoder.encode(additionalId.getInteractionContactAdditionalExternalID(), "UTF-8") + "')";

        return BatchChangeSetPart.method("PUT")
                .uri(additionalIdUrl)
                .body("{}")
                .headers(getChangeSetHeaders()).build();

    }

    /**
     *
     * method that sets the payload for sending the MarketingArea PUT request
     * @param marketingArea
     * @return BatchChangeSetPart for MarketinArea
     */
    BatchChangeSetPart getMarketingAreaChangeRequest(MarketingArea marketingArea) throws UnsupportedEncodingException {
        // Like AdditionalIDs, this part is keyed only by the URL and sends "{}".
        String marketingAreaUrl = "MarketingAreas"
                + "(" + "ContactID='" + URLEncoder.encode(marketingArea.getContactID(), "UTF-8") + "'," + "ContactOrigin='" + marketingArea.getContactOrigin()
                + "'," + "InteractionContactMktgArea='" + marketingArea.getInteractionContactMktgArea() + "')";
        return BatchChangeSetPart.method("PUT")
                .uri(marketingAreaUrl)
                .body("{}")
                .headers(getChangeSetHeaders()).build();
    }

    /**
     *
     * method that sets the payload for sending the MarketingPermissions PUT request
     * @param marketingPermission
     * @return BatchChangeSetPart for MarketingPermissions
     */
    BatchChangeSetPart getMarketingPermissionsChangeRequest(MarketingPermission marketingPermission) throws UnsupportedEncodingException {
        // Only ContactID and ContactPermissionID are URL-encoded. The other key parts go in
        // unchanged, and the full permission is also sent as the JSON body.
        String marketingPermissionsUrl = "MarketingPermissions" + "(ContactID='" + URLEncoder.encode(marketingPermission.getContactID(), "UTF-8") + "',ContactOrigin='" + marketingPermission.getContactOrigin()
                + "',ContactPermissionID='" + URLEncoder.encode(marketingPermission.getContactPermissionID(), "UTF-8") + "',ContactPermissionOrigin='" + marketingPermission.getContactPermissionOrigin() + "',MarketingArea='" +
                marketingPermission.getMarketingArea() + "',CommunicationMedium='" + marketingPermission.getCommunicationMedium() + "',CommunicationCategory='" + marketingPermission.getCommunicationCategory() + "')";
        return BatchChangeSetPart.method("PUT")
                .uri(marketingPermissionsUrl)
                .body(gson.toJson(marketingPermission))
                .headers(getChangeSetHeaders()).build();

    }

    /**
     *
     * This is a generic method that returns the headers for all change requests
     * @return HashMap with headers
     */
    Map<String, String> getChangeSetHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // A new timestamp is taken on every call, so each part carries the time it was built.
        headers.put("Sap-Cuan-RequestTimestamp", TimeStampFormatterUtil.formatCuanTimestamp(new Date()));
        headers.put("Sap-Cuan-SourceSystemType", "HYBRIS");
        headers.put("Sap-Cuan-SourceSystemId", "HYBRIS");
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     *
     * Builds the POST change request for an interaction
     * @return BatchChangeSetPart for POST Interactions
     */
    BatchChangeSetPart getInteractionChangeRequest(BaseInteraction baseInteraction) {
        // POST goes to the collection, so no key is needed in the URL.
        return BatchChangeSetPart.method("POST")
                .uri("Interactions")
                .body(getInteractionJson(baseInteraction.getInteraction(), baseInteraction.getInteractionAttributes()))
                .headers(getChangeSetHeaders())
                .build();
    }

    /**
     *
     * Sets the body of the interaction POST request
     * @return String
     */
    String getInteractionJson(PrimaryInteraction interaction, HashMap<String, String> interactionAttributes) {

        JsonObject interactionJsonObject = (JsonObject) gson.toJsonTree(interaction);
        // Unlike the contact attributes, null or empty attributes are allowed here. A key equal to
        // an interaction field overrides that field.
        if (interactionAttributes != null && !interactionAttributes.isEmpty()) {
            for (Map.Entry<String, String> entry : interactionAttributes.entrySet()) {
                interactionJsonObject.addProperty(entry.getKey(), entry.getValue());
            }
        }
        return gson.toJson(interactionJsonObject);
    }

    /**
     * Handles the batch API response.
     * @param response, response of the hybris backend for the batch API request
     */
    ResponseHandler handleBatchResponse(HttpResponse response) {
        ResponseHandler batchResponseHandler = new ResponseHandler();

        try {
            // Starts with the HTTP status of the outer batch reply. A failing single response
            // below can replace it.
            batchResponseHandler.setResponseStatus(response.getStatusLine().getStatusCode());
            // The entity stream can be read only once. It is kept as a string so it can be stored
            // and then re-wrapped for parsing.
            String odataResponseString = IOUtils.toString(response.getEntity().getContent(), StandardCharsets.UTF_8);

            batchResponseHandler.setResponseBody(odataResponseString);

            // The multipart boundary in this header is needed to split the parts. A reply without
            // the header throws NullPointerException, and that is not caught here.
            String batchResponseContentType = response.getFirstHeader("Content-Type").getValue();

            List<BatchSingleResponse> singleResponses = EntityProvider.parseBatchResponse(
                    IOUtils.toInputStream(odataResponseString, StandardCharsets.UTF_8),
                    batchResponseContentType);

            // the first non-2xx single response determines the overall status
            for (BatchSingleResponse batchSingleResponse : singleResponses) {
                // Status codes are strings, so "204" passes. A "400" sets status 400 and stops the
                // loop.
                if (!batchSingleResponse.getStatusCode().startsWith("2")) {
                    batchResponseHandler.setResponseStatus(Integer.parseInt(batchSingleResponse.getStatusCode()));
                    break;
                }
            }

        } catch (IOException e) {
            // On a read or parse failure the status goes back to 0, as for a request with no
            // reply, and the body keeps whatever was read.
            e.printStackTrace();
            batchResponseHandler.setResponseStatus(0);
        } catch (BatchException e) {
            e.printStackTrace();
            batchResponseHandler.setResponseStatus(0);
        }
        return batchResponseHandler;
    }

}
