package com.bradedex.data

import android.content.Context
import android.net.Uri
import com.bradedex.domain.Configuration
import com.bradedex.ui.R
import javax.inject.Inject

/**
 * The app's settings, read from its resources: the home address, the hosts that stay in the web
 * view and the marketing SDK's JSON.
 */
class ConfigurationImpl @Inject constructor(private val context: Context) : Configuration {

    /**
     * Read once at construction; the host set is fixed for the life of this instance.
     */
    private val whiteListedHosts: Set<String> =
        context.resources.getStringArray(R.array.white_listed_hosts).toSet()

    /**
     * Exact host match: a subdomain of a listed host is not admitted, and a URL with no host gives
     * null, which is never in the set.
     */
    override fun isWhiteListAddress(url: String): Boolean = Uri.parse(url).host in whiteListedHosts

    override fun getHomeUrl(): String = context.getString(R.string.home_url)

    override fun getSapConfigurationJson(): String =
        context.resources.openRawResource(R.raw.sap_configuration).bufferedReader().use { it.readText() }
}
