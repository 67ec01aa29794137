/*
 * Robolectric tests for four VK kit areas: the identity card editor and list presenters, the
 * friends picker presenter, permission messages with the rationale dialog, and the menu bottom
 * sheet with ellipsizing text. Presenter tests drive them through stub View objects that record
 * callbacks. UI tests build a real activity and idle the main looper before reading views or
 * dialogs.
 */
package com.vk

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.core.ui.bottomsheet.MenuBottomSheetAction
import com.vk.core.ui.bottomsheet.ModalBottomSheetMenu
import com.vk.core.view.TextViewEllipsizeEnd
import com.vk.dto.common.id.UserId
import com.vk.lists.PaginationHelper
import com.vk.permission.GdprRationaleDialogFragmentArgs
import com.vk.permission.GdprRationaleDialogFragmentCompat
import com.vk.permission.createMessage
import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.api.dto.identity.WebIdentityEmail
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.browser.internal.ui.friends.VkFriendsPickerContract
import com.vk.superapp.browser.internal.ui.friends.VkFriendsPickerPresenter
import com.vk.superapp.browser.internal.ui.identity.fragments.VkIdentityEditContractCommon
import com.vk.superapp.browser.internal.ui.identity.fragments.VkIdentityListContractCommon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** V20 identity card editing, V21 friends picker, V26 permission dialogs, V29 core UI kit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V2x_ScreensJobsTest {
    /**
     * Builds a fresh, resumed AppCompatActivity on each call, so no two tests share an activity or
     * its fragment manager.
     */
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun v20_savedEntryReachesTheEditorAndTheCardList() {
        val app = startVkKit()
        // Collects, in call order, every card the editor hands to insertOrReplace.
        val saved = ArrayList<WebIdentityCard>()
        val editor = VkIdentityEditContractCommon.PresenterImpl(object : VkIdentityEditContractCommon.View {
            override fun onLoading() = Unit
            override fun onLoadLabelsDone(labels: List<WebIdentityLabel>) = Unit
            override fun onLoadFailed(it: VKApiException) = Unit
            override fun insertOrReplace(identityCard: WebIdentityCard) { saved += identityCard }
            override fun getContext(): Context = app
        })
        val home = WebIdentityLabel(1, "home")
        // An id of 0 asks for a new entry; the test then expects exactly one saved email.
        editor.saveEmail(home, "a@b.c", 0)
        val added = saved.single() as WebIdentityEmail
        // Passing the saved id edits that entry: the test expects the second save to keep the same
        // id rather than create a new one.
        editor.saveEmail(home, "d@e.f", added.id)
        assertEquals(added.id, (saved.last() as WebIdentityEmail).id)

        var card: WebIdentityCardData? = null
        VkIdentityListContractCommon.PresenterImpl(object : VkIdentityListContractCommon.View {
            override fun onLoadDone(cardData: WebIdentityCardData) { card = cardData }
            override fun onLoadFailed(it: VKApiException) = Unit
        }).loadData()
        // The list must hold only the edited address, so the edit replaced the first email instead
        // of adding a second.
        assertEquals(listOf("d@e.f"), card!!.emails.map { it.email })
    }

    @Test
    fun v21_singleSelectReportsFirstFriendAndSearchReloadsOnlyOnChange() {
        val reported = ArrayList<Set<UserId>>()
        var helper: PaginationHelper? = null
        val presenter = VkFriendsPickerPresenter(object : VkFriendsPickerContract.View {
            // Keeps the built helper so the search calls below can run against it and count
            // reloads.
            override fun buildAndBindPaginationHelper(builder: PaginationHelper.Builder) = builder.build().also { helper = it }
            override fun onFriendsSelected(userIds: Set<UserId>) { reported += userIds }
        }, 1L)
        presenter.onCreate()
        // In single-select mode only the first id of the ordered set is reported: of 1 and 2, just
        // 1.
        presenter.onUsersSelectedChanged(linkedSetOf(UserId(1), UserId(2)))
        assertEquals(setOf(UserId(1)), reported.last())
        presenter.setIsMultiSelect(true)
        // In multi-select mode a selection change reports nothing, so the count stays at 1 until
        // finishFriendsSelect reports the whole set.
        presenter.onUsersSelectedChanged(setOf(UserId(3)))
        assertEquals(1, reported.size)
        presenter.finishFriendsSelect(setOf(UserId(3), UserId(4)))
        assertEquals(setOf(UserId(3), UserId(4)), reported.last())

        presenter.onSearch(helper!!, "ann")
        // The same query twice must reload only once; a reload happens only when the query text
        // changes.
        presenter.onSearch(helper!!, "ann")
        assertEquals(1, helper!!.reloads)
    }

    @Test
    fun v26_settingsMessageNamesEachPermissionOnceAndRationaleDialogShowsOnce() {
        val activity = activity()
        // Both location permissions fold into one word, so three permissions yield "camera,
        // location" with no repeat.
        assertEquals("Allow access to camera, location in the app settings.",
            createMessage(activity, listOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)))
        // A permission with no known name falls back to the generic sentence.
        assertEquals("Allow the access in the app settings.", createMessage(activity, listOf("unknown")))

        val args = GdprRationaleDialogFragmentArgs("Yes", "No", null, 5, "Why", arrayOf(Manifest.permission.CAMERA))
        val fragment = GdprRationaleDialogFragmentCompat.show(activity.supportFragmentManager, args)!!
        shadowOf(Looper.getMainLooper()).idle()
        // While the first dialog is attached, a second show returns null instead of adding
        // another.
        assertNull(GdprRationaleDialogFragmentCompat.show(activity.supportFragmentManager, args))
        val dialog = fragment.dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the negative button, the fragment is either being removed or its dialog has
        // stopped showing; the test accepts either state.
        assertTrue(fragment.isRemoving || !dialog.isShowing)
    }

    /**
     * Depth-first search that checks a view before its children and returns the first match, or
     * null when none is of the given type.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun v29_menuSheetShowsItsActionsAndReportsTheTappedOne() {
        val activity = activity()
        val tapped = ArrayList<Int>()
        val menu = object : ModalBottomSheetMenu() {
            override fun createActionList() = listOf(
                MenuBottomSheetAction(1, 0, android.R.string.ok, 0),
                MenuBottomSheetAction(2, 0, android.R.string.cancel, 1, isHighlighted = true),
            )
            override fun onAction(context: Context, item: MenuBottomSheetAction) { tapped += item.id }
        }
        val sheet = menu.createMenu(activity, "menu")
        shadowOf(Looper.getMainLooper()).idle()
        val list = find(sheet.dialog!!.window!!.decorView, RecyclerView::class.java)!!
        // Measure and layout with a 1000 by 1000 area make the RecyclerView create its rows;
        // without them getChildAt would have nothing to return.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals(2, list.adapter!!.itemCount)
        // Tapping the second row must report only its action id, 2.
        list.getChildAt(1).performClick()
        assertEquals(listOf(2), tapped)

        val text = TextViewEllipsizeEnd(activity)
        text.setText("a rather long title that cannot fit", " +3", forceEnd = true)
        text.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY), 0)
        // Worked numbers: the title is 35 characters, plus " +3" gives 38. At an exact width of 20
        // the shown text must still end in " +3" and be shorter than 38, so only the title was
        // cut.
        assertTrue(text.text.toString(), text.text.endsWith(" +3") && text.text.length < 38)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
