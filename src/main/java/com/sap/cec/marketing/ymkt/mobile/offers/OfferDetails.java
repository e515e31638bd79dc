/*
 * Describes one offer shown to a user: its id, name, image, tracking and target URLs and coupon,
 * plus the user, client and system it belongs to, and a creation time. Identity is the tuple of
 * offer id, user, system and client, because equals and hashCode both use exactly those four
 * fields. Two offers that differ only in name, URLs, coupon or creation time therefore count as
 * the same in hash-based sets and maps. Changing any of the four identity fields while the object
 * sits in such a set or map leaves it filed under its old hash.
 */
package com.sap.cec.marketing.ymkt.mobile.offers;

import java.util.Objects;

public class OfferDetails {

    private String createdAt;
    private String offerId;
    private String offerName;
    private String offerImage;
    private String offerTrackingURL;
    private String offerTargetURL;
    private String coupon;
    private String user;
    private String client;
    private String system;


    @Override
    public boolean equals(Object obj) {
        // The same reference is equal. Null, or a different runtime class (including a subclass),
        // is not equal. Otherwise the four identity fields are compared with Objects.equals, which
        // treats two nulls as equal.
        boolean result;

        if (obj == this) {
            result = true;
        } else if ((obj == null) || (obj.getClass() != this.getClass())) {
            result = false;
        } else {
            // object must be OfferDetails at this point
            OfferDetails test = (OfferDetails) obj;
            result = Objects.equals(offerId, test.offerId) && Objects.equals(user, test.user)
                    && Objects.equals(system, test.system) && Objects.equals(client, test.client);
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and folds in each identity field, in the same order equals uses: multiply by
        // 31, then add the field's hash, or 0 for null. With all four fields null the result is
        // 1*31*31*31*31 = 923521. Overflow wraps silently, which still gives a consistent hash.
        int hash = 1;
        hash = hash * 31 + (offerId ==null ? 0 :offerId.hashCode());
        hash = hash * 31 + (user == null ? 0 : user.hashCode());
        hash = hash * 31 + (system == null ? 0 : system.hashCode());
        hash = hash * 31 + (client == null ? 0 : client.hashCode());
        return hash;
    }
    public OfferDetails() {

    }
    /**
     * The argument order puts coupon third, before the image, which differs from the field order,
     * so callers must match this order. createdAt is left null.
     */
    public OfferDetails(String offerId, String offerName, String coupon, String offerImage, String offerTrackingURL, String offerTargetURL, String user, String client, String system) {

        this.offerId = offerId;
        this.offerName = offerName;
        this.coupon = coupon;
        this.offerImage = offerImage;
        this.offerTrackingURL = offerTrackingURL;
        this.offerTargetURL = offerTargetURL;
        this.user = user;
        this.client = client;
        this.system = system;

    }

    /**
     * Leaves coupon, user, client, system and createdAt null. Any two offers built this way with
     * the same id therefore compare equal.
     */
    public OfferDetails(String offerId, String offerName, String offerImage, String offerTrackingURL, String offerTargetURL) {

        this.offerId = offerId;
        this.offerName = offerName;
        this.offerImage = offerImage;
        this.offerTrackingURL = offerTrackingURL;
        this.offerTargetURL = offerTargetURL;

    }
    public String getUser(){return this.user;}
    public void setUser(String user){this.user = user;}
    public String getSystem(){return this.system;}
    public void setSystem(String system){this.system = system;}
    public String getClient(){return this.client;}
    public void setClient(String client){this.client = client;}

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public String getOfferImage() {
        return offerImage;
    }

    public void setOfferImage(String offerImage) {
        this.offerImage = offerImage;
    }

    public String getOfferTrackingURL() {
        return offerTrackingURL;
    }

    public void setOfferTrackingURL(String offerTrackingURL) {
        this.offerTrackingURL = offerTrackingURL;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getOfferTargetURL() {
        return offerTargetURL;
    }

    public void setOfferTargetURL(String offerTargetURL) {
        this.offerTargetURL = offerTargetURL;
    }


    /**
     * Overrides Object.toString even without the annotation. Nothing separates one value from the
     * next label, so the output runs together as "OfferId :42OfferName :...". Coupon, user, client
     * and system are left out, and unset fields print as "null".
     */
    public String toString() {
        return
                "OfferId :" + getOfferId() + "OfferName :" + getOfferName() + "OfferImage :" + getOfferImage() + "OfferTrackingURL :" + getOfferTrackingURL() +
                        "OfferTargetURL :" + getOfferTargetURL() + "CreatedAt :" + getCreatedAt();
    }

}
