/*
 * Inflates the split layout and drives its plans list: render builds one child per
 * SplitPlanItemState, a click on a child reports that plan's ConstructorId through the handler set
 * up earlier, and a later render keeps existing child views that match the new list.
 */
package com.yandex.pay.feature.splitview

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.pay.feature.splitview.databinding.YpayViewSplitBinding
import com.yandex.pay.feature.splitview.model.ConstructorId
import com.yandex.pay.feature.splitview.model.SplitPlan
import com.yandex.pay.feature.splitview.parts.item.SplitPlanItemState
import com.yandex.pay.feature.splitview.parts.progress.SplitProgressView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** P12: the split view lists its plans and reports the one the user picks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class P12_SplitViewTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each state's uuid is "uuid-" plus its id, so "6x" gives "uuid-6x"; the other two arguments
     * are null and 0.
     */
    private fun state(id: String) = SplitPlanItemState(SplitPlan("uuid-$id", ConstructorId(id)), null, 0)

    @Test
    fun p12_splitViewShowsItsPlansAndReportsThePickedOne() {
        // A ConstraintLayout is passed as parent so the layout inflates with its parent's layout
        // params.
        val binding = YpayViewSplitBinding.inflate(LayoutInflater.from(context), ConstraintLayout(context))
        val plans = binding.ypaySplitPlans
        val picked = mutableListOf<ConstructorId>()
        // The handler must be set before the click, or the pick is not recorded.
        plans.setupPlanChangingHandler { picked += it }

        plans.render(listOf(state("4x"), state("6x")))
        assertEquals(2, plans.childCount)
        val second = plans.getChildAt(1)
        second.performClick()
        assertEquals(listOf(ConstructorId("6x")), picked)
        // Each child's progress view holds its plan, so the second child carries "uuid-6x".
        assertEquals("uuid-6x", second.findViewById<SplitProgressView>(R.id.ypay_progress_view).plan!!.uuid)

        plans.render(listOf(state("6x")))
        assertEquals(1, plans.childCount)
        // After rendering only "6x", the remaining child is the same view object that held "6x"
        // before; the view is reused, not rebuilt.
        assertSame(second, plans.getChildAt(0))
    }
}
