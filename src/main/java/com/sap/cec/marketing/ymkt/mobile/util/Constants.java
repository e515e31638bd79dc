/*
 * Plain, unencoded string pieces from which URLBuilder assembles query URLs: operators,
 * parentheses, quotes, filter field names and values. URLBuilder URL-encodes the dollar, space,
 * quote and parenthesis pieces and appends the words as they are.
 */
package com.sap.cec.marketing.ymkt.mobile.util;

public class Constants {

    public final static String INITIALIZER = "(";
    public final static String CLOSER = ")";
    public final static String COMBINER_AND = "and";
    public final static String COMBINER_OR = "or";
    public final static String equalizer = "eq";
    public final static String AMPERSAND = "&";
    public final static String QUOTES = "'";
    public final static String SLASH = "/";
    public final static String DOLLAR = "$";
    public final static String COMM_MEDIUM_ID = "CommunicationMediumId";
    public final static String postalCode = "PostalCode";
    public final static String MOBILE_APP = "MOBILE_APP";
    /**
     * Contains a raw slash, which URLBuilder appends without encoding.
     */
    public final static String searchMarketingLocationKey = "Search/MarketingLocationKey";

    //Symbols
    public final static String compare = "=";
    public final static String SPACE = " ";

    //filter parameters
    public final static String FILTER = "filter";
    public final static String TOP = "top";




}
