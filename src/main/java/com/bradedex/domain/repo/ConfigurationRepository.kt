/*
 * Suspending initialisation from a token and session that reports success as a Boolean.
 */
package com.bradedex.domain.repo

interface ConfigurationRepository {

    suspend fun init(token: String, sess: String): Boolean
}
