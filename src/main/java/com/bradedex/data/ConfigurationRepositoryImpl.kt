/*
 * Posts the current push token and shop session as JSON to the shop backend under the home URL,
 * and reports whether the backend accepted them. The post runs on the IO dispatcher because
 * OkHttp's execute() blocks the calling thread.
 */
package com.bradedex.data

import com.bradedex.data.model.TokenInitialize
import com.bradedex.domain.Configuration
import com.bradedex.domain.repo.ConfigurationRepository
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * Binds a push token to a shop session on the shop's backend.
 */
class ConfigurationRepositoryImpl @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val configuration: Configuration
) : ConfigurationRepository {

    /**
     * True only on a 2xx answer; any other answer or an I/O failure gives false.
     */
    override suspend fun init(token: String, sess: String): Boolean = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url(configuration.getHomeUrl() + TOKEN_INITIALIZE_PATH)
            .post(Gson().toJson(TokenInitialize(sess, token)).toRequestBody(JSON))
            .build()
        try {
            okHttpClient.newCall(request).execute().use { it.isSuccessful }
        } catch (e: IOException) {
            Timber.e(e)
            false
        }
    }

    companion object {
        private const val TOKEN_INITIALIZE_PATH = "app/token/initialize"
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
