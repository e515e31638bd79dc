package com.bradedex

import android.os.Looper
import com.sap.cec.marketing.ymkt.mobile.client.YmktHttpClient
import org.apache.http.impl.client.DefaultHttpClient
import org.robolectric.Shadows.shadowOf

const val MARKETING_USER = "APP_USER"
const val MARKETING_PASSWORD = "app-secret"

/** Runs the main looper, where Volley and LiveData deliver, until [value] gives non-null. */
fun <T> awaitOnMain(timeoutMillis: Long = 15_000, value: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("nothing came within $timeoutMillis ms")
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

/** A new client each test: the SDK shares one, which a refused token fetch leaves holding its connection. */
fun freshMarketingHttpClient() = YmktHttpClient.getInstance().setHttpClient(DefaultHttpClient())
