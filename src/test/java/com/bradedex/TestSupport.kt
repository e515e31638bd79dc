package com.bradedex

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.bradedex.stubs.AndroidKeyStoreStandIn
import com.bradedex.stubs.MarketingServerStandIn
import com.bradedex.stubs.ShopBackendStandIn
import com.bradedex.ui.R
import com.bradedex.ui.main.MainActivity
import com.sap.cec.marketing.ymkt.mobile.client.YmktHttpClient
import org.apache.http.impl.client.DefaultHttpClient
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

const val MARKETING_USER = "APP_USER"
const val MARKETING_PASSWORD = "app-secret"

/** Runs the main looper, where Volley and LiveData deliver, until [value] gives non-null. */
fun <T> awaitOnMain(timeoutMillis: Long = 15_000, value: () -> T?): T {
    // The deadline is wall-clock time because replies come from server threads, so the wait has to
    // let real time pass, not only the looper's clock.
    val end = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        // The first non-null result ends the wait, so a value that stays null can only end in the
        // timeout error.
        value()?.let { return it }
        // The short pause lets network threads post their replies before the looper is idled
        // again.
        Thread.sleep(20)
    }
    throw AssertionError("nothing came within $timeoutMillis ms")
}

/** Runs the main looper for [millis], for what must not arrive. */
fun idleFor(millis: Long) {
    try {
        // A supplier that is always null turns the wait into a plain pause, and the timeout error
        // is its normal end.
        awaitOnMain(millis) { null }
    } catch (expected: AssertionError) {
    }
}

/** The marketing SDK's JSON for the stand-in on this machine. */
fun marketingConfig(
    scheme: String = "BASIC",
    tracker: String = "DIRECT",
    password: String = MARKETING_PASSWORD,
): String {
    val services = "http://127.0.0.1:18081/sap/opu/odata/sap/"
    return """
        {"type": "S4HANA", "system": "MKT", "client": "100",
         "auth": {"username": "$MARKETING_USER", "password": "$password", "scheme": "$scheme"},
         "urls": {"token": "${services}API_MKT_CONTACT_SRV/",
                  "contact": "${services}API_MKT_CONTACT_SRV/${'$'}batch",
                  "interaction": "${services}API_MKT_INTERACTION_SRV/${'$'}batch",
                  "offer": "${services}API_MKT_OFFER_DISCOVERY_SRV/",
                  "recommendations": "${services}API_MKT_OFFER_DISCOVERY_SRV/RecommendationRequests",
                  "coupon": "${services}API_MKT_COUPON_SRV/CouponRedemption",
                  "wallet": "${services}API_MKT_WALLET_SRV/WalletToken"},
         "tracker": {"url": "http://127.0.0.1:18081/middleware", "enabled": true, "scheme": "$tracker"}}
    """.trimIndent()
}

/** A new client each test: the SDK shares one, and no test is to start on a connection another left. */
fun freshMarketingHttpClient() = YmktHttpClient.getInstance().setHttpClient(DefaultHttpClient())

/** The keystore and both servers the app talks to, for one test. */
class StandIns : ExternalResource() {
    lateinit var marketing: MarketingServerStandIn
    lateinit var shop: ShopBackendStandIn

    override fun before() {
        AndroidKeyStoreStandIn.install()
        freshMarketingHttpClient()
        marketing = MarketingServerStandIn(MARKETING_USER, MARKETING_PASSWORD)
        shop = ShopBackendStandIn()
    }

    override fun after() {
        // Both servers close after every test, so the fixed ports used in the URLs can be bound
        // again by the next one.
        marketing.close()
        shop.close()
    }
}

/** MainActivity as a launcher or [intent] starts it, with its web view. */
fun startMainActivity(intent: Intent? = null): Pair<MainActivity, WebView> {
    val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    // setup() takes the activity through its lifecycle, and idling then runs whatever that posted
    // to the main looper.
    shadowOf(Looper.getMainLooper()).idle()
    return activity to activity.findViewById(R.id.main_web_view)
}

/** What the web view client does when the page at [url] has loaded. */
fun finishPage(webView: WebView, url: String) {
    // This calls the registered client by hand, in place of a real page load finishing.
    shadowOf(webView).webViewClient.onPageFinished(webView, url)
}
