/*
 * Tests VkConsentTermsContainer.createLegalTerms. With miniApp = false, each link from the custom
 * provider becomes its own TextView line. With miniApp = true, the two standard lines appear even
 * though host links are set. A tap on a line's LinkSpan hands that link's address to
 * urlClickListener.
 */
package com.vk.auth

import android.text.Spanned
import android.widget.TextView
import com.vk.auth.main.TermsLink
import com.vk.auth.terms.TermsTextController
import com.vk.auth.ui.consent.VkConsentTermsContainer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** V13 consent screen: the legal lines under it and their links. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V13_ConsentTermsTest {

    /**
     * Reads the children in order. The cast throws if any line is not a TextView.
     */
    private fun lines(container: VkConsentTermsContainer) = (0 until container.childCount).map { container.getChildAt(it) as TextView }

    @Test
    fun v13_hostLinksAreShownAndATapOpensTheirAddress() {
        val activity = authActivity()
        val opened = ArrayList<String>()
        val container = VkConsentTermsContainer(activity).apply {
            // Collects each address passed on by a link tap.
            urlClickListener = { opened += it }
            setCustomLinkProvider { listOf(TermsLink("Terms", "https://charity.example/terms"), TermsLink("Privacy", "https://charity.example/privacy")) }
            createLegalTerms(miniApp = false)
        }
        assertEquals(listOf("Terms", "Privacy"), lines(container).map { it.text.toString() })
        val second = lines(container)[1]
        val text = second.text as Spanned
        // The second line holds exactly one LinkSpan. Calling its onClick with that line's view
        // should pass only the second link's address to the listener.
        text.getSpans(0, text.length, TermsTextController.LinkSpan::class.java).single().onClick(second)
        assertEquals(listOf("https://charity.example/privacy"), opened)
    }

    @Test
    fun v13_miniAppsShowTheStandardTermsEvenWithHostLinks() {
        val activity = authActivity()
        val container = VkConsentTermsContainer(activity).apply {
            // A no-op listener is enough here, because no link is tapped.
            urlClickListener = {}
            setCustomLinkProvider { listOf(TermsLink("Terms", "https://charity.example/terms")) }
            createLegalTerms(miniApp = true)
        }
        // The standard wording replaces the host's link.
        assertEquals(listOf("By continuing you accept the terms of service", "and the privacy policy"), lines(container).map { it.text.toString() })
    }
}
