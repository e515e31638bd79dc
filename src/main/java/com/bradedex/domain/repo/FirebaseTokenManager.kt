/*
 * Updates with a session ID, and stores and reads the current token string.
 */
package com.bradedex.domain.repo

interface FirebaseTokenManager {

    fun update(sessionId: String)
    fun saveCurrentToken(token: String)
    fun getCurrentToken(): String
}
