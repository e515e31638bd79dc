/*
 * Plain JUnit tests, with no Android runtime, for the small use cases the web view jobs call and
 * for the one-shot Event wrapper. Each use case is invoked as a function, and every assertion
 * fixes a matching, parsing or session rule with a concrete input.
 */
package com.bradedex.domain

import com.bradedex.domain.SupportedApplicationsPackage.FacebookPackage
import com.bradedex.domain.SupportedApplicationsPackage.MailPackage
import com.bradedex.domain.SupportedApplicationsPackage.TwitterPackage
import com.bradedex.domain.SupportedApplicationsPackage.WhatsAppPackage
import com.bradedex.ui.extensions.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the web view jobs rest on. */
class RulesTest {
    /**
     * TwitterPackage is left out here, so the twitter check shows that a name match alone gives
     * nothing.
     */
    private val installed = listOf(FacebookPackage, MailPackage, WhatsAppPackage)

    @Test
    fun socialShareMatchesOnlyInstalledApps() {
        val share = GetSocialShareUseCase()
        // A key naming two apps resolves to the installed one; twitter gives null because its
        // package is not installed, and pinterest gives null even when it is.
        assertEquals(FacebookPackage, share("Facebook-twitter", installed))
        assertEquals(WhatsAppPackage, share("preferred_4", installed))
        assertEquals(MailPackage, share("mailto", installed))
        assertNull(share("twitter", installed))
        assertNull(share("pinterest", installed + TwitterPackage))
    }

    @Test
    fun cookiesSessionAndLogin() {
        // Entries without = are dropped, a later duplicate key overwrites an earlier one, and the
        // value stops at a second =: a=1, flag, a=2, b=x=y gives a=2 and b=x.
        val cookies = GetCookiesUseCase()(listOf("a=1", "flag", "a=2", "b=x=y"))
        assertEquals(mapOf("a" to "2", "b" to "x"), cookies)

        // Login is judged by key: a key containing customer_group, here with a leading space and
        // an empty value, counts, while customer alone or an empty map does not.
        assertTrue(IsLoggedUseCase()(hashMapOf(" customer_group" to "")))
        assertFalse(IsLoggedUseCase()(hashMapOf("customer" to "1")))
        assertFalse(IsLoggedUseCase()(hashMapOf()))

        val session = GetSessionIdFromCookieUseCase()
        // frontend wins over PHPSESSID and spaces around name and value are ignored; PHPSESSID is
        // the fallback, malformed and empty entries are skipped, and a null list gives null.
        assertEquals("front", session(listOf("PHPSESSID=php", " frontend = front ")))
        assertEquals("php", session(listOf("PHPSESSID=php", "other=1")))
        assertEquals("front", session(listOf("flag", "", "frontend=front")))
        assertNull(session(null))
    }

    @Test
    fun eventIsConsumedOnce() {
        // popValue gives the value once and then null, while peekValue still returns it, so a
        // consumed event can be read but not handled twice.
        val event = Event("share")
        assertEquals("share", event.popValue())
        assertNull(event.popValue())
        assertEquals("share", event.peekValue())
    }
}
