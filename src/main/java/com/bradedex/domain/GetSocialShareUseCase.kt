/*
 * Finds the sharing target for a URL among the apps the caller reports as installed. The URL is
 * matched to at most one supported package by case-insensitive substring checks. The result is
 * that package only if it appears in the installed list.
 */
package com.bradedex.domain

import javax.inject.Inject

class GetSocialShareUseCase @Inject constructor() {

    companion object {
        private const val FACEBOOK = "facebook"
        private const val TWITTER = "twitter"
        private const val WHATSAPP = "whatsapp"
        private const val MAIL = "mailto"
    }

    /**
     * Checks run in a fixed order and the first match wins. For example, a URL containing both
     * "facebook" and "mailto" maps to Facebook.
     */
    private fun getSupportedApplicationPackage(url: String): SupportedApplicationsPackage? {
        return when {
            url.contains(FACEBOOK, ignoreCase = true) -> SupportedApplicationsPackage.FacebookPackage
            url.contains(TWITTER, ignoreCase = true) -> SupportedApplicationsPackage.TwitterPackage
            url.contains(MAIL, ignoreCase = true) -> SupportedApplicationsPackage.MailPackage
            url.contains(WHATSAPP, ignoreCase = true) || url.contains("preferred_4", ignoreCase = true) -> SupportedApplicationsPackage.WhatsAppPackage
            else -> null
        }
    }


    operator fun invoke(
        url: String,
        installedSupportedApplicationsPackage: List<SupportedApplicationsPackage>
    ): SupportedApplicationsPackage? {
        // Returns null when the URL matches no package or the matched package is not in the
        // installed list.
        return installedSupportedApplicationsPackage.find {
            it == getSupportedApplicationPackage(url)
        }
    }
}
