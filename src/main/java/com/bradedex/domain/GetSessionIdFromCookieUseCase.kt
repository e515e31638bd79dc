package com.bradedex.domain

import javax.inject.Inject

class GetSessionIdFromCookieUseCase @Inject constructor() {

    operator fun invoke(cookies: List<String>?): String? {
        val cookiesMap = hashMapOf<String, String>()
        cookies?.map {
            it.split('=')
        }?.filter { it.size > 1 }?.forEach {
            // Entries without '=' are skipped. Keys and values are trimmed here. If both cookies
            // are present, "frontend" takes priority over PHPSESSID.
            cookiesMap[it[0].trim()] = it[1].trim()
        }

        return cookiesMap[FRONTEND] ?: cookiesMap[PHPSESSID]
    }


    companion object {
        private const val PHPSESSID: String = "PHPSESSID"
        private const val FRONTEND: String = "frontend"
    }
}
