/*
 * Base for trackers that hold a tracking URL and string enabled and scheme values. A subclass
 * sends the call in execute.
 */
package com.sap.cec.marketing.ymkt.mobile.tracker;

import android.content.Context;

import com.sap.cec.marketing.ymkt.mobile.callback.InteractionCallback;

public abstract class Trackable {

    protected String enabled;
    protected String scheme;
    protected String url;

    public String getEnabled() {
        return enabled;
    }

    public String getScheme() {
        return scheme;
    }

    public String getUrl() {
        return url;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The two shown subclasses send whatever url holds at call time. They check their own boolean
     * flag and never read enabled.
     */
    public abstract void execute(Context context, InteractionCallback interactionCallback);

}
