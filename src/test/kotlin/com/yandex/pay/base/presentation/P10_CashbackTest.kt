package com.yandex.pay.base.presentation

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.base.R
import com.yandex.pay.strings.R as StringsR
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter.CashbackItemAdapter
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter.CashbackItemAdapterContract.CashbackItemState
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter.CashbackItemAdapterContract.HeaderItem
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter.CashbackItemAdapterContract.LoyaltyConditionsItemState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** P10: the cashback screen's rows show the points, the month's limit and the conditions link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "ru")
class P10_CashbackTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun bound(adapter: CashbackItemAdapter, position: Int): View {
        val parent = FrameLayout(context)
        val holder: RecyclerView.ViewHolder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    @Test
    fun p10_cashbackRowsShowPointsLimitAndConditions() {
        var conditionsOpened = 0
        val limit = CashbackItemState.CashbackLimitState(progress = 1000, limit = 3000, month = "май")
        val adapter = CashbackItemAdapter()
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
        assertEquals(View.VISIBLE, withLimit.findViewById<View>(R.id.ypay_cashback_plus_points_progress_view).visibility)

        val withoutLimit = bound(adapter, 2)
        assertEquals(View.GONE, withoutLimit.findViewById<View>(R.id.ypay_cashback_plus_points_per_month_text_view).visibility)

        bound(adapter, 3).findViewById<View>(R.id.ypay_text_loyalty_conditions).performClick()
        assertEquals(1, conditionsOpened)
    }
}
