/*
 * Carries the endpoint strings from the urls block of the configuration JSON, which Gson fills by
 * matching field names.
 */
package com.sap.cec.marketing.ymkt.mobile.configuration.model;

public class Urls {

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getRecommendations() {
        return recommendations;
    }

    public void setRecommendations(String recommendations) {
        this.recommendations = recommendations;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getInteraction() {
        return interaction;
    }

    public void setInteraction(String interaction) {
        this.interaction = interaction;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    /**
     * contact, interaction and token take part in SourceSystem.equals and hashCode; the other four
     * fields do not.
     */
    private String contact;
    private String interaction;
    private String token;
    /**
     * wallet, coupon, recommendations and offer are read only by the toString methods shown here.
     */
    private String wallet;
    private String coupon;
    private String recommendations;
    private String offer;

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    /**
     * Joins all seven values into one labelled string; unset values appear as "null" through
     * string concatenation.
     */
    public String toString() {
        return "Token:" + this.getToken() + "Contact :" + this.getContact() + "Interaction :" + this.getInteraction() + "Wallet:" + this.getWallet() + "Coupon:" + this.getCoupon()+ "OfferDiscoveryContent"+ this.getOffer()+ ":" + this.getRecommendations()+":"+ this.getContact()+":"+this.getToken();
    }
}
