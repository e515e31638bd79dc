/*
 * Looks up the device's advertising id through Google Play services, either by a direct static
 * call or as a Callable that an executor can run on another thread. Both paths catch the same
 * three checked lookup failures, log each at debug level and return null instead of an id.
 */
package com.sap.cec.marketing.ymkt.mobile.client;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.concurrent.Callable;

public class AndroidAdvertisingClient implements Callable<String> {
    /**
     * Set once by the constructor and read on each call().
     */
    private Context context;

    public AndroidAdvertisingClient (Context context){
        this.context = context;
    }

    public static String getAndroidAdvertisingId (Context context) {
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.d("ServiceNotAvailable", e.getMessage());
        } catch (GooglePlayServicesRepairableException e) {
            Log.d("GooglePalyServException", e.getMessage());
        } catch (IOException e) {
            Log.d("IOException", e.getMessage());
        }

        // no advertising info is available when the lookup failed
        return adInfo != null ? adInfo.getId() : null;
    }

    /**
     * Declared to throw Exception, but the three lookup failures are caught here, so a Future of
     * this task yields null for them rather than failing.
     */
    @Override
    public String call() throws Exception {
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.d("ServiceNotAvailable", e.getMessage());
        } catch (GooglePlayServicesRepairableException e) {
            Log.d("GooglePalyServException", e.getMessage());
        } catch (IOException e) {
            Log.d("IOException", e.getMessage());
        }

        return adInfo != null ? adInfo.getId() : null;
    }
}
