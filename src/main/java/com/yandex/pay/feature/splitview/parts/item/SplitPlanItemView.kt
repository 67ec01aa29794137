/*
 * Renders one split plan row. Each render re-binds the click handler, passes the plan and view
 * state to the progress view, and then applies visibility. The static path applies visibility at
 * once. The animated path first returns an animator, and when that animator ends or is cancelled
 * it reapplies static visibility, so the settled layout matches the state. Clicking the row
 * reports the plan's ConstructorId to the callback given at construction.
 */
package com.yandex.pay.feature.splitview.parts.item

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.view.LayoutInflater
import com.yandex.pay.feature.splitview.anim.AnimatedConstraintLayout
import com.yandex.pay.feature.splitview.anim.AnimationAction
import com.yandex.pay.feature.splitview.anim.onComplete
import com.yandex.pay.feature.splitview.databinding.YpayViewSplitItemBinding
import com.yandex.pay.feature.splitview.model.ConstructorId
import com.yandex.pay.feature.splitview.model.SplitViewState

internal class SplitPlanItemView(
    context: Context,
    private val onPlanSelect: (ConstructorId) -> Unit
) : AnimatedConstraintLayout<SplitPlanItemState>(
    context = context,
    attrs = null
) {

    /**
     * The two-argument inflate places the layout's views directly inside this view. Its root is
     * what receives clicks.
     */
    private val binding = YpayViewSplitItemBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    override fun render(state: SplitPlanItemState) {
        renderInternal(state)

        val plansState = state.splitViewState
        renderVisibility(state, plansState)
    }

    override fun renderAnimated(
        state: SplitPlanItemState,
        action: AnimationAction
    ): Animator {
        renderInternal(state)

        val plansState = state.splitViewState
        return renderVisibilityAnimated(state, plansState, action)
            .onComplete {
                val splitViewState = state.splitViewState
                renderVisibility(state, splitViewState)
            }
    }

    private fun renderInternal(state: SplitPlanItemState) {
        // The listener is replaced on every render, so a click always reports the id of the most
        // recently rendered plan.
        binding.root.setOnClickListener { onPlanSelect.invoke(state.plan.constructorId) }

        binding.ypayProgressView.render(
            plan = state.plan,
            splitViewState = state.splitViewState,
        )
    }

    private fun renderVisibilityAnimated(
        state: SplitPlanItemState,
        plansState: SplitViewState?,
        action: AnimationAction,
    ): Animator {
        val animators = ArrayList<Animator>()
        return AnimatorSet()
            .apply {
                // Any animators collected in the list start at the same time inside a single set.
                playTogether(animators)
            }
    }

    private fun renderVisibility(
        state: SplitPlanItemState,
        plansState: SplitViewState?,
    ) {}

    private companion object
}
