/*
 * Hosts one WebView that shows the app's web content and routes navigation, deep links,
 * notification taps, downloads, sharing and file uploads around it. onCreate prepares the upload
 * handler, finds the view, observes social-link events from the view model, configures the WebView
 * and then handles the launch intent; onNewIntent repeats the intent handling for later intents.
 * Page navigations pass through shouldBlockUrl, which asks the view model about social apps and
 * in-WebView hosts and sends other links to external activities. File chooser requests go to
 * PhotoUploadHandler through a bottom sheet whose choice comes back through the Listener
 * callbacks.
 */
package com.bradedex.ui.main

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.DownloadManager
import android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bradedex.domain.SupportedApplicationsPackage
import com.bradedex.ui.HasViewModelFactory
import com.bradedex.ui.R
import com.bradedex.ui.isPackageInstalled
import com.bradedex.ui.photodelegates.LaunchMode
import com.bradedex.ui.photodelegates.PhotoUploadChooserSheetFragment
import com.bradedex.ui.photodelegates.PhotoUploadHandler
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import timber.log.Timber

class MainActivity : DaggerAppCompatActivity(), HasViewModelFactory,
    PhotoUploadChooserSheetFragment.Listener {

    /**
     * DaggerAppCompatActivity injects this inside its onCreate, so it is only usable after
     * super.onCreate has run.
     */
    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreate before the WebView loads anything, so the client callbacks below that
     * read it find it set.
     */
    lateinit var mainViewModel: MainViewModel
    /**
     * The reified type gives the class token; the provider returns the same instance for this
     * activity across configuration changes.
     */
    private inline fun <reified VM : ViewModel> getViewModel(): VM =
        ViewModelProvider(this, viewModelFactory)[VM::class.java]

    /**
     * Lazy, so the handler is built on first use in onCreate, when the activity is already
     * constructed.
     */
    private val photoUploadHandler: PhotoUploadHandler by lazy {
        PhotoUploadHandler(this)
    }

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first in onCreate, ahead of any page that could open a file chooser.
        photoUploadHandler.registerResultContracts()
        setContentView(R.layout.activity_main)
        mainViewModel = getViewModel()
        // Must come before setUpWebView and the intent handlers, which all read webView.
        bind()
        // Observed with the activity as lifecycle owner, so events are delivered only while it is
        // at least started.
        mainViewModel.social.observe(this) {
            handleSocialLinkClick(it)
        }
        // The two client properties are initialized at construction, before onCreate, so they are
        // non-null here.
        setUpWebView(webView, webViewClient, webChromeClient)
        // Loads either the intent's data URL or the starting URL; the notification handler then
        // may load a deep link on top, and that later load wins.
        handleOpenDeepLinkIntent(intent)
        handleNotificationIntent(intent)
    }

    /**
     * Reached when a SINGLE_TOP intent, such as one from getNotificationIntent, finds this
     * activity on top. An intent with no data reloads the starting URL before any notification
     * deep link is applied.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleOpenDeepLinkIntent(intent)
        handleNotificationIntent(intent)
    }
    override fun onBackPressed() {
        // Index 0 is the first page in history; only with an earlier entry does back navigate
        // inside the WebView, otherwise the default back behavior runs.
        if (webView.copyBackForwardList().currentIndex > 0) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onLaunchModeChosen(launchMode: LaunchMode) {
        photoUploadHandler.launchCorrectContract(launchMode)
    }

    /**
     * The handler decides whether the stored file-path callback must be cleared; a WebView file
     * chooser callback that is never answered keeps further choosers from opening.
     */
    override fun onDismiss() {
        photoUploadHandler.checkIfCallbackMustBeCleared()
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun setUpWebView(
        webView: WebView,
        webViewClient: WebViewClient,
        webChromeClient: WebChromeClient,
    ) {
        webView.apply {
            this.webViewClient = webViewClient
            this.webChromeClient = webChromeClient
            settings.apply {
                // Needed for the page's scripts and for the AndroidShareHandler bridge added
                // below.
                javaScriptEnabled = true
                allowFileAccess = true
                allowContentAccess = true
                // File URLs may not read other files or other origins, even though file access
                // itself is on.
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                domStorageEnabled = true
                databaseEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                // Every request from this WebView carries the default user agent plus the suffix,
                // e.g. "…Mobile Safari/537.36 app-pu-android".
                userAgentString = "${settings.userAgentString} app-pu-android"
                Timber.d("(!) new UA: ${settings.userAgentString}")
            }
            // Page scripts reach this activity as window.AndroidShareHandler; only
            // @JavascriptInterface methods, here share, are callable.
            addJavascriptInterface(this@MainActivity, "AndroidShareHandler")
            // Called when the WebView meets content it will not render; the download is handed to
            // the system DownloadManager with the page's cookies and user agent so it runs in the
            // same session.
            setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
                runCatching {
                    val cookieManager = CookieManager.getInstance()
                    // Null when no cookie is stored for the URL.
                    val cookie: String? = cookieManager.getCookie(url)
                    val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
                    DownloadManager.Request(Uri.parse(url)).apply {
                        setMimeType(mimeType)
                        addRequestHeader("cookie", cookie)
                        addRequestHeader("User-Agent", userAgent)
                        setDescription(getString(R.string.downloading_file))
                        setTitle(fileName)
                        setNotificationVisibility(VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                    }
                }.mapCatching { request ->
                    (getSystemService(DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
                }.onSuccess {
                    // Enqueueing happens in mapCatching, so failures while building or enqueuing
                    // the request both end in the onFailure log; the toast shows only after a
                    // successful enqueue.
                    Toast.makeText(
                        applicationContext,
                        R.string.downloading_file,
                        Toast.LENGTH_LONG
                    ).show()
                }.onFailure {
                    Timber.e(it)
                }
            })
        }
    }

    private fun bind() {
        webView = findViewById(R.id.main_web_view)
    }

    @JavascriptInterface
    fun share(url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, url)
        intent.type = "text/plain"
        // A null chooser title still shows the system picker, so the user chooses the target app
        // each time.
        startActivity(Intent.createChooser(intent, null))
    }

    private fun handleSocialLinkClick(uiSocial: MainViewModel.UiSocial) {
        // Mail uses a mailto compose intent; every other app gets ACTION_SEND pinned to its
        // package, which throws if that app is missing, hence the runCatching below.
        val intent =
            if (uiSocial.supportedApplicationsPackage == SupportedApplicationsPackage.MailPackage) {
                getMailIntent(uiSocial.url)
            } else {
                getActionSendTextPlainIntent(
                    appPackage = uiSocial.supportedApplicationsPackage.appPackage,
                    textContentExtra = uiSocial.url
                )
            }
        runCatching {
            startActivity(intent)
        }.onFailure {
            Timber.e("Failed intent open", it)
        }
    }

    private fun getInstalledSocialApplications(supportedApplications: List<SupportedApplicationsPackage>) =
        supportedApplications.filter {
             // Mail is kept unconditionally because it is reached through mailto rather than a
             // package; the others are kept only when installed.
             it == SupportedApplicationsPackage.MailPackage || isPackageInstalled(this, it.appPackage)
        }

    private fun getActionSendTextPlainIntent(
        appPackage: String,
        textContentExtra: String,
    ): Intent {
        return Intent(Intent.ACTION_SEND).apply {
            setPackage(appPackage)
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, textContentExtra)
        }
    }

    private fun getMailIntent(url: String): Intent {
        // A bare "mailto:" opens a compose screen in any mail app with no recipient and the URL as
        // subject.
        return Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_SUBJECT, url)
        }
    }

    private fun handleNotificationIntent(intent: Intent?) {
        // debug
        intent?.extras?.keySet()?.forEach {
            // The !! cannot fail here, as extras was non-null to reach this loop.
            Timber.d("(!) intent key: $it = ${intent.extras!!.get(it)}")
        }
        // end debug
        // handle tracking link
        intent?.extras?.getString(TRACKING_URL_EXTRA)?.takeIf { it.isNotBlank() }?.let {
            mainViewModel.notificationRead(it)
        }
        // handle deep link
        intent?.extras?.getString(DEEP_LINK_URL_EXTRA)?.takeIf { it.isNotBlank() }?.let {
            runCatching {
                // only web urls are loaded inside the web view
                if (URLUtil.isValidUrl(it)) {
                    val uri = Uri.parse(it)
                    if (uri.scheme.orEmpty().startsWith("http")) {
                        loadDeepLinkUrl(it)
                    }
                }
            }.onFailure { t ->
                Timber.e("Failed to open deep link url", t)
            }
        }
        // handle APP notification opening
        handleNotificationSystemIntent(intent)
    }

    private fun handleOpenDeepLinkIntent(intent: Intent?) {
        // Blank data counts as none; only then is the starting URL loaded, so data that is present
        // but not http(s) loads nothing.
        val url = intent?.data?.toString()?.takeIf {
            it.isNotBlank()
        }
        if (url != null) {
            // handle the open of external links
            runCatching {
                // only web urls are loaded inside the web view
                if (URLUtil.isValidUrl(url)) {
                    val uri = Uri.parse(url)
                    if (uri.scheme.orEmpty().startsWith("http")) {
                        loadDeepLinkUrl(url)
                    }
                }
            }.onFailure { t ->
                Timber.e("Failed to open deep link url", t)
            }
        } else {
            // otherwise load the starting url
            webView.loadUrl(mainViewModel.startingUrl)
        }
    }

    private fun handleNotificationSystemIntent(intent: Intent?) {
        // Same handling as above, but with key names from the view model, so intents built
        // elsewhere with those names are handled too; if both key sets carry a deep link, this
        // later load wins.
        intent?.extras?.getString(mainViewModel.trackingUrlKey)?.takeIf { it.isNotBlank() }?.let {
            mainViewModel.notificationRead(it)
        }
        // handle deep link
        intent?.extras?.getString(mainViewModel.deepLinkUrlKey)?.takeIf { it.isNotBlank() }?.let {
            runCatching {
                // only web urls are loaded inside the web view
                if (URLUtil.isValidUrl(it)) {
                    val uri = Uri.parse(it)
                    if (uri.scheme.orEmpty().startsWith("http")) {
                        loadDeepLinkUrl(it)
                    }
                }
            }.onFailure { t ->
                Timber.e("Failed to open deep link url", t)
            }
        }
    }

    private fun loadDeepLinkUrl(url: String) {
        // The view model decides whether the URL opens inside the app; otherwise ACTION_VIEW
        // throws when no app can open it, which each caller's runCatching logs.
        if (mainViewModel.shouldStayInWebView(url)) {
            webView.loadUrl(url)
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            Timber.d("(!) UA: ${webView.settings.userAgentString}")
            url?.let {
                // Reports every finished page URL to the view model.
                mainViewModel.pageLoaded(it)
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            // Returning true cancels the WebView's own load; false lets it proceed.
            return shouldBlockUrl(request?.url?.toString())
        }

        // deprecated method
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Older API levels call this overload, so both route to the same decision.
            return shouldBlockUrl(url)
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler,
            host: String?,
            realm: String?,
        ) {
            // The default implementation cancels the authentication request.
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }

        // This overload is only called on API 23 and above; the one below serves older levels.
        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
            Timber.d("(!) onReceivedError \n${request?.url} \n${error?.description}")
        }

        // deprecated method
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?,
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            Timber.d("(!) onReceivedError \n$failingUrl \n$description \n$errorCode")
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
            Timber.d("(!) onReceivedHttpError \n$request \n${errorResponse?.statusCode}")
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?,
        ) {
            Timber.d("(!) onReceivedSslError \n${error?.primaryError}")
            // The default implementation cancels the load after the error is logged.
            super.onReceivedSslError(view, handler, error)
        }
    }

    private val webChromeClient = object : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams,
        ): Boolean {
            // Cleared first so state from an earlier chooser cannot answer this new request.
            photoUploadHandler.reset()
            photoUploadHandler.setFilePathCallback(filePathCallback)
            PhotoUploadChooserSheetFragment().show(
                supportFragmentManager,
                "ChooserSheet"
            )
            // True claims the callback, so the handler must later answer it.
            return true
        }
    }

    private fun shouldBlockUrl(url: String?): Boolean {
        // Checks in order: AddThis share link, installed social app, in-WebView host, and
        // otherwise an external app. A null URL is blocked.
        if (url != null) {
            // find the domain of adthis.com sharing urls
            if (isAddThisSharingUrl(Uri.parse(url))) {
                return true
            }
            // else find if a supported social link has been clicked.
            if (mainViewModel.isSocialSupported(url, getInstalledSocialApplications(mainViewModel.supportedApplications))) {
                return true
            }
            // else check if it should stay in webView
            if (mainViewModel.shouldStayInWebView(url)) {
                return false
            }
            // otherwise open the url in an external browser.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            runCatching {
                startActivity(intent)
            }.onFailure {
                Timber.e("Failed intent open", it)
            }
            // Blocked even when the external launch failed, so the WebView never loads such a URL
            // itself.
            return true
        }
        return true
    }

    private fun isAddThisSharingUrl(url: Uri?): Boolean {
        // find the domain of adthis.com sharing urls
        val isAddThisSharingUrl = url?.authority == ADD_THIS_DOMAIN
        // handle the add this sharing url
        if (isAddThisSharingUrl) {
            // Encoded, so the page's own query and fragment stay inside the url parameter.
            val currentBrowserURL = Uri.encode(webView.url.orEmpty())
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("$ADD_THIS_SHARE_API$currentBrowserURL")
            startActivity(intent)
            return true
        }
        return false
    }

    companion object {
        private const val ADD_THIS_DOMAIN = "s7.addthis.com"
        private const val ADD_THIS_SHARE_API = "http://api.addthis.com/oexchange/0.8/offer?url="
        /**
         * Extra keys shared by getNotificationIntent and handleNotificationIntent.
         */
        private const val TRACKING_URL_EXTRA = "TRACKING_URL_EXTRA"
        private const val DEEP_LINK_URL_EXTRA = "DEEP_LINK_URL_EXTRA"

        /**
         * Builds the tap intent for a notification; with SINGLE_TOP an instance already on top
         * receives it in onNewIntent instead of a new copy starting.
         */
        fun getNotificationIntent(context: Context, trackingURL: String, deepLinkTarget: String): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra(TRACKING_URL_EXTRA, trackingURL)
                putExtra(DEEP_LINK_URL_EXTRA, deepLinkTarget)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        }
    }
}
