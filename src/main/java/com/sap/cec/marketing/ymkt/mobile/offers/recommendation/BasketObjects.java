package com.sap.cec.marketing.ymkt.mobile.offers.recommendation;

/**
* This class represents basket objects within the service APIs
* 
*/
public class BasketObjects {}
