/*
 * Models the source-system section of the configuration JSON, which Gson fills by field name:
 * type, system, client, and nested auth, urls and tracker objects. equals and hashCode compare a
 * fixed set of ten values drawn from these fields and the nested objects. toString renders most
 * fields, nested ones included, as one brace-delimited string. All three methods read through
 * getAuth, getUrls and getTracker, so they expect those nested objects to be present.
 */
package com.sap.cec.marketing.ymkt.mobile.configuration.model;

public class SourceSystem {

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public void setTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    public Auth getAuth() {
        return auth;
    }

    public void setAuth(Auth auth) {
        this.auth = auth;
    }

    public Urls getUrls() {
        return urls;
    }

    public void setUrls(Urls urls) {
        this.urls = urls;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }




    /**
     * These field names are the JSON keys that Gson matches when ConfigurationParser deserializes
     * the configuration string.
     */
    private String type;
    private Tracker tracker;
    private Auth auth;
    private Urls urls;
    private String system;
    private String client;

    /**
     * Two source systems are equal when username, password, the contact, interaction and token
     * urls, client, system, and the tracker url, enabled flag and scheme all match. type, the auth
     * scheme and the recommendations, offer, wallet and coupon urls are ignored, so configurations
     * that differ only there count as equal.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if ((obj == null) || (obj.getClass() != this.getClass())) {
            return false;
        }
        final SourceSystem test = (SourceSystem) obj;
        // Each comparison calls equals on this object's value, so each of these values must be
        // non-null on this side; a null on the other side simply compares unequal.
        return getAuth().getUsername().equals(test.getAuth().getUsername()) &&
                getAuth().getPassword().equals(test.getAuth().getPassword()) &&
                getUrls().getContact().equals(test.getUrls().getContact()) &&
                getUrls().getInteraction().equals(test.getUrls().getInteraction()) &&
                getUrls().getToken().equals(test.getUrls().getToken()) &&
                getClient().equals(test.getClient()) &&
                getSystem().equals(test.getSystem()) &&
                getTracker().getUrl().equals(test.getTracker().getUrl()) &&
                getTracker().getEnabled().equals(test.getTracker().getEnabled()) &&
                getTracker().getScheme().equals(test.getTracker().getScheme());
    }

    /**
     * Folds the same ten values that equals uses into the usual 31-multiplier hash, so equal
     * objects hash alike; the order differs from equals but only has to stay fixed. A null value
     * adds 0, so with all ten values null the result is 31 to the tenth power, wrapped into int
     * range because int overflow wraps silently.
     */
    @Override
    public int hashCode() {
        int result = 31 + ((system == null) ? 0 : system.hashCode());
        result = 31 * result + ((client == null) ? 0 : client.hashCode());
        result = 31 * result
                + ((getAuth().getPassword() == null) ? 0 : getAuth().getPassword().hashCode());
        result = 31 * result
                + ((getUrls().getContact() == null) ? 0 : getUrls().getContact().hashCode());
        result = 31 * result
                + ((getUrls().getInteraction() == null) ? 0 : getUrls().getInteraction().hashCode());
        result = 31 * result
                + ((getUrls().getToken() == null) ? 0 : getUrls().getToken().hashCode());
        result = 31 * result
                + ((getAuth().getUsername() == null) ? 0 : getAuth().getUsername().hashCode());
        result = 31 * result
                + ((getTracker().getScheme() == null) ? 0 : getTracker().getScheme().hashCode());
        result = 31 * result
                + ((getTracker().getEnabled() == null) ? 0 : getTracker().getEnabled().hashCode());
        result = 31 * result
                + ((getTracker().getUrl() == null) ? 0 : getTracker().getUrl().hashCode());
        return result;
    }



    /**
     * Writes system, client and type, then auth, urls and tracker, each as a nested brace block;
     * unset string values print as "null", as StringBuilder.append does for null.
     */
    public String toString() {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("system : ");
        stringBuilder.append(this.getSystem());
        stringBuilder.append(",");
        stringBuilder.append("client : ");
        stringBuilder.append(this.getClient());
        stringBuilder.append(",");
        stringBuilder.append("type : ");
        stringBuilder.append(this.getType());
        stringBuilder.append(",");
        stringBuilder.append("auth : ");
        stringBuilder.append("{");
        stringBuilder.append("username : ");
        stringBuilder.append(this.getAuth().getUsername());
        stringBuilder.append(",");
        stringBuilder.append("password : ");
        stringBuilder.append(this.getAuth().getPassword());
        stringBuilder.append(",");
        stringBuilder.append("scheme : ");
        stringBuilder.append(this.getAuth().getScheme());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("urls : ");
        stringBuilder.append("{");
        stringBuilder.append("token : ");
        stringBuilder.append(this.getUrls().getToken());
        stringBuilder.append(",");
        stringBuilder.append("contact : ");
        stringBuilder.append(this.getUrls().getContact());
        stringBuilder.append(",");
        stringBuilder.append("interaction : ");
        stringBuilder.append(this.getUrls().getInteraction());
        stringBuilder.append(",");
        stringBuilder.append("recommendations : ");
        stringBuilder.append(this.getUrls().getRecommendations());
        stringBuilder.append(",");
        stringBuilder.append("offer : ");
        stringBuilder.append(this.getUrls().getOffer());
        stringBuilder.append(",");
        stringBuilder.append("coupon : ");
        stringBuilder.append(this.getUrls().getCoupon());
        stringBuilder.append("wallet : ");
        stringBuilder.append(this.getUrls().getWallet());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("tracker : ");
        stringBuilder.append("{");
        stringBuilder.append("enabled");
        stringBuilder.append(this.getTracker().getEnabled());
        stringBuilder.append(",");
        stringBuilder.append("scheme");
        stringBuilder.append(this.getTracker().getScheme());
        stringBuilder.append(",");
        stringBuilder.append("url");
        stringBuilder.append(this.getTracker().getUrl());
        stringBuilder.append("}");
        stringBuilder.append("}");

        return stringBuilder.toString();

    }
}
