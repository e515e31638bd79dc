package com.sap.cec.marketing.ymkt.mobile.offers.recommendation;

/**
* This class represents leading objects within the service APIs
* 
*/
public class LeadingObjects {
}
