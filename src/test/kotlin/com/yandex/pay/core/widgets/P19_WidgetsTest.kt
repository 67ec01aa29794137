/*
 * Renders the shared plus-card and plus-points widgets under the "ru" locale and reads their
 * inflated bindings, so text, visibility and click callbacks can be checked after each state
 * change. Each card view inflates its layout as child 0, which the binding classes attach to. Card
 * clicks report the PlusCardInfo.Id given through setup.
 */
package com.yandex.pay.core.widgets

import android.view.View
import android.widget.TextView
import com.yandex.pay.core.widgets.databinding.YpayViewPlusCardBigBinding
import com.yandex.pay.core.widgets.databinding.YpayViewPlusCardSmallBinding
import com.yandex.pay.core.widgets.plus.card.DefaultPlusCardView
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo
import com.yandex.pay.core.widgets.plus.card.PlusCardStateView
import com.yandex.pay.core.widgets.plus.card.SmallPlusCardView
import com.yandex.pay.core.widgets.view.PlusStateView
import com.yandex.pay.core.widgets.view.PlusView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** P19: the shared plus-card and plus-points views render their states. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "ru")
class P19_WidgetsTest {
    /**
     * The application context is used to build each view directly.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Every card in these tests has the id "plus-1", so a click is expected to report that id.
     */
    private fun info(state: PlusCardInfo.State) = PlusCardStateView(false, PlusCardInfo(PlusCardInfo.Id("plus-1"), state))

    @Test
    fun p19_plusCardRendersItsStatesAndReportsItsCard() {
        val view = DefaultPlusCardView(context)
        // The card's inflated layout is its first child; the binding reads and watches the same
        // views that render updates.
        val binding = YpayViewPlusCardBigBinding.bind(view.getChildAt(0))
        // Before any render, the card shows its default error state: a refresh button and a
        // failure line.
        assertEquals("Обновить", binding.ypayCardPlusButtonText.text)
        assertEquals("Что-то пошло не так", binding.ypayPlusCardSublineText.text)

        view.render(info(PlusCardInfo.State.Content))
        // Content hides the action button and shows the radio accessory.
        assertEquals(View.GONE, binding.ypayPlusCardButton.visibility)
        assertEquals(View.VISIBLE, binding.ypayPlusCardRadioAccessoryState.visibility)

        view.render(info(PlusCardInfo.State.Unavailable()))
        // Unavailable replaces the subline with the unavailable message.
        assertEquals("Карта недоступна", binding.ypayPlusCardSublineText.text)

        val clicked = mutableListOf<PlusCardInfo.Id>()
        view.setup { clicked += it }
        // A click on the card's root reports the id of the last rendered card.
        binding.root.performClick()
        assertEquals(listOf(PlusCardInfo.Id("plus-1")), clicked)
    }

    @Test
    fun smallPlusCardAsksToOpenTheCardAndClicksOnItsData() {
        val view = SmallPlusCardView(context)
        val binding = YpayViewPlusCardSmallBinding.bind(view.getChildAt(0))
        // NeedOpen shows the subtitle container with the "open" prompt.
        view.render(info(PlusCardInfo.State.NeedOpen))
        assertEquals("Открыть", binding.ypayPlusCardSmallSubtitle.text)
        assertEquals(View.VISIBLE, binding.ypayPlusCardSmallContainerSubtitle.visibility)

        val clicked = mutableListOf<PlusCardInfo.Id>()
        view.setup { clicked += it }
        // On the small card the click is taken on the data view rather than on the root.
        binding.ypayPlusCardSmallData.performClick()
        assertEquals(listOf(PlusCardInfo.Id("plus-1")), clicked)
    }

    @Test
    fun plusViewShowsPointsAndHidesWithoutLimit() {
        val view = PlusView(context)
        val root = view.getChildAt(0)
        val points = root.findViewById<TextView>(R.id.ypay_plus_points_return)
        val why = root.findViewById<View>(R.id.ypay_plus_point_return_why)

        view.state = PlusStateView(PlusStateView.State.ALMOST_LIMIT, 5)
        // At ALMOST_LIMIT the points text ends in a period and the explanation link is shown.
        assertEquals("5 баллов.", points.text)
        assertEquals(View.VISIBLE, why.visibility)

        view.state = PlusStateView(PlusStateView.State.PLUS_POINTS, 1)
        // The word changes form with the count: 1 gives "балл" where 5 gives "баллов". The
        // explanation link is hidden at PLUS_POINTS.
        assertEquals("1 балл", points.text)
        assertEquals(View.GONE, why.visibility)

        view.state = PlusStateView.DEFAULT_STATE
        // The default state hides the whole inflated root, not just its text.
        assertEquals(View.GONE, root.visibility)
    }
}
