/*
 * Turns web-page events from the app's web view into app actions: detecting share links, syncing
 * the logged-in session with the push token manager, and setting up SAP tracking.
 * isSocialSupported parses a URL, picks an installed share target through the social use case, and
 * posts a one-shot UiSocial event that the UI reads through social. pageLoaded reads the page's
 * cookies, refreshes the Firebase token when they show a logged-in user, and re-runs the SAP
 * repository setup off the main thread.
 */
package com.bradedex.ui.main

import android.net.Uri
import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradedex.domain.Configuration
import com.bradedex.domain.GetCookiesUseCase
import com.bradedex.domain.GetSessionIdFromCookieUseCase
import com.bradedex.domain.GetSocialShareUseCase
import com.bradedex.domain.IsLoggedUseCase
import com.bradedex.domain.SetUpSAPUseCase
import com.bradedex.domain.SupportedApplicationsPackage
import com.bradedex.domain.repo.FirebaseTokenManager
import com.bradedex.domain.repo.SAPRepository
import com.bradedex.ui.extensions.EventLiveData
import com.bradedex.ui.extensions.postEvent
import com.bradedex.ui.extensions.unwrapEvent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class MainViewModel @Inject constructor(
    // Social
    private val getSocialShareUseCase: GetSocialShareUseCase,
    // Cookies
    private val getCookiesUseCase: GetCookiesUseCase,
    private val isLoggedUseCase: IsLoggedUseCase,
    // Misc
    private val firebaseTokenManager: FirebaseTokenManager,
    private val configuration: Configuration,
    // SAP
    setUpSAPUseCase: SetUpSAPUseCase,
    private val sapRepository: SAPRepository,
    private val getSessionIdFromCookieUseCase: GetSessionIdFromCookieUseCase
) : ViewModel() {

    /**
     * Holds each share request as an Event, so a posted value is delivered once even after the
     * observer is re-created.
     */
    private val socialLiveData: EventLiveData<UiSocial> = EventLiveData()

    init {
        // Runs once per ViewModel instance, before any page is loaded.
        setUpSAPUseCase()
    }

    //region: Misc
    val startingUrl: String get() = configuration.getHomeUrl()

    /**
     * A new list is built on every read, always with these four packages.
     */
    val supportedApplications: List<SupportedApplicationsPackage> get() = listOf(
        SupportedApplicationsPackage.FacebookPackage,
        SupportedApplicationsPackage.MailPackage,
        SupportedApplicationsPackage.TwitterPackage,
        SupportedApplicationsPackage.WhatsAppPackage
    )
    //endregion

    //region: Social
    val social: LiveData<UiSocial> get() = socialLiveData.unwrapEvent()
    //endregion

    //region: SAP
    val trackingUrlKey: String get() = sapRepository.trackingUrlKey

    /**
     * Exposed with trackingUrlKey so the UI can read SAP keys without touching the repository.
     */
    val deepLinkUrlKey: String get() = sapRepository.deepLinkTargetKey

    //endregion

    //region: all other uses cases

    fun shouldStayInWebView(url: String) = configuration.isWhiteListAddress(url)

    /**
     * Returns true only when an event was posted; callers can use false to mean the URL is not a
     * share request.
     */
    fun isSocialSupported(url: String, installedApplicationsPackage: List<SupportedApplicationsPackage>): Boolean {
        try {
            val parsedUrl: Uri = Uri.parse(url)
            // When "s" is present but matches no installed package, the let block yields Unit
            // (non-null), so the mail branch below is skipped.
            parsedUrl.getQueryParameter(KEY_SOCIAL_QUERY_PARAM)?.let {
                val socialPackage = getSocialShareUseCase(it, installedApplicationsPackage)
                if (socialPackage != null) {
                    // Updating Live Data
                    socialLiveData.postEvent(UiSocial(socialPackage, getShareParam(url) ?: ""))
                    // social found!
                    return true
                } // else no social match
            } ?: run {
                // email case
                getShareMailParam(url)?.let {
                    // Example: a url param decoding to "mailto:?body=Hello" gives "Hello" here,
                    // posted only if the mail app is installed.
                    if (installedApplicationsPackage.contains(SupportedApplicationsPackage.MailPackage)) {
                        socialLiveData.postEvent(UiSocial(SupportedApplicationsPackage.MailPackage, it))
                        return true
                    }
                }
            }
        } catch (ex: UnsupportedOperationException) { }

        // Also reached when Uri.getQueryParameter throws UnsupportedOperationException, which
        // Android does for non-hierarchical URIs such as "mailto:".
        return false
    }

    fun notificationRead(trackingURL: String) {
        sapRepository.offerViewed(trackingURL)
    }

    fun pageLoaded(url: String?) {
        Timber.d("(!) pageLoaded: $url")
        // The result is null when the cookie manager has no cookies for this URL, and the login
        // check is then skipped.
        val cookieAsText: String? = CookieManager.getInstance()?.getCookie(url)

        val cookiesString: List<String>? = cookieAsText?.split("; ")
        val cookies: HashMap<String, String>? = cookiesString?.let { getCookiesUseCase(it) }

        // only the cookie names are logged, values may hold session data
        cookiesString?.forEach {
            Timber.d( "(!) cookie: ${it.substringBefore("=")}")
        }

        // user logged: updating Firebase binding token
        if (cookies != null && isLoggedUseCase(cookies))  {
            Timber.d( "(!) user logged -----")
            // Uses the raw "name=value" strings rather than the parsed map.
            getSessionIdFromCookieUseCase(cookiesString)?.let {
                firebaseTokenManager.update(it)
            }
        }

        // Runs again on every page load, on the IO dispatcher, and is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            sapRepository.init()
        }
    }
    //endregion

    //region: Private part
    /**
     * Getting share information: the decoded value of the url query parameter
     * of a shared link.
     *
     * @param url Url containing social information
     */
    private fun getShareParam(url: String): String? {
        // getQueryParameter already decodes once, and Uri.decode then decodes the result a second
        // time.
        val parsedUrl: Uri? = Uri.parse(url)
        return Uri.decode(parsedUrl?.getQueryParameter(KEY_URL_QUERY_PARAM))
    }

    // Text after the mail body key of the shared url, or null when it is blank
    private fun getShareMailParam(url: String): String? =
        getShareParam(url)?.substringAfter(KEY_URL_MAIL_QUERY_PARAM, "")?.let {
            // substringAfter with "" as the fallback makes a URL without "body=" end up null, the
            // same as an empty body.
            if (it.isBlank()) null else it
        }
    //endregion

    //region: Companion object
    companion object {
        /**
         * Query parameter names looked up in share URLs, for example "?s=...&url=...".
         */
        private const val KEY_SOCIAL_QUERY_PARAM = "s"
        private const val KEY_URL_QUERY_PARAM = "url"
        private const val KEY_URL_MAIL_QUERY_PARAM = "body="
    }
    //endregion

    data class UiSocial(
        val supportedApplicationsPackage: SupportedApplicationsPackage,
        val url: String
    )
}
