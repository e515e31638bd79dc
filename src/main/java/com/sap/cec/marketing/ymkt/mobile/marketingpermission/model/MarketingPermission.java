/*
 * Holds one contact's marketing permission record as ten string properties, each read and written
 * through a plain getter and setter pair with no checks, conversion or defaults. Every field
 * starts as null and stays null until its setter runs. The class defines no constructor, equals or
 * hashCode, so two records with identical values are still distinct objects and compare only by
 * reference.
 */
package com.sap.cec.marketing.ymkt.mobile.marketingpermission.model;

public class MarketingPermission {

    private String ContactID;
    private String ContactOrigin;
    private String ContactPermissionID;
    private String ContactPermissionOrigin;
    private String CommunicationMedium;
    /**
     * The permission time is kept as a string. Nothing here parses it or checks that it really is
     * UTC, so format errors surface only where a caller parses the value.
     */
    private String PermissionUTCDateTime;
    /**
     * The permission value is free text, and no set of allowed values is enforced here.
     */
    private String ContactPermission;
    private String PermissionSourceCommMedium;
    private String MarketingArea;
    private String CommunicationCategory;


    public String getContactID() {
        return ContactID;
    }

    /**
     * Setters overwrite without null or empty checks, so passing null clears a value that was set
     * earlier.
     */
    public void setContactID(String contactID) {
        this.ContactID = contactID;
    }

    public String getContactOrigin() {
        return ContactOrigin;
    }

    public void setContactOrigin(String contactOrigin) {
        this.ContactOrigin = contactOrigin;
    }

    public String getContactPermissionID() {
        return ContactPermissionID;
    }

    public void setContactPermissionID(String contactPermissionID) {
        this.ContactPermissionID = contactPermissionID;
    }

    public String getContactPermissionOrigin() {
        return ContactPermissionOrigin;
    }

    public void setContactPermissionOrigin(String contactPermissionOrigin) {
        this.ContactPermissionOrigin = contactPermissionOrigin;
    }

    public String getCommunicationMedium() {
        return CommunicationMedium;
    }

    public void setCommunicationMedium(String communicationMedium) {
        this.CommunicationMedium = communicationMedium;
    }

    public String getPermissionUTCDateTime() {
        return PermissionUTCDateTime;
    }

    public void setPermissionUTCDateTime(String permissionUTCDateTime) {
        this.PermissionUTCDateTime = permissionUTCDateTime;
    }

    public String getContactPermission() {
        return ContactPermission;
    }

    public void setContactPermission(String contactPermission) {
        this.ContactPermission = contactPermission;
    }

    public String getPermissionSourceCommMedium() {
        return PermissionSourceCommMedium;
    }

    public void setPermissionSourceCommMedium(String permissionSourceCommMedium) {
        this.PermissionSourceCommMedium = permissionSourceCommMedium;
    }

    public String getMarketingArea() {
        return MarketingArea;
    }

    public void setMarketingArea(String marketingArea) {
        this.MarketingArea = marketingArea;
    }

    public String getCommunicationCategory() {
        return CommunicationCategory;
    }

    public void setCommunicationCategory(String communicationCategory) {
        this.CommunicationCategory = communicationCategory;
    }

}
