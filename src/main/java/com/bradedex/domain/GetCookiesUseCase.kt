/*
 * Turns "key=value" cookie strings into a map from key to value.
 */
package com.bradedex.domain

import javax.inject.Inject

class GetCookiesUseCase @Inject constructor(){

    operator fun invoke(cookies: List<String>): HashMap<String, String> {
        val cookiesMap = hashMapOf<String, String>()
        cookies.map {
            it.split('=')
        }.forEach {
            // Entries without '=' are skipped. For "a=b=c" only "b" is kept as the value. Keys are
            // not trimmed, and a later duplicate overwrites an earlier one.
            val key = it.getOrNull(0) ?: return@forEach
            val value = it.getOrNull(1) ?: return@forEach
            cookiesMap[key] = value
        }

        return cookiesMap
    }
}
