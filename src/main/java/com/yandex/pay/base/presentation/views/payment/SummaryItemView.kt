/*
 * Shows an order summary whose content is driven entirely by the state property: assigning it
 * stores the value and immediately calls render. The render method picks a branch from the state's
 * mode. NORMAL fills and fades in the label row (merchant name, product count) and the formatted
 * total. LOADING makes both transparent and hides the accessory image. Any other mode leaves the
 * views as they were.
 */
package com.yandex.pay.base.presentation.views.payment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.pay.base.databinding.YpayViewSummaryBinding
import com.yandex.pay.base.presentation.views.extentions.showAnimated
import com.yandex.pay.core.design.extensions.currentLocale
import com.yandex.pay.core.design.extensions.hide
import com.yandex.pay.core.design.format.PriceFormatter
import com.yandex.pay.strings.R
import java.util.Currency

/**
 * Order summary component: shows the merchant name, the number of products and the order total.
 */
internal class SummaryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflating with this as the parent attaches the layout's children directly to this
     * ConstraintLayout, so the binding's views are its own children.
     */
    private val binding: YpayViewSummaryBinding = YpayViewSummaryBinding.inflate(LayoutInflater.from(context), this)

    @Volatile
    var state = SummaryItemStateView.DEFAULT_STATE
        set(value) {
            field = value
            // Rendering runs on every assignment, even when the same state is assigned again.
            render(value)
        }

    private fun render(summaryItemStateView: SummaryItemStateView) {
        when (summaryItemStateView.state) {
            SummaryItemStateView.State.NORMAL -> {
                updateLabel(summaryItemStateView)
                updateTotal(summaryItemStateView)
            }
            SummaryItemStateView.State.LOADING -> {
                // Alpha is zeroed instead of changing visibility, so the label and total keep
                // their space; the NORMAL branch brings them back through showAnimated.
                binding.ypayTotal.alpha = 0F
                binding.ypayContainerLabel.alpha = 0F
                binding.ypayCardItemAccessoryImage.hide()
            }
            else -> Unit
        }
    }

    private fun updateLabel(state: SummaryItemStateView) {
        binding.ypayContainerLabel.showAnimated()
        if (state.merchantName != null) {
            binding.ypayTitleMerchant.visibility = VISIBLE
            // The dot separator is shown together with the merchant name, but the zero-count
            // branch below hides it again, so it stays visible only when there is both a merchant
            // name and at least one product.
            binding.ypayTitleDot.visibility = VISIBLE
            binding.ypayTitleMerchant.text = state.merchantName
        } else {
            binding.ypayTitleMerchant.visibility = GONE
            binding.ypayTitleDot.visibility = GONE
            binding.ypayTitleMerchant.text = ""
        }
        if (state.countProducts > 0) {
            // The count both selects the plural form and fills its placeholder; for example, 3
            // picks the plural form for 3 and inserts "3".
            binding.ypayTitleCountProducts.text = resources.getQuantityString(
                R.plurals.ypay_products,
                state.countProducts,
                state.countProducts
            )
            binding.ypayTitleCountProducts.visibility = VISIBLE
            binding.ypayCardItemAccessoryImage.visibility = VISIBLE
        } else {
            binding.ypayTitleDot.visibility = GONE
            binding.ypayTitleCountProducts.text = ""
            binding.ypayTitleCountProducts.visibility = GONE
            binding.ypayCardItemAccessoryImage.visibility = GONE
        }
        // The enabled flag is applied only in the NORMAL path; LOADING leaves the previous enabled
        // state in place.
        this.isEnabled = state.isEnabled
    }

    private fun updateTotal(state: SummaryItemStateView) {
        binding.ypayTotal.showAnimated()
        // The code's string form must be an ISO 4217 code known to java.util.Currency, or
        // getInstance throws IllegalArgumentException.
        val currency = Currency.getInstance(state.currencyCode.toString())
        // The amount is formatted with the context's current locale, so the same state can read
        // differently under another configuration.
        binding.ypayTotal.text = PriceFormatter.format(currency, context.currentLocale, state.orderSum)
    }
}
