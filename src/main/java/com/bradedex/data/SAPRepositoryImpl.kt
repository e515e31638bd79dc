/*
 * Drives the marketing SDK. setup() hands it the configuration JSON, init() onboards the current
 * push token as a contact and records it, and the two tracking methods report a tracking URL.
 * getDeepLinkTarget and getTrackingURL pull those two values out of a push message's data, giving
 * "" when a key is absent.
 */
package com.bradedex.data

import android.content.Context
import android.content.SharedPreferences
import com.bradedex.domain.repo.FirebaseTokenManager
import com.bradedex.domain.repo.SAPRepository
import com.bradedex.passioneunghie.BuildConfig
import com.sap.cec.marketing.ymkt.mobile.configuration.SAPMarketing
import com.sap.cec.marketing.ymkt.mobile.contact.model.BaseIDOrigin
import com.sap.cec.marketing.ymkt.mobile.onboarding.CustomerOnboardingOrchestrator
import com.sap.cec.marketing.ymkt.mobile.tracker.model.NotificationViewed
import com.sap.cec.marketing.ymkt.mobile.tracker.model.OfferViewed
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The app's marketing over the SDK: the device's push token is the marketing contact.
 */
class SAPRepositoryImpl @Inject constructor(
    private val context: Context,
    private val firebaseTokenManager: FirebaseTokenManager,
    private val prefs: SharedPreferences
) : SAPRepository {

    override val deepLinkTargetKey: String = "deep_link"
    override val trackingUrlKey: String = "tracking_url"

    /**
     * Serializes init(). A second caller waits, then finds the token already recorded and returns
     * without onboarding it twice.
     */
    private val onboarding = Mutex()

    override fun setup(config: String) {
        SAPMarketing.getInstance().setup(config)
    }

    /**
     * Onboards the current token once; the token counts as onboarded on a 2xx answer.
     */
    override suspend fun init() = onboarding.withLock {
        val token = firebaseTokenManager.getCurrentToken()
        // An empty token means none has been saved yet, since getCurrentToken gives "" when the
        // key is absent. A token equal to the recorded one was already onboarded. A new token, for
        // example after a refresh, does not match and is onboarded again.
        if (token.isEmpty() || token == prefs.getString(KEY_ONBOARDED_TOKEN, null)) return@withLock
        val response = CustomerOnboardingOrchestrator()
            .initialize(token, BaseIDOrigin.MOBILE_CHANNEL)
            .setAppInstalledInteraction(BuildConfig.APPLICATION_ID)
            .execute()
        // Only a 2xx answer records the token. On 401, for example, nothing is saved, so the next
        // init() tries again.
        if (response.responseStatus in 200..299) {
            prefs.edit().putString(KEY_ONBOARDED_TOKEN, token).apply()
        }
    }

    override fun getDeepLinkTarget(data: Map<String, String>): String = data[deepLinkTargetKey] ?: ""

    override fun getTrackingURL(data: Map<String, String>): String = data[trackingUrlKey] ?: ""

    override fun offerViewed(trackingURL: String) {
        OfferViewed(context).apply { setTrackingURL(trackingURL) }.execute()
    }

    override fun notificationViewed(trackingURL: String) {
        NotificationViewed(context).apply { setTrackingURL(trackingURL) }.execute()
    }

    companion object {
        private const val KEY_ONBOARDED_TOKEN = "sap_onboarded_token"
    }
}
