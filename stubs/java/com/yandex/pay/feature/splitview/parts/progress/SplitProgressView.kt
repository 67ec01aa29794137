// Stand-in: the split plan's progress strip; it keeps the plan it shows.
package com.yandex.pay.feature.splitview.parts.progress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.yandex.pay.feature.splitview.model.SplitPlan
import com.yandex.pay.feature.splitview.model.SplitViewState

/** Progress strip of a split plan. */
internal class SplitProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var plan: SplitPlan? = null
        private set

    fun render(plan: SplitPlan, splitViewState: SplitViewState?) {
        this.plan = plan
        invalidate()
    }
}
