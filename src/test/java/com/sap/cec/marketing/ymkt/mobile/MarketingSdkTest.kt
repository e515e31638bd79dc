/*
 * Exercises the marketing SDK end to end under Robolectric against MarketingServerStandIn, a local
 * server built with the same user and password that marketingConfig puts in the config JSON.
 * Before each test a new server starts and the SDK's shared HTTP client is replaced, so no
 * connection carries over; afterwards the server is closed. Each test first calls
 * SAPMarketing.setup with a config, and may call it again to switch scheme or tracker. Synchronous
 * calls such as onboarding and interaction batches are checked by status and by the batch parts
 * the server recorded; callback calls are awaited with awaitOnMain, which idles the main looper
 * where Volley delivers.
 */
package com.sap.cec.marketing.ymkt.mobile

import android.content.Context
import com.bradedex.MARKETING_PASSWORD
import com.bradedex.MARKETING_USER
import com.bradedex.awaitOnMain
import com.bradedex.freshMarketingHttpClient
import com.bradedex.marketingConfig
import com.bradedex.stubs.MarketingServerStandIn
import com.android.volley.NetworkDispatcher
import com.google.gson.JsonObject
import com.sap.cec.marketing.ymkt.mobile.callback.CouponResponse
import com.sap.cec.marketing.ymkt.mobile.callback.OfferCallback
import com.sap.cec.marketing.ymkt.mobile.callback.OfferRecommendationResponse
import com.sap.cec.marketing.ymkt.mobile.callback.WalletCallback
import com.sap.cec.marketing.ymkt.mobile.client.AndroidAdvertisingClient
import com.sap.cec.marketing.ymkt.mobile.client.RestClient
import com.sap.cec.marketing.ymkt.mobile.configuration.SAPMarketing
import com.sap.cec.marketing.ymkt.mobile.exceptions.SAPMarketingUnconfiguredException
import com.sap.cec.marketing.ymkt.mobile.interactions.InteractionOrchestrator
import com.sap.cec.marketing.ymkt.mobile.offers.OfferDiscoveryService
import com.sap.cec.marketing.ymkt.mobile.offers.model.CouponModel
import com.sap.cec.marketing.ymkt.mobile.offers.model.OfferContent
import com.sap.cec.marketing.ymkt.mobile.offers.recommendation.Results
import com.sap.cec.marketing.ymkt.mobile.onboarding.CustomerOnboardingOrchestrator
import com.sap.cec.marketing.ymkt.mobile.responsehandler.ResponseHandler
import com.sap.cec.marketing.ymkt.mobile.tracker.model.DirectTracker
import com.sap.cec.marketing.ymkt.mobile.tracker.model.MiddlewareTracker
import com.sap.cec.marketing.ymkt.mobile.tracker.model.NotificationViewed
import com.sap.cec.marketing.ymkt.mobile.tracker.model.OfferDisplayed
import com.sap.cec.marketing.ymkt.mobile.tracker.model.OfferViewed
import java.util.concurrent.Executors
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MarketingSdkTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Recreated for each test, so parts() and hits() hold only that test's traffic.
     */
    private lateinit var server: MarketingServerStandIn

    @Before
    fun start() {
        server = MarketingServerStandIn(MARKETING_USER, MARKETING_PASSWORD)
        freshMarketingHttpClient()
    }

    @After
    fun stop() = server.close()

    /**
     * Builds one onboarding batch for contactId: origin data, an additional ID with characters
     * that need escaping in an OData key, a marketing permission, a marketing area and the
     * app-installed interaction, then runs it and returns the response.
     */
    private fun onboard(contactId: String) = CustomerOnboardingOrchestrator()
        .initialize(contactId, "MOBILE_APP_TOKEN")
        .withAdditionalId("o'neil shop#1/it@example.com", "EMAIL")
        .withMarketingPermission("shopper@example.com", "EMAIL", "EMAIL", "IT", "true")
        .withMarketingArea("IT")
        .setAppInstalledInteraction("com.passioneunghie")
        .execute()

    @Test
    fun setupPicksTrackerAndUnconfiguredUseThrows() {
        // Clears the SDK's private singleton field by reflection so the next getInstance has no
        // configuration, whatever an earlier test in the same JVM set up.
        SAPMarketing::class.java.getDeclaredField("sapMarketing").apply { isAccessible = true }.set(null, null)
        try {
            SAPMarketing.getInstance().configuration
            throw AssertionError("an unconfigured SDK answered")
        } catch (expected: SAPMarketingUnconfiguredException) {
        }
        // The tracker entry of the config decides the trackable type: DIRECT and MIDDLEWARE each
        // give their own class.
        assertTrue(SAPMarketing.getInstance().setup(marketingConfig(tracker = "DIRECT")).configuration.trackable is DirectTracker)
        assertTrue(SAPMarketing.getInstance().setup(marketingConfig(tracker = "MIDDLEWARE")).configuration.trackable is MiddlewareTracker)
        // The log switches return the instance, so the flag is read straight off the call.
        assertTrue(SAPMarketing.getInstance().enableDetailedLogs().isDetailedLogsEnabled)
        assertEquals(false, SAPMarketing.getInstance().disableDetailedLogs().isDetailedLogsEnabled)
    }

    @Test
    fun onboardingStoresContactAndAppInstalledUnderEachScheme() {
        // The same onboarding must succeed under all three schemes; a contact ID per scheme lets
        // each round's parts be picked out of the server's growing record.
        for (scheme in listOf("BASIC", "CSRF", "OAUTH")) {
            SAPMarketing.getInstance().setup(marketingConfig(scheme = scheme))
            val status = onboard("token-$scheme").responseStatus
            assertTrue("$scheme answered $status", status in 200..299)
            // Parts match on their ContactID key or on InteractionContactId in the body, since the
            // interaction part carries the contact in its body.
            val parts = server.parts().filter { it.keys["ContactID"] == "token-$scheme" || it.body.get("InteractionContactId")?.asString == "token-$scheme" }
            // The order is asserted too, so the batch must keep the order the builder calls were
            // made in.
            assertEquals(
                listOf("ContactOriginData", "AdditionalIDs", "MarketingPermissions", "MarketingAreas", "Interactions"),
                parts.map { it.entitySet },
            )
            assertEquals("MOBILE_APP_TOKEN", parts[0].keys["ContactOrigin"])
            assertEquals("o'neil shop#1/it@example.com", parts[1].keys["InteractionContactAdditionalExternalID"])
            assertEquals("MOB_APP_INSTALLED", parts[4].body.get("InteractionType").asString)
        }
    }

    @Test
    fun onboardingErrorsGiveTheirStatus() {
        SAPMarketing.getInstance().setup(marketingConfig())
        // An empty contact ID gets 400; a wrong password under CSRF gives 0 rather than an HTTP
        // code, and scheme NONE gets 401. None of the three leaves a stored part on the server.
        assertEquals(400, onboard("").responseStatus)
        SAPMarketing.getInstance().setup(marketingConfig(scheme = "CSRF", password = "wrong"))
        assertEquals(0, onboard("token-refused").responseStatus)
        SAPMarketing.getInstance().setup(marketingConfig(scheme = "NONE"))
        assertEquals(401, onboard("token-no-auth").responseStatus)
        assertTrue(server.parts().isEmpty())
    }

    @Test
    fun interactionsAreStoredInOneBatch() {
        SAPMarketing.getInstance().setup(marketingConfig(scheme = "CSRF"))
        // Both interactions go out in one batch and are stored in the order they were added; the
        // extra map's SourceObjectId lands in the second part's body.
        val response = InteractionOrchestrator()
            .addInteraction("MOBILE_APP", "token-1", "MOBILE_APP_TOKEN", "OFFER_CLICK", "IT")
            .addInteraction("MOBILE_APP", "token-1", "MOBILE_APP_TOKEN", "MOB_APP_NOTIF_VIEWED", "IT", hashMapOf("SourceObjectId" to "N-1"))
            .execute()
        assertTrue(response.responseStatus in 200..299)
        assertEquals(listOf("OFFER_CLICK", "MOB_APP_NOTIF_VIEWED"), server.parts().map { it.body.get("InteractionType").asString })
        assertEquals("N-1", server.parts()[1].body.get("SourceObjectId").asString)
    }

    @Test
    fun trackersHitTheRewrittenUrls() {
        // A link on an outside host: under the middleware tracker the hit goes to the configured
        // middleware URL with the link's path appended, as the first expected hit shows.
        val link = "https://tenant.example.com/sap/public/cuan/link/100/ABC"
        SAPMarketing.getInstance().setup(marketingConfig(tracker = "MIDDLEWARE"))
        val responses = mutableListOf<ResponseHandler>()
        OfferViewed(context).apply { setTrackingURL(link) }.execute { responses.add(it) }
        // Each tracker call is awaited before the next starts, so the server's hits arrive in a
        // fixed order.
        awaitOnMain { responses.firstOrNull() }
        // setup runs again to switch to the direct tracker, which hits the link URL itself.
        SAPMarketing.getInstance().setup(marketingConfig(tracker = "DIRECT"))
        val direct = "http://127.0.0.1:18081/sap/public/cuan/link/100/DEF"
        OfferDisplayed(context, SAPMarketing.getInstance().configuration).apply { setTrackingURL(direct) }.execute { responses.add(it) }
        awaitOnMain { responses.getOrNull(1) }
        NotificationViewed(context).apply { setTrackingURL(direct) }.execute { responses.add(it) }
        awaitOnMain { responses.getOrNull(2) }
        assertEquals(listOf(200, 200, 200), responses.map { it.responseStatus })
        // The type column shows OfferViewed sent as OFFER_CLICK and OfferDisplayed as
        // OFFER_DISPLAY, while NotificationViewed sends none.
        assertEquals(
            listOf(
                "/middleware/sap/public/cuan/link/100/ABC" to "OFFER_CLICK",
                "/sap/public/cuan/link/100/DEF" to "OFFER_DISPLAY",
                "/sap/public/cuan/link/100/DEF" to null,
            ),
            server.hits().map { it.path to it.type },
        )
    }

    @Test
    fun offersByPostalCodePositionAndCoupon() {
        SAPMarketing.getInstance().setup(marketingConfig(scheme = "CSRF"))
        val byPostalCode = mutableListOf<List<OfferContent>>()
        val offerCallback = object : OfferCallback {
            override fun onSuccess(offerItems: List<OfferContent>) { byPostalCode.add(offerItems) }
            override fun onError(errorMessage: String) = throw AssertionError(errorMessage)
        }
        // Postal code 20121 gives OF-1, OF-2 and OF-5, each carrying the marketing location key of
        // the location found; 00184 gives only OF-4.
        OfferDiscoveryService.fetchOfferContentsByPostalCode(context, "20121", 5, offerCallback)
        assertEquals(listOf("OF-1", "OF-2", "OF-5"), awaitOnMain { byPostalCode.firstOrNull() }.map { it.offerId })
        assertEquals("ML-MILANO-01", byPostalCode[0][0].search.marketingLocationKey)
        OfferDiscoveryService.fetchOfferContentsByPostalCode(context, "00184", 5, offerCallback)
        assertEquals(listOf("OF-4"), awaitOnMain { byPostalCode.getOrNull(1) }.map { it.offerId })

        var byPosition: List<Results>? = null
        // Latitude and longitude go as strings; the answer is OF-4, the same offer the 00184
        // postal code found.
        OfferDiscoveryService.fetchOfferContentsByLatLong(context, "SCENARIO_1", "41.9", "12.5", "IT", object : OfferRecommendationResponse {
            override fun response(recommendationItems: List<Results>) { byPosition = recommendationItems }
            override fun onError(errorMessage: String) = throw AssertionError(errorMessage)
        })
        assertEquals(listOf("OF-4"), awaitOnMain { byPosition }.map { it.offerId })

        // Holds a list on success or the error message on failure, so both outcomes land in one
        // ordered list.
        val coupons = mutableListOf<Any>()
        val couponCallback = object : CouponResponse {
            override fun onSuccess(couponItems: List<CouponModel>) { coupons.add(couponItems) }
            override fun onError(errorMessage: String) { coupons.add(errorMessage) }
        }
        OfferDiscoveryService.fetchOfferContentsByCouponCode(context, "WELCOME10", couponCallback)
        assertEquals("WELCOME10", (awaitOnMain { coupons.firstOrNull() } as List<*>).filterIsInstance<CouponModel>().single().couponCode)
        // One at a time: the SDK's requests share one HTTP client for their tokens.
        OfferDiscoveryService.fetchOfferContentsByCouponCode(context, "UNKNOWN", couponCallback)
        assertTrue(awaitOnMain { coupons.getOrNull(1) } is String)
        // The requests share one Volley queue and its four dispatchers.
        assertTrue(Thread.getAllStackTraces().keys.count { it is NetworkDispatcher } <= 4)
    }

    @Test
    fun failedOfferRequestsReachTheCallback() {
        // The callback fails the test on any success, so each case must end in onError.
        val errors = mutableListOf<String>()
        val callback = object : OfferCallback {
            override fun onSuccess(offerItems: List<OfferContent>) = throw AssertionError("offers arrived: $offerItems")
            override fun onError(errorMessage: String) { errors.add(errorMessage) }
        }
        // A wrong password fails authentication, and the error text names AuthFailureError, the
        // Volley error class.
        SAPMarketing.getInstance().setup(marketingConfig(password = "wrong"))
        OfferDiscoveryService.fetchOfferContentsByPostalCode(context, "20121", 5, callback)
        assertTrue(awaitOnMain { errors.firstOrNull() }.contains("AuthFailureError"))
        // No location has this postal code, so the chained offer query has no valid filter.
        SAPMarketing.getInstance().setup(marketingConfig())
        OfferDiscoveryService.fetchOfferContentsByPostalCode(context, "99999", 5, callback)
        assertTrue(awaitOnMain { errors.getOrNull(1) }.contains("ClientError"))
    }

    @Test
    fun walletTokenIsTheServersOwn() {
        SAPMarketing.getInstance().setup(marketingConfig(scheme = "OAUTH"))
        var token: String? = null
        RestClient.getInstance().fetchJWT(context, "OC-7", "shopper-1", object : WalletCallback {
            override fun onSuccess(walletAddition: JSONObject) { token = walletAddition.getString("token") }
            override fun onError(errorMessage: String) = throw AssertionError(errorMessage)
        })
        // The claims hold only the offer class ID and user identifier given to fetchJWT.
        val claims = JsonObject().apply {
            addProperty("offerClassId", "OC-7")
            addProperty("userIdentifier", "shopper-1")
        }
        assertEquals(MarketingServerStandIn.walletToken(claims, MARKETING_PASSWORD), awaitOnMain { token })
    }

    @Test
    fun advertisingIdIsNullWithoutPlayServices() {
        // The client is submitted to a single-thread executor and its result read with get(),
        // which must be null here; the executor is shut down in finally so a failure does not
        // leave its thread running.
        val executor = Executors.newSingleThreadExecutor()
        try {
            assertNull(executor.submit(AndroidAdvertisingClient(context)).get())
        } finally {
            executor.shutdown()
        }
    }
}
