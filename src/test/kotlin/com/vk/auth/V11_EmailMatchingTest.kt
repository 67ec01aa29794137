/*
 * Runs EmailMatchingImpl.loadDataAndShow against the GeneratedSuperappApi e-mail response. With an
 * address to bind, the result is WasShown and a sheet tagged "MailMatchingModal" appears on the
 * auth activity in front. With none, the result is Failed.
 */
package com.vk.auth

import com.vk.auth.oauth.ui.matching.EmailMatching
import com.vk.auth.oauth.ui.matching.EmailMatchingImpl
import com.vk.superapp.api.contract.GeneratedSuperappApi
import com.vk.superapp.api.dto.email.EmailForBindingResponse
import com.vk.startVkKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** V11 e-mail matching modal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V11_EmailMatchingTest {

    /**
     * The result arrives through a callback, possibly after background work. load polls up to 200
     * times, sleeping 10 ms and idling each time, which is about two seconds in all. result!!
     * fails the test if nothing arrives by then.
     */
    private fun load(): EmailMatching.ModalResult {
        var result: EmailMatching.ModalResult? = null
        EmailMatchingImpl().loadDataAndShow { result = it }
        repeat(200) { if (result == null) { Thread.sleep(10); idle() } }
        return result!!
    }

    @Test
    fun v11_emailForBindingOpensTheMatchingSheetOnTheScreenInFront() {
        startVkKit()
        val activity = authActivity()
        // The response must be set before load, because the call reads it when it runs.
        GeneratedSuperappApi.Email.emailForBinding = EmailForBindingResponse("anna@mail.example", null, "https://mail.example/")
        val result = load()
        assertTrue(result is EmailMatching.ModalResult.WasShown)
        // A further idle lets the sheet's fragment transaction commit before the lookup by tag.
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("MailMatchingModal") as androidx.fragment.app.DialogFragment
        assertNotNull(viewWithText(sheet.dialog!!.window!!.decorView, "Link your mail anna@mail.example to VK ID"))
    }

    @Test
    fun v11_noEmailToBindFails() {
        startVkKit()
        authActivity()
        GeneratedSuperappApi.Email.emailForBinding = null
        assertTrue(load() is EmailMatching.ModalResult.Failed)
    }
}
