/*
 * Checks VkEnterEmailModel against the VK Mail name API, and checks that VkEmailSuggestsAdapter
 * rows show their names. Models are built per token. The token-1 model creates anna.k and later
 * gets the same creation response back. A token-2 model sees that name as taken and gets
 * suggestions, and it gets reason invalid for the malformed name 1a.
 */
package com.vk.auth

import android.widget.FrameLayout
import android.widget.TextView
import com.vk.auth.email.VkEmailSuggestsAdapter
import com.vk.auth.email.VkEnterEmailContract
import com.vk.auth.email.VkEnterEmailModel
import com.vk.startVkKit
import com.vk.superapp.api.dto.email.EmailCreationResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** V6 enter e-mail: a VK Mail name is checked, created, cached, and taken names get suggestions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V6_EnterEmailTest {

    @Test
    fun v6_freeNameIsCreatedThenAnsweredFromTheCacheAndRefusedToOthers() {
        startVkKit()
        val model = VkEnterEmailModel("token-1")
        assertTrue(model.canCreteEmail("anna.k").blockingGet().isSucceed)
        val created = model.createEmail("anna.k", adsAcceptance = true).blockingGet()
        assertTrue(created.isSucceed)
        var cached: EmailCreationResponse? = null
        // This is subscribed rather than blocked on, and idle() lets the answer arrive. assertSame
        // then shows that it is the very object createEmail returned, not an equal copy.
        model.canCreteEmail("anna.k").subscribe { it -> cached = it }
        idle()
        assertSame(created, cached)

        // A new model with another token does not get that answer: for it the name is
        // already_exists.
        val taken = VkEnterEmailModel("token-2").canCreteEmail("anna.k").blockingGet()
        assertFalse(taken.isSucceed)
        assertEquals("already_exists", taken.reason)
        // Suggestions are offered and never include the taken name itself.
        assertTrue(taken.suggestions.isNotEmpty() && "anna.k" !in taken.suggestions)
        assertEquals("invalid", VkEnterEmailModel("token-2").canCreteEmail("1a").blockingGet().reason)
    }

    @Test
    fun v6_suggestionRowsShowTheirName() {
        val suggestions = listOf("annak1", "annak2")
        // A minimal presenter where only the count and binding matter to the adapter; each
        // position binds the name at that index.
        val presenter = object : VkEnterEmailContract.Presenter {
            override fun attachView(view: VkEnterEmailContract.View) = Unit
            override fun detachView() = Unit
            override fun onContinueClick() = Unit
            override fun onInputFocusChange(hasFocus: Boolean) = Unit
            override fun onBindSuggestItem(suggestViewItem: VkEnterEmailContract.SuggestViewItem, position: Int) =
                suggestViewItem.bind(VkEnterEmailContract.SuggestItem(suggestions[position]))
            override fun onSuggestItemClick(position: Int) = Unit
            override fun getSuggestItemsCount() = suggestions.size
        }
        val adapter = VkEmailSuggestsAdapter(presenter)
        val holder = adapter.onCreateViewHolder(FrameLayout(authActivity()), 0)
        // Binding position 1 goes through the presenter and puts the second name, annak2, into the
        // row, whose itemView is a TextView.
        adapter.onBindViewHolder(holder, 1)
        assertEquals(2, adapter.itemCount)
        assertEquals("annak2", (holder.itemView as TextView).text.toString())
    }
}
