/*
 * Treats the user as logged in when the parsed cookie map contains a "customer_group" key.
 */
package com.bradedex.domain

import javax.inject.Inject

class IsLoggedUseCase @Inject constructor() {

    companion object {
        private const val CUSTOMER_GROUP = "customer_group"
    }

    operator fun invoke(cookies: HashMap<String, String>): Boolean {
        if(cookies.isEmpty()) return false

        for(mutableEntry in cookies) {
            // The key is trimmed and then compared case-sensitively. The cookie's value is
            // ignored.
            if(mutableEntry.key.trim() == CUSTOMER_GROUP) {
                return true
            }
        }

        return false
    }

}
