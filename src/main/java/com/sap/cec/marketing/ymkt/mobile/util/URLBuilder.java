/*
 * Assembles query URLs for the marketing location and offer content endpoints by concatenating
 * Constants pieces. Dollar, space, quote and parentheses go through UTF-8 form encoding. Field
 * names, operators and caller values are appended unencoded, so postal codes and location keys
 * must already be URL-safe.
 */
package com.sap.cec.marketing.ymkt.mobile.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class URLBuilder {


    /**
     * Example: endpoint "E" and postal code "12345" give E?%24filter=PostalCode+eq%2712345%27. The
     * quote follows "eq" directly here, with no encoded space between them.
     */
    public static String buildMarketingLocationURLQuery(String endpoint, String postalcode) throws UnsupportedEncodingException {
        StringBuilder url = new StringBuilder();
        url.append(endpoint);
        url.append("?");

        url.append(encodeCharacters(Constants.DOLLAR));
        url.append(Constants.FILTER);
        url.append(Constants.compare);
        url.append(Constants.postalCode);
        url.append(encodeCharacters(Constants.SPACE));
        url.append(Constants.equalizer);
        url.append(encodeCharacters(Constants.QUOTES));
        url.append(postalcode);
        url.append(encodeCharacters(Constants.QUOTES));
        return url.toString();
    }


    /**
     * Form encoding turns a space into "+" rather than "%20", "$" into "%24", "'" into "%27", and
     * "(" and ")" into "%28" and "%29". UTF-8 support is guaranteed by the Java platform, so the
     * checked exception does not arise from the charset name.
     */
    public static String encodeCharacters(String character) throws UnsupportedEncodingException {
        return URLEncoder.encode(character, "UTF-8");
    }

    public static String buildOfferContentQuery(String endpoint,Set<String> marketingLocationKeySet, int top) throws UnsupportedEncodingException {
        StringBuilder parametersToQuery = new StringBuilder();
        List<String> marketingLocationKeys = new ArrayList<>();

        // Copies the set into a list so the loop can recognize the last key by index. Key order
        // follows the set's iteration order.
        for (String s : marketingLocationKeySet) {
            Log.d("Key", s);
            marketingLocationKeys.add(s);
        }

        for (int k = 0; k < marketingLocationKeys.size(); k++) {
            // Only the last key omits the trailing "+or+", so the clauses join without a dangling
            // operator.
            if(k == marketingLocationKeys.size()-1){
                parametersToQuery.append(Constants.searchMarketingLocationKey);
                parametersToQuery.append(encodeCharacters(Constants.SPACE));
                parametersToQuery.append(Constants.equalizer);
                parametersToQuery.append(encodeCharacters(Constants.SPACE));
                parametersToQuery.append(encodeCharacters(Constants.QUOTES));
                parametersToQuery.append(marketingLocationKeys.get(k));
                parametersToQuery.append(encodeCharacters(Constants.QUOTES));
            }else {
                parametersToQuery.append(Constants.searchMarketingLocationKey);
                parametersToQuery.append(encodeCharacters(Constants.SPACE));
                parametersToQuery.append(Constants.equalizer);
                parametersToQuery.append(encodeCharacters(Constants.SPACE));
                parametersToQuery.append(encodeCharacters(Constants.QUOTES));
                parametersToQuery.append(marketingLocationKeys.get(k));
                parametersToQuery.append(encodeCharacters(Constants.QUOTES));
                parametersToQuery.append(encodeCharacters(Constants.SPACE));
                parametersToQuery.append(Constants.COMBINER_OR);
                parametersToQuery.append(encodeCharacters(Constants.SPACE));
            }
        }

        Log.d("dynamic query", parametersToQuery.toString());
        StringBuilder url = new StringBuilder();
        url.append(endpoint);
        url.append("?");
        // $top comes first, then &$filter with the or-group in parentheses, combined by "and" with
        // the medium condition. Example: keys A and B with top 5 give
        // E?%24top=5&%24filter=%28Search/MarketingLocationKey+eq+%27A%27+or+Search/MarketingLocationKey+eq+%27B%27%29+and+CommunicationMediumId+eq+%27MOBILE_APP%27.
        // An empty set leaves empty parentheses, %28%29.
        url.append(encodeCharacters(Constants.DOLLAR));
        url.append(Constants.TOP);
        url.append(Constants.compare);
        url.append(top);
        url.append(Constants.AMPERSAND);


        url.append(encodeCharacters(Constants.DOLLAR));
        url.append(Constants.FILTER);
        url.append(Constants.compare);
        url.append(encodeCharacters(Constants.INITIALIZER));
        url.append(parametersToQuery);

        //Add filter Communication Medium Name

        url.append(encodeCharacters(Constants.CLOSER));
        url.append(encodeCharacters(Constants.SPACE));
        url.append(Constants.COMBINER_AND);
        url.append(encodeCharacters(Constants.SPACE));
        url.append(Constants.COMM_MEDIUM_ID);
        url.append(encodeCharacters(Constants.SPACE));
        url.append(Constants.equalizer);
        url.append(encodeCharacters(Constants.SPACE));
        url.append(encodeCharacters(Constants.QUOTES));
        url.append(Constants.MOBILE_APP);
        url.append(encodeCharacters(Constants.QUOTES));

        Log.d("URL", url.toString());

        return url.toString();
    }

}
