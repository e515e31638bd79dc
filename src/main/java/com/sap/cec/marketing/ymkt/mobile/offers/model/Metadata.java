package com.sap.cec.marketing.ymkt.mobile.offers.model;

/**
 * The OData "__metadata" object of a Search: the same id, uri and type as the other entities'.
 */
public class Metadata extends LocationMetadata {
}
