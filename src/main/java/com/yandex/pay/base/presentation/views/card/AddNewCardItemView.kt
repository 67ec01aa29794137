/*
 * Builds a card-list footer row by adding a fixed-height ConstraintLayout with side margins inside
 * this FrameLayout and inflating the footer layout into it. The footer root is reported to
 * accessibility as a Button and gets a ripple foreground. Click listeners set on this view are
 * forwarded to that root rather than kept by the FrameLayout.
 */
package com.yandex.pay.base.presentation.views.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.pay.base.databinding.YpayViewCardListItemFooterBinding
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.core.design.R
import com.yandex.pay.core.design.extensions.getCompatDrawable

internal class AddNewCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Full-width row of height ypay_card_item_height, inset by ypay_grid_24 on the left and right,
     * that holds the inflated footer.
     */
    private val contentLayout: ConstraintLayout
    private val binding: YpayViewCardListItemFooterBinding

    init {
        val res = resources
        contentLayout = ConstraintLayout(context).also { layout ->
            layout.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                res.getDimensionPixelSize(R.dimen.ypay_card_item_height)
            ).apply {
                val margin = res.getDimensionPixelSize(R.dimen.ypay_grid_24)
                setMargins(margin, 0, margin, 0)
            }

            // Attaches the row to this FrameLayout before the binding inflates into it.
            addView(layout)
        }

        binding = YpayViewCardListItemFooterBinding.inflate(
            LayoutInflater.from(context),
            contentLayout
        )

        binding.root.setAccessibilityNodeClass(Button::class.java)

        /**
         * Set drawable foreground for supporting ripple effect
         */
        binding.root.foreground = binding.root.getCompatDrawable(R.drawable.ypay_ripple_card)
    }

    /**
     * Does not call super, so only the footer root, which carries the ripple, receives the
     * listener, and this call does not make the FrameLayout itself clickable.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }
}
