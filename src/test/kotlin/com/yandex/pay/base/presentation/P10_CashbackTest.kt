/*
 * Runs under the ru resource qualifier so that the views render the Russian strings the assertions
 * compare. One test walks a PayFlow from the payment screen into the cart, back, and then into the
 * cashback info screen, collecting every TextView text in each fragment's view tree. The other
 * binds CashbackItemAdapter rows one at a time, outside any RecyclerView, to check the points
 * title, the monthly limit line, the progress view and the conditions click. resetPayBackEnd runs
 * after each test because the first test sets the static ButtonCashbackUseCase.cashback.
 */
package com.yandex.pay.base.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import com.yandex.pay.PayFlow
import com.yandex.pay.base.R
import com.yandex.pay.base.core.models.cashback.ButtonCashback
import com.yandex.pay.base.core.usecases.cashback.ButtonCashbackUseCase
import com.yandex.pay.base.presentation.features.cart.impl.CartFragment
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.CashbackInfoFragment
import com.yandex.pay.resetPayBackEnd
import com.yandex.pay.strings.R as StringsR
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter.CashbackItemAdapter
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter.CashbackItemAdapterContract.CashbackItemState
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter.CashbackItemAdapterContract.HeaderItem
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter.CashbackItemAdapterContract.LoyaltyConditionsItemState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** P10: the payment screen opens the cart (the order and its total) and the points the payment earns; the cashback rows show the points, the month's limit and the conditions link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "ru")
class P10_CashbackTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Creates a holder for the row's view type under a throwaway parent and binds it, giving the
     * row view as a list would without laying out a RecyclerView.
     */
    private fun bound(adapter: CashbackItemAdapter, position: Int): View {
        val parent = FrameLayout(context)
        val holder: RecyclerView.ViewHolder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    @After
    fun reset() = resetPayBackEnd()

    /**
     * Depth-first walk that collects every TextView's text in child order; other leaf views add
     * nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) view.children.flatMap { texts(it) }.toList() else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun p10_thePaymentScreenOpensTheCartAndThePoints() {
        // Set before the flow is built, so the points screen later shows 30 points.
        ButtonCashbackUseCase.cashback = ButtonCashback(30)
        val flow = PayFlow("p10")
        flow.click(R.id.ypay_summary_view)
        val cart = texts((flow.screen() as CartFragment).requireView())
        // The cart must show the total label, an amount starting with 150 and an order line
        // starting with o1 and 150; the collected texts are the failure message, so a mismatch
        // shows what was rendered.
        assertTrue(cart.toString(), "Итого" in cart && cart.any { it.startsWith("150") } && cart.any { it.startsWith("o1 — 150") })

        // Goes back first so the next click lands on the payment screen again.
        flow.click(R.id.ypay_cart_back_button)
        flow.click(R.id.ypay_plus_view)
        val points = texts((flow.screen() as CashbackInfoFragment).requireView())
        assertTrue(points.toString(), points.containsAll(listOf("Баллы Плюса", "30 баллов за оплату", "Баллы придут после оплаты")))
    }

    @Test
    fun cashbackRowsShowPointsLimitAndConditions() {
        // Counts calls made by the conditions row's callback.
        var conditionsOpened = 0
        // Progress 1000 out of a 3000 limit for the month "май" yields the per-month line asserted
        // below.
        val limit = CashbackItemState.CashbackLimitState(progress = 1000, limit = 3000, month = "май")
        val adapter = CashbackItemAdapter()
        // Positions: 0 header, 1 row with a limit, 2 row without one, 3 conditions link; bound()
        // uses these indices.
        adapter.submitItems(
            listOf(
                HeaderItem,
                CashbackItemState(CashbackItemState.State(5, StringsR.string.ypay_cashback_plus_title_pay, StringsR.string.ypay_cashback_plus_subtitle_pay, limit)),
                CashbackItemState(CashbackItemState.State(1, StringsR.string.ypay_cashback_plus_title_pay, StringsR.string.ypay_cashback_plus_subtitle_pay)),
                LoyaltyConditionsItemState { conditionsOpened++ },
            ),
        )
        val withLimit = bound(adapter, 1)
        assertEquals("5 баллов за оплату", withLimit.findViewById<TextView>(R.id.ypay_accrued_points_title).text)
        assertEquals("1000 из 3000 баллов за май", withLimit.findViewById<TextView>(R.id.ypay_cashback_plus_points_per_month_text_view).text)
        // With a limit present, the progress view is visible.
        assertEquals(View.VISIBLE, withLimit.findViewById<View>(R.id.ypay_cashback_plus_points_progress_view).visibility)

        val withoutLimit = bound(adapter, 2)
        // Without a limit, the per-month line is GONE, so it takes no space.
        assertEquals(View.GONE, withoutLimit.findViewById<View>(R.id.ypay_cashback_plus_points_per_month_text_view).visibility)

        // One click on the conditions text must call the row's lambda exactly once.
        bound(adapter, 3).findViewById<View>(R.id.ypay_text_loyalty_conditions).performClick()
        assertEquals(1, conditionsOpened)
    }
}
