/*
 * Plan list built on AnimatedListLayout. The base class asks createItemView for one row per
 * SplitPlanItemState. Each row forwards its plan click to a handler that can be set at any time
 * through setupPlanChangingHandler. The handler is read when the click happens, not when the row
 * is created.
 */
package com.yandex.pay.feature.splitview.parts.list

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.yandex.pay.feature.splitview.anim.AnimatedConstraintLayout
import com.yandex.pay.feature.splitview.anim.AnimatedListLayout
import com.yandex.pay.feature.splitview.model.ConstructorId
import com.yandex.pay.feature.splitview.parts.item.SplitPlanItemState
import com.yandex.pay.feature.splitview.parts.item.SplitPlanItemView

internal class SplitPlansAnimatedList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AnimatedListLayout<SplitPlanItemState>(
    context = context,
    attrs = attrs,
    defStyleAttr = defStyleAttr
) {

    /**
     * Stays null until setupPlanChangingHandler is called. Clicks that happen before then are
     * ignored through the safe call.
     */
    private var changeCurrentPlanHandler: ((ConstructorId) -> Unit)? = null

    /**
     * Calling this again replaces the previous handler for every existing row, because rows look
     * the handler up on each click.
     */
    fun setupPlanChangingHandler(handler: (ConstructorId) -> Unit) {
        changeCurrentPlanHandler = handler
    }

    override fun createItemView(state: SplitPlanItemState): AnimatedConstraintLayout<SplitPlanItemState> =
        SplitPlanItemView(context) { planId -> changeCurrentPlanHandler?.invoke(planId) }
            .apply {
                // Each row fills the container's width and takes only the height its content
                // needs.
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
}
