/*
 * Per-row state for the plan list: a plan together with an optional shared view state.
 */
package com.yandex.pay.feature.splitview.parts.item

import com.yandex.pay.feature.splitview.anim.AnimatedItemState
import com.yandex.pay.feature.splitview.model.SplitPlan
import com.yandex.pay.feature.splitview.model.SplitViewState

internal data class SplitPlanItemState(
    val plan: SplitPlan,
    val splitViewState: SplitViewState?,
    private val nestedPlansCount: Int
) : AnimatedItemState {
    /**
     * Identity comes from the plan, so states built for the same plan share a uuid even when their
     * other fields differ.
     */
    override val uuid: String
        get() = plan.uuid
}
