/*
 * Shows a Plus points notice from a PlusStateView. Assigning state stores it and redraws at once
 * through one dispatch on the mode. Limit reached shows a fixed string with the title and
 * explanation hidden. Almost-limit shows the pluralized count with a trailing period, the title
 * and the explanation. Plain points shows the count with the title only. No-limit hides the whole
 * widget.
 */
package com.yandex.pay.core.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.pay.core.widgets.databinding.YpayViewBasementPlusBinding
import com.yandex.pay.strings.R

/**
 * Widget that displays points which will be returned from a operation.
 */
internal class PlusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with attachToRoot true, so the layout becomes part of this view at construction.
     */
    private val binding = YpayViewBasementPlusBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kotlin property initializers skip the setter, so DEFAULT_STATE is not rendered at
     * construction. The inflated layout keeps its own visibility until state is first assigned.
     */
    var state = PlusStateView.DEFAULT_STATE
        set(value) {
            field = value
            render(value)
        }

    /**
     * Update [PlusView] in response to [PlusStateView] changes
     */
    private fun render(state: PlusStateView) {
        when (state.viewState) {
            PlusStateView.State.LIMIT_REACHED -> showLimitReached()
            PlusStateView.State.ALMOST_LIMIT -> showAlmostLimit(state.points)
            PlusStateView.State.PLUS_POINTS -> showPlusPoints(state.points)
            PlusStateView.State.NO_LIMIT -> showNoLimit()
        }
    }

    private fun showLimitReached() {
        with(binding) {
            // Each visible branch sets root back to VISIBLE, because an earlier NO_LIMIT state may
            // have hidden it.
            root.visibility = View.VISIBLE
            ypayPlusPointsReturn.text = context.getString(R.string.ypay_payment_plus_points_limit_reached)
            ypayTitleReturn.visibility = View.GONE
            ypayPlusPointReturnWhy.visibility = View.GONE
        }
    }

    private fun showAlmostLimit(points: Int) {
        with(binding) {
            root.visibility = View.VISIBLE
            // points both picks the plural form and fills its format argument; the period is then
            // appended to the formatted text.
            ypayPlusPointsReturn.text = String.format(
                "%s.",
                resources.getQuantityString(R.plurals.ypay_plus_points, points, points)
            )
            ypayTitleReturn.visibility = View.VISIBLE
            ypayPlusPointReturnWhy.visibility = View.VISIBLE
        }
    }

    private fun showPlusPoints(points: Int) {
        with(binding) {
            root.visibility = View.VISIBLE
            ypayPlusPointsReturn.text = resources.getQuantityString(R.plurals.ypay_plus_points, points, points)
            ypayTitleReturn.visibility = View.VISIBLE
            ypayPlusPointReturnWhy.visibility = View.GONE
        }
    }

    private fun showNoLimit() {
        binding.root.visibility = View.GONE
    }
}
