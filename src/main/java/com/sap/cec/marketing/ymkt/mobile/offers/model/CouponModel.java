/*
 * Carries one coupon as five strings: the code, image URLs for its EAN and QR codes, and the start
 * and end of its validity. Values are stored exactly as given. The validity times are never parsed
 * or compared, so an end before the start is accepted. The empty constructor leaves every field
 * null so setters can fill them. toString renders the values in a brace-wrapped key='value' form,
 * for example {CouponCode='X1', EANCodeImageUrl='null', ...} when the EAN URL is unset.
 */
package com.sap.cec.marketing.ymkt.mobile.offers.model;

public class CouponModel {

    private String CouponCode;
    private String EANCodeImageUrl;
    private String QRCodeImageURL;
    private String ValidityStartDateTime;
    private String ValidityEndDateTime;

    public CouponModel() {

    }

    /**
     * Arguments follow field order. The couponCode and validity parameters differ in case from
     * their fields, so plain assignment reaches the fields. The two URL parameters share their
     * fields' names, so those assignments need this.
     */
    public CouponModel(String couponCode, String EANCodeImageUrl, String QRCodeImageURL, String validityStartDateTime, String validityEndDateTime) {
        CouponCode = couponCode;
        this.EANCodeImageUrl = EANCodeImageUrl;
        this.QRCodeImageURL = QRCodeImageURL;
        ValidityStartDateTime = validityStartDateTime;
        ValidityEndDateTime = validityEndDateTime;
    }

    @Override
    public String toString() {
        return
                "{CouponCode='" + CouponCode + '\'' +
                        ", EANCodeImageUrl='" + EANCodeImageUrl + '\'' +
                        ", QRCodeImageURL='" + QRCodeImageURL + '\'' +
                        ", ValidityStartDateTime='" + ValidityStartDateTime + '\'' +
                        ", ValidityEndDateTime='" + ValidityEndDateTime + '\'' +
                        '}';
    }

    public String getCouponCode() {
        return CouponCode;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    public String getEANCodeImageUrl() {
        return EANCodeImageUrl;
    }

    public void setEANCodeImageUrl(String EANCodeImageUrl) {
        this.EANCodeImageUrl = EANCodeImageUrl;
    }

    public String getQRCodeImageURL() {
        return QRCodeImageURL;
    }

    public void setQRCodeImageURL(String QRCodeImageURL) {
        this.QRCodeImageURL = QRCodeImageURL;
    }

    public String getValidityStartDateTime() {
        return ValidityStartDateTime;
    }

    public void setValidityStartDateTime(String validityStartDateTime) {
        ValidityStartDateTime = validityStartDateTime;
    }

    public String getValidityEndDateTime() {
        return ValidityEndDateTime;
    }

    public void setValidityEndDateTime(String validityEndDateTime) {
        ValidityEndDateTime = validityEndDateTime;
    }
}
