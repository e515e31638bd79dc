package com.bradedex

import android.os.Looper
import com.bradedex.stubs.AndroidKeyStoreStandIn
import com.bradedex.ui.main.MainActivity
import com.sap.cec.marketing.ymkt.mobile.configuration.SAPMarketing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Before
    fun keystore() = AndroidKeyStoreStandIn.install()

    @Test
    fun launcherOpensHomePage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = activity.findViewById<android.webkit.WebView>(com.bradedex.ui.R.id.main_web_view)
        assertEquals("http://127.0.0.1:18080/", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.userAgentString.endsWith(" app-pu-android"))
        assertEquals("MKT", SAPMarketing.getInstance().configuration.sourceSystem.system)
    }
}
