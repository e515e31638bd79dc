package com.bradedex.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.bradedex.ui.R;
import com.bradedex.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's launcher, not a test (the test run leaves it out): starts the stand-ins,
 * then the app under Robolectric as a tap on its icon does (the Application from the manifest,
 * then MainActivity), or with the link given as -Dapp.url, and prints what the screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        AndroidKeyStoreStandIn.install();
        try (MarketingServerStandIn marketing = new MarketingServerStandIn("APP_USER", "app-secret");
             ShopBackendStandIn shop = new ShopBackendStandIn()) {
            String url = System.getProperty("app.url", "");
            Intent intent = url.isEmpty()
                    ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            WebView webView = activity.findViewById(R.id.main_web_view);
            System.out.println("Web view loaded: " + shadowOf(webView).getLastLoadedUrl());
            System.out.println("User agent: " + webView.getSettings().getUserAgentString());
            System.out.println("Opened outside the app: " + shadowOf(activity).peekNextStartedActivity());
        }
    }
}
