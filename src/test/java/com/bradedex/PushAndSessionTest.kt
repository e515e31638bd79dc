/*
 * Runs the push service and MainActivity under Robolectric. standIns.shop records token bindings,
 * and standIns.marketing records onboarding batch parts and tracking hits. The tests check that a
 * token outlives its service instance and is bound and onboarded once, that a refused binding is
 * retried, and how push messages, notification taps and view links are handled.
 */
package com.bradedex

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.core.app.NotificationCompat
import com.bradedex.ui.FirebaseMessagingServiceImpl
import com.bradedex.ui.R
import com.bradedex.ui.main.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push tokens, the shop session, push messages and links. */
@RunWith(RobolectricTestRunner::class)
class PushAndSessionTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets new standIns, and bindings
     * or hits from one test never show up in the next.
     */
    @get:Rule
    val standIns = StandIns()

    private val home = "http://127.0.0.1:18080/"
    private val trackingUrl = "http://127.0.0.1:18081/sap/public/cuan/link/100/N1"
    private val deepLink = "http://127.0.0.1:18080/promo/spring"

    private fun messagingService() = Robolectric.buildService(FirebaseMessagingServiceImpl::class.java).create().get()

    /**
     * The data keys match SAPRepositoryImpl's deepLinkTargetKey and trackingUrlKey. With
     * notification set to true, the gcm.n keys also give the message a notification with a title
     * and a body.
     */
    private fun pushMessage(notification: Boolean) = RemoteMessage(Bundle().apply {
        if (notification) {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Spring sale")
            putString("gcm.n.body", "Gel polish -20%")
        }
        putString("tracking_url", trackingUrl)
        putString("deep_link", deepLink)
    })

    @Test
    fun newTokenIsKept() {
        val service = messagingService()
        service.onNewToken("token-new")
        // The token is read through a second, new service instance, so it must be stored in the
        // preferences rather than in the first service.
        assertEquals("token-new", messagingService().firebaseTokenManager.getCurrentToken())
    }

    @Test
    fun signedInPageBindsTokenToSessionOnce() {
        messagingService().onNewToken("token-signed-in")
        val (_, webView) = startMainActivity()
        // A page with only PHPSESSID set binds nothing: the final list holds no php-1 entry.
        CookieManager.getInstance().setCookie(home, "PHPSESSID=php-1")
        finishPage(webView, home)
        CookieManager.getInstance().setCookie(home, "customer_group=1")
        CookieManager.getInstance().setCookie(home, "frontend=front-1")
        // Once customer_group and frontend are set, the bound session is the frontend value. The
        // two finished pages after this must not post the pair again.
        finishPage(webView, home)
        finishPage(webView, home)
        awaitOnMain { standIns.shop.bindings().firstOrNull() }
        // After the first binding arrives, half a second more lets any duplicate post show up
        // before the list is checked. Each entry reads session=token.
        idleFor(500)
        assertEquals(listOf("front-1=token-signed-in"), standIns.shop.bindings())
    }

    @Test
    fun refusedBindingIsTriedAgain() {
        val tokenManager = messagingService().firebaseTokenManager
        tokenManager.saveCurrentToken("token-retry")
        // With the shop closed, the post fails, init() returns false and the pair is not
        // remembered.
        standIns.shop.close()
        tokenManager.update("sess-1")
        idleFor(500)
        standIns.shop = com.bradedex.stubs.ShopBackendStandIn()
        // This uses the same token and session as before. The pair is posted again only because
        // the refused one was never stored.
        tokenManager.update("sess-1")
        assertEquals("sess-1=token-retry", awaitOnMain { standIns.shop.bindings().firstOrNull() })
    }

    @Test
    fun pageLoadsOnboardTheTokenOnce() {
        messagingService().onNewToken("token-onboarded")
        val (_, webView) = startMainActivity()
        finishPage(webView, home)
        // Waits for the Interactions part before finishing a second page. SAPRepositoryImpl.init
        // then finds the token already recorded, so the parts stay at two.
        awaitOnMain { standIns.marketing.parts().find { it.entitySet == "Interactions" } }
        finishPage(webView, home)
        idleFor(500)
        val parts = standIns.marketing.parts()
        // One onboarding sends the contact part, keyed by token and origin, followed by the
        // app-installed interaction.
        assertEquals(listOf("ContactOriginData", "Interactions"), parts.map { it.entitySet })
        assertEquals("token-onboarded", parts[0].keys["ContactID"])
        assertEquals("MOBILE_APP_TOKEN", parts[0].keys["ContactOrigin"])
        assertEquals("MOB_APP_INSTALLED", parts[1].body.get("InteractionType").asString)
        assertEquals("com.passioneunghie", parts[1].body.get("MarketingArea").asString)
    }

    @Test
    fun pushWithNotificationIsTrackedAndShown() {
        val service = messagingService()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // A data-only message shows nothing.
        service.onMessageReceived(pushMessage(notification = false))
        assertTrue(notifications.allNotifications.isEmpty())

        service.onMessageReceived(pushMessage(notification = true))
        val hit = awaitOnMain { standIns.marketing.hits().firstOrNull() }
        // Receiving the message sends a hit on the tracking path with no type. A tap, checked in
        // the next test, sends OFFER_CLICK.
        assertEquals("/sap/public/cuan/link/100/N1" to null, hit.path to hit.type)
        val notification = notifications.allNotifications.single()
        assertEquals("Spring sale", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Gel polish -20%", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        // On Android 12 and later, a PendingIntent needs FLAG_IMMUTABLE or FLAG_MUTABLE, and this
        // one must be immutable.
        assertTrue(shadowOf(notification.contentIntent).flags and PendingIntent.FLAG_IMMUTABLE != 0)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        // The tap intent carries both values under TRACKING_URL_EXTRA and DEEP_LINK_URL_EXTRA,
        // which is what the next test opens.
        assertEquals(trackingUrl, tap.getStringExtra("TRACKING_URL_EXTRA"))
        assertEquals(deepLink, tap.getStringExtra("DEEP_LINK_URL_EXTRA"))
    }

    @Test
    fun notificationTapTracksTheClickAndOpensTheDeepLink() {
        val context = RuntimeEnvironment.getApplication()
        val (_, tapped) = startMainActivity(MainActivity.getNotificationIntent(context, trackingUrl, deepLink))
        assertEquals(deepLink, shadowOf(tapped).lastLoadedUrl)
        val hit = awaitOnMain { standIns.marketing.hits().firstOrNull() }
        assertEquals("/sap/public/cuan/link/100/N1" to "OFFER_CLICK", hit.path to hit.type)

        // When the system tray shows the notification, a tap delivers the data keys themselves as
        // extras. MainActivity must therefore also read tracking_url and deep_link directly, and
        // this tap is tracked as the second hit.
        val systemShown = Intent(context, MainActivity::class.java)
            .putExtra("tracking_url", trackingUrl).putExtra("deep_link", "$deepLink?from=tray")
        assertEquals("$deepLink?from=tray", shadowOf(startMainActivity(systemShown).second).lastLoadedUrl)
        awaitOnMain { standIns.marketing.hits().getOrNull(1) }

        // A deep link that is not a web address is not loaded, and the home page is loaded
        // instead.
        val notWeb = MainActivity.getNotificationIntent(context, "", "market://details?id=x")
        assertEquals(home, shadowOf(startMainActivity(notWeb).second).lastLoadedUrl)
    }

    @Test
    fun viewIntentOpensWhiteListedLinksInside() {
        val (_, listed) = startMainActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:18080/product/7")))
        assertEquals("http://127.0.0.1:18080/product/7", shadowOf(listed).lastLoadedUrl)

        val (activity, other) = startMainActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example.org/x")))
        // A host outside the white list loads nothing inside the web view. It is handed to another
        // app through ACTION_VIEW with the same address.
        assertNull(shadowOf(other).lastLoadedUrl)
        val outside = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://other.example.org/x", outside.action to outside.dataString)

        val running = Robolectric.buildActivity(MainActivity::class.java).setup()
        // A running activity takes the link through onNewIntent and loads it in its existing web
        // view.
        running.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:18080/cart")))
        assertEquals("http://127.0.0.1:18080/cart", shadowOf(running.get().findViewById<WebView>(R.id.main_web_view)).lastLoadedUrl)
    }
}
