package com.bradedex.data

import android.content.SharedPreferences
import com.bradedex.domain.repo.ConfigurationRepository
import com.bradedex.domain.repo.FirebaseTokenManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps the push token in the encrypted preferences and binds it to the shop session once per
 * token and session pair.
 */
class FirebaseTokenManagerImpl @Inject constructor(
    private val prefs: SharedPreferences,
    private val configurationRepository: ConfigurationRepository
) : FirebaseTokenManager {

    /**
     * SupervisorJob: one failed update does not cancel the scope, so later updates still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val binding = Mutex()

    /**
     * A pair is remembered only once the backend accepted it, so a refused post is tried again on
     * a later call.
     */
    override fun update(sessionId: String) {
        scope.launch {
            // The lock keeps two updates for the same pair from both posting before either is
            // remembered.
            binding.withLock {
                val token = getCurrentToken()
                // Token "abc" and session "s1" give "abc:s1"; a new token or session changes the
                // pair, so the next update binds again.
                val pair = "$token:$sessionId"
                // && posts only when the stored pair differs; with no saved token the pair starts
                // with ":" and an empty token is posted.
                if (prefs.getString(KEY_BOUND_PAIR, null) != pair &&
                    configurationRepository.init(token, sessionId)
                ) {
                    prefs.edit().putString(KEY_BOUND_PAIR, pair).apply()
                }
            }
        }
    }

    override fun saveCurrentToken(token: String) {
        prefs.edit().putString(KEY_TOKEN, token).apply()
    }

    override fun getCurrentToken(): String = prefs.getString(KEY_TOKEN, "") ?: ""

    companion object {
        private const val KEY_TOKEN = "firebase_token"
        private const val KEY_BOUND_PAIR = "firebase_token_session"
    }
}
