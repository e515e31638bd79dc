/*
 * Base for interaction trackers, with and without a response callback.
 */
package com.sap.cec.marketing.ymkt.mobile.tracker.model;

import com.sap.cec.marketing.ymkt.mobile.callback.InteractionCallback;

public abstract class BaseTracker {

    public abstract void execute();
    public abstract void execute(InteractionCallback interactionCallback);

}
