/*
 * Drives MainActivity's web view under Robolectric and checks what the app does with the page's
 * requests: which URLs stay in the view and which go to other apps, share links, the system share
 * sheet, downloads and photo upload through the chooser sheet. Each test starts the activity with
 * startMainActivity, then calls the web view client, chrome client or download listener straight
 * from their shadows. It reads the outcome from the activity shadow's queue of started intents,
 * from the DownloadManager shadow or from a ValueCallback. Whenever a call can post work to the
 * main looper, the looper is idled before anything is read.
 */
package com.bradedex

import android.app.Activity
import android.app.DownloadManager
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import com.bradedex.ui.R
import com.bradedex.ui.main.MainActivity
import com.bradedex.ui.photodelegates.PhotoUploadChooserSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** What the page does in the web view: links, sharing, downloads and photo upload. */
@RunWith(RobolectricTestRunner::class)
class WebViewJobsTest {
    /**
     * A rule rather than setup code, so JUnit runs before() ahead of each test and after() even
     * when the test fails, which closes both servers whatever the outcome.
     */
    @get:Rule
    val standIns = StandIns()

    /**
     * Feeds url to the client as if the page navigated, and returns true when the client took the
     * link away from the web view. The looper is idled afterwards so anything the client posted
     * has run before the caller reads nextStartedActivity.
     */
    private fun navigate(webView: WebView, url: String?): Boolean {
        // This overload takes the URL as a bare string, which lets linkRules pass null.
        @Suppress("DEPRECATION")
        val blocked = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, url)
        shadowOf(Looper.getMainLooper()).idle()
        return blocked
    }

    /**
     * Registers a package with the shadow package manager so the app sees it as installed;
     * socialLinksOpenTheInstalledApp uses this to move a share link from the web view to a direct
     * send.
     */
    private fun install(activity: Activity, appPackage: String) =
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = appPackage })

    @Test
    fun linkRules() {
        val (activity, webView) = startMainActivity()
        // A URL on the shop's own host and port is left to the web view: false, and no activity
        // started.
        assertFalse(navigate(webView, "http://127.0.0.1:18080/catalog"))
        assertNull(shadowOf(activity).nextStartedActivity)

        // Any other host leaves the web view and goes to an outside activity, with the URL
        // unchanged as its data.
        assertTrue(navigate(webView, "https://other.example.org/page"))
        assertEquals("https://other.example.org/page", shadowOf(activity).nextStartedActivity.dataString)

        // A link to the share widget's static host is not followed; a share offer URL is opened
        // instead, carrying the shop root, percent-encoded, as its url parameter.
        assertTrue(navigate(webView, "http://s7.addthis.com/static/share"))
        assertEquals(
            "http://api.addthis.com/oexchange/0.8/offer?url=http%3A%2F%2F127.0.0.1%3A18080%2F",
            shadowOf(activity).nextStartedActivity.dataString,
        )
        // A null URL is also reported as handled, yet starts nothing.
        assertTrue(navigate(webView, null))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun socialLinksOpenTheInstalledApp() {
        val (activity, webView) = startMainActivity()
        val shared = Uri.encode(Uri.encode("http://127.0.0.1:18080/p/1"))
        val facebookLink = "http://127.0.0.1:18080/share?s=facebook&url=$shared"
        // Before the package is installed the share link stays in the web view, like any local
        // link.
        assertFalse(navigate(webView, facebookLink))
        assertNull(shadowOf(activity).nextStartedActivity)

        install(activity, "com.facebook.katana")
        // With the package installed the same link becomes an ACTION_SEND aimed at that package,
        // with the shared URL as its text.
        assertTrue(navigate(webView, facebookLink))
        val send = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_SEND, "com.facebook.katana", "http://127.0.0.1:18080/p/1"),
            listOf(send.action, send.`package`, send.getStringExtra(Intent.EXTRA_TEXT)))

        // s=mailto gives a SENDTO with the bare mailto: scheme, and the shared URL lands in the
        // subject, not the text.
        assertTrue(navigate(webView, "http://127.0.0.1:18080/share?s=mailto&url=$shared"))
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_SENDTO, "mailto:", "http://127.0.0.1:18080/p/1"),
            listOf(mail.action, mail.dataString, mail.getStringExtra(Intent.EXTRA_SUBJECT)))

        assertTrue(navigate(webView, "http://127.0.0.1:18080/share?url=" + Uri.encode("to=a@b.it&body=Look at this")))
        assertEquals("Look at this", shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun pageSharesThroughTheSystemSheet() {
        val (activity, _) = startMainActivity()
        // share() wraps an ACTION_SEND in a chooser, so the send intent is taken out of
        // EXTRA_INTENT before it is checked.
        activity.share("http://127.0.0.1:18080/p/2")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "http://127.0.0.1:18080/p/2", send.action to send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun downloadIsQueuedWithCookieAndAgent() {
        val (activity, webView) = startMainActivity()
        val file = "http://127.0.0.1:18080/media/catalog.pdf"
        // The cookie is set for the file's own URL, so that is the cookie the app must read back
        // for it and send with the request.
        CookieManager.getInstance().setCookie(file, "frontend=front-9")
        // The listener is called directly with URL, user agent, content disposition, mime type and
        // length, as the web view would when the page links a file.
        shadowOf(webView).downloadListener.onDownloadStart(file, "agent app-pu-android", "attachment; filename=catalog.pdf", "application/pdf", 100)
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals(file, request.uri.toString())
        // Headers are compared through a map, so their order does not matter; the cookie key is
        // lowercase, next to User-Agent.
        val headers = request.requestHeaders.associate { it.first to it.second }
        assertEquals("frontend=front-9", headers["cookie"])
        assertEquals("agent app-pu-android", headers["User-Agent"])
        // Only that the destination path contains Download is checked, not the full path.
        assertTrue(request.destination.toString().contains("Download"))
        assertEquals(activity.getString(R.string.downloading_file), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Stands in for the page's file-chooser callback and records each answer in order, null kept
     * as its own entry, so a test can tell a cancel (one null) from no answer at all (an empty
     * list).
     */
    private class Answers : ValueCallback<Array<Uri>> {
        val received = mutableListOf<List<Uri>?>()
        override fun onReceiveValue(value: Array<Uri>?) {
            received.add(value?.toList())
        }
    }

    /**
     * Asks the chrome client to open a chooser for several images and, after idling, fetches the
     * sheet the activity shows under its tag. The cast fails the test if no sheet was added.
     */
    private fun openChooser(activity: MainActivity, webView: WebView): Pair<Answers, PhotoUploadChooserSheetFragment> {
        val answers = Answers()
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN_MULTIPLE
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        }
        // true means the app took over the callback and answers it later.
        assertTrue(shadowOf(webView).webChromeClient.onShowFileChooser(webView, answers, params))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(PhotoUploadChooserSheetFragment.TAG) as PhotoUploadChooserSheetFragment
        return answers to sheet
    }

    /**
     * Clicks one of the sheet's buttons and lets any work the click posted run before the caller
     * reads the started activity.
     */
    private fun choose(sheet: PhotoUploadChooserSheetFragment, button: Int) {
        sheet.requireView().findViewById<Button>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun photoUploadAnswersThePage() {
        val (activity, webView) = startMainActivity()

        val (dismissed, sheet) = openChooser(activity, webView)
        // Dismissing the sheet without a choice still answers the page, with exactly one null.
        sheet.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<List<Uri>?>(null), dismissed.received)

        val (picked, pickSheet) = openChooser(activity, webView)
        choose(pickSheet, R.id.pick_photo)
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.action)
        // The two picked photos come back as ClipData items, not as the result's data URI, and
        // both must reach the page in order.
        val photos = listOf(Uri.parse("content://media/picker/1"), Uri.parse("content://media/picker/2"))
        val result = Intent().apply {
            clipData = ClipData.newRawUri(null, photos[0]).apply { addItem(ClipData.Item(photos[1])) }
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result)
        assertEquals(listOf<List<Uri>?>(photos), picked.received)

        val (shot, shotSheet) = openChooser(activity, webView)
        choose(shotSheet, R.id.take_photo)
        // The capture intent carries EXTRA_OUTPUT, a URI from the app's file provider whose path
        // lies under /tmp and starts with IMG_.
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE to "com.passioneunghie.fileprovider", camera.action to output.authority)
        assertTrue(output.path!!.startsWith("/tmp/IMG_"))
        // The camera result has no data intent; the page is answered with the output URI chosen
        // before the camera was started.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
        assertEquals(listOf<List<Uri>?>(listOf(output)), shot.received)

        val (cancelled, cancelSheet) = openChooser(activity, webView)
        choose(cancelSheet, R.id.take_photo)
        // A cancelled capture answers null, the same as a dismissed sheet.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(listOf<List<Uri>?>(null), cancelled.received)
    }
}
