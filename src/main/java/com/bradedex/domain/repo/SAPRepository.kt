/*
 * SAP setup from a configuration string, suspending initialisation, extraction of deep-link and
 * tracking values from data maps, and view reporting by tracking URL.
 */
package com.bradedex.domain.repo

interface SAPRepository {
    val deepLinkTargetKey: String
    val trackingUrlKey: String
    fun setup(config: String)
    suspend fun init()
    fun getDeepLinkTarget(data: Map<String, String>): String
    fun getTrackingURL(data: Map<String, String>): String
    fun offerViewed(trackingURL: String)
    fun notificationViewed(trackingURL: String)
}
