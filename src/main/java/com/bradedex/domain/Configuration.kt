/*
 * Supplies the URL allow-list check, home URL and SAP configuration JSON.
 */
package com.bradedex.domain

interface Configuration {
    fun isWhiteListAddress(url: String): Boolean
    fun getHomeUrl(): String
    fun getSapConfigurationJson(): String
}
