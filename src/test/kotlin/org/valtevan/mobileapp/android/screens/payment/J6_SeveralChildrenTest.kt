/*
 * Selects three children in the shared tracker and checks how the several-children screen splits
 * the total among them. It then checks how the total follows edits to a single row and the removal
 * of a row with a long click, and that the remaining set is paid in one approved charge. The
 * private helper reads the amount in each visible row. Figures fetched from the server before and
 * after payment show each remaining child credited with its own row's amount and the removed child
 * unchanged.
 */
package org.valtevan.mobileapp.android.screens.payment

import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.StandIns
import org.valtevan.mobileapp.android.adapter.DestituteCellAdapter
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.screens.payment.DonationSteps.shown
import org.valtevan.mobileapp.android.screens.payment.DonationSteps.stillNeeded
import org.valtevan.mobileapp.android.screens.payment.DonationSteps.view

/** J6: several children chosen on the list: the total is split, edited, a child removed, the set paid. */
@RunWith(RobolectricTestRunner::class)
class J6_SeveralChildrenTest {
    @After
    fun tearDown() = DonationSteps.finish()

    /**
     * Only attached rows are read, which covers all three here.
     */
    private fun cellAmounts(rows: RecyclerView) =
        (0 until rows.childCount).map { rows.getChildAt(it).findViewById<EditText>(R.id.multi_amount_input_cell).text.toString() }

    @Test
    fun j6_totalSplitEditedAndReducedThenTheSetIsRegisteredAndPaid() {
        DonationSteps.start()
        val list = view<RecyclerView>(R.id.destitute_recycler).adapter as DestituteCellAdapter
        val children = (0..2).map { list.getItem(it) }
        children.forEach { TempDataSingleton.selectionTracker!!.select(it) }
        DonationSteps.tapFab()
        DonationSteps.waitFor(R.id.multipayFragment)
        val rows = view<RecyclerView>(R.id.multipay_recycler)
        // The starting 500 is split as 500/3 = 166 each, and the remainder of 2 goes to the last
        // row: 166, 166, 168.
        assertEquals(listOf("166", "166", "168"), cellAmounts(rows))

        view<EditText>(R.id.multi_amount_input).setText("1000")
        StandIns.later()
        // 1000/3 = 333 with a remainder of 1, so the rows show 333, 333, 334.
        assertEquals(listOf("333", "333", "334"), cellAmounts(rows))

        view<SwitchMaterial>(R.id.multi_amount_regular_switch).isChecked = true
        StandIns.later()
        rows.getChildAt(0).findViewById<EditText>(R.id.multi_amount_input_cell).setText("100")
        StandIns.later()
        // The total follows the rows: 100 + 333 + 334 = 767.
        assertEquals("767", view<EditText>(R.id.multi_amount_input).text.toString())

        rows.getChildAt(1).performLongClick()
        StandIns.later()
        // A long click removes row 1 and its 333: 767 − 333 = 434, and that child is deselected.
        assertEquals("434", view<EditText>(R.id.multi_amount_input).text.toString())
        assertFalse(TempDataSingleton.selectionTracker!!.isSelected(children[1]))

        val before = stillNeeded()
        StandIns.server.approvePayments = true
        DonationSteps.tapFab()
        DonationSteps.waitFor(R.id.paysystemsFragment)
        assertTrue(shown().containsAll(listOf("434 ₽", "Пожертвование для 2 детей это можно сделать так:")))
        DonationSteps.cards(R.id.currentRecycler).getChildAt(0).performClick()
        DonationSteps.waitFor(R.id.paymentSuccessFragment)
        assertTrue(shown().contains("434 ₽"))
        val after = stillNeeded()
        // Child 0 is credited with its edited 100 and child 2 with its 334.
        assertEquals(100, before.getValue(children[0].destituteId) - after.getValue(children[0].destituteId))
        assertEquals(334, before.getValue(children[2].destituteId) - after.getValue(children[2].destituteId))
        assertEquals(before[children[1].destituteId], after[children[1].destituteId])

        // A successful payment clears the selection.
        assertFalse(TempDataSingleton.selectionTracker!!.hasSelection())
        view<Button>(R.id.payment_more_button).performClick()
        DonationSteps.waitFor(R.id.mainFragment)
    }
}
