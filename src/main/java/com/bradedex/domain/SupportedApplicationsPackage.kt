/*
 * Lists the closed set of share targets, each with the identifier string it carries. MailPackage
 * carries "mailto" rather than an app package name.
 */
package com.bradedex.domain

sealed class SupportedApplicationsPackage constructor(val appPackage: String) {

    object FacebookPackage : SupportedApplicationsPackage("com.facebook.katana")
    object TwitterPackage : SupportedApplicationsPackage("com.twitter.android")
    object WhatsAppPackage : SupportedApplicationsPackage("com.whatsapp")
    object MailPackage: SupportedApplicationsPackage("mailto")
}
