/*
 * Starts MainActivity under Robolectric and checks what launch sets up: the home page, the web
 * view settings, the marketing SDK configuration, the shared dependency graph and the back button.
 * startMainActivity returns the activity together with its web view.
 */
package com.bradedex

import com.bradedex.stubs.AndroidKeyStoreStandIn
import com.bradedex.ui.FirebaseMessagingServiceImpl
import com.bradedex.ui.di.DaggerViewModelProviderFactory
import com.bradedex.ui.main.MainViewModel
import com.sap.cec.marketing.ymkt.mobile.configuration.SAPMarketing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app as its launcher starts it: the home page, the dependency graph, and back. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * The encrypted preferences create their master key in the Android keystore, so
     * AndroidKeyStoreStandIn.install runs before every test.
     */
    @Before
    fun keystore() = AndroidKeyStoreStandIn.install()

    @Test
    fun launcherOpensHomePageWithMarketingConfigured() {
        val (_, webView) = startMainActivity()
        assertEquals("http://127.0.0.1:18080/", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.userAgentString.endsWith(" app-pu-android"))
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(shadowOf(webView).getJavascriptInterface("AndroidShareHandler") != null)
        // This reads the configuration back from the SAPMarketing instance. The launch has already
        // passed it the raw configuration JSON.
        val source = SAPMarketing.getInstance().configuration.sourceSystem
        assertEquals("CSRF", source.auth.scheme)
        assertEquals("http://127.0.0.1:18081/sap/opu/odata/sap/API_MKT_CONTACT_SRV/\$batch", source.urls.contact)
    }

    @Test
    fun activityAndServiceShareTheGraphsSingletons() {
        val (activity, _) = startMainActivity()
        assertTrue(activity.viewModelFactory is DaggerViewModelProviderFactory)
        // The service is built separately from the activity. assertSame on the two fields, read
        // from the view model by reflection, proves that both got the same FirebaseTokenManager
        // and SAPRepository objects.
        val service = Robolectric.buildService(FirebaseMessagingServiceImpl::class.java).create().get()
        fun held(name: String) = MainViewModel::class.java.getDeclaredField(name)
            .apply { isAccessible = true }.get(activity.mainViewModel)
        assertSame(held("firebaseTokenManager"), service.firebaseTokenManager)
        assertSame(held("sapRepository"), service.sapRepository)
    }

    @Test
    fun backWalksTheHistoryThenLeaves() {
        val (activity, webView) = startMainActivity()
        // Robolectric's web view keeps no history of its own: the two pages the user saw.
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:18080/")
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:18080/catalog")
        // With two history entries, the first back press goes back one page and leaves the
        // activity open. The second press finds no earlier page and finishes the activity.
        activity.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
