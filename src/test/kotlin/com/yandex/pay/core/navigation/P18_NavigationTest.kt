/*
 * Tests both sides of full-screen navigation. A router turns a bottom-sheet request into a
 * NavToGraph command and holds it until a navigator is attached. TokenNavigator turns a Finish
 * command into the activity's result. Commands go from router to navigator through applyCommands,
 * so the tests record or observe what arrives there, with no real navigation graph.
 */
package com.yandex.pay.core.navigation

import android.app.Activity
import android.os.Bundle
import androidx.navigation.NavController
import com.yandex.pay.base.R
import com.yandex.pay.base.presentation.navigation.api.BottomSheetNavFeature
import com.yandex.pay.base.presentation.navigation.bottomsheet.extensions.openBottomSheetWith
import com.yandex.pay.base.presentation.navigation.data.BottomSheetNavDestination
import com.yandex.pay.core.navigation.fullscreen.FullscreenCommand
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigator
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigatorSettings
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouterImpl
import com.yandex.pay.core.utils.coroutines.DefaultCoroutineDispatchers
import com.yandex.pay.core.utils.coroutines.DefaultCoroutineScopes
import com.yandex.pay.idleMain
import com.yandex.pay.token.YPayResult
import com.yandex.pay.token.presentation.navigation.TokenNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** P18: routers hand their commands to the navigator, which ends the flow with its result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class P18_NavigationTest {
    @Test
    fun p18_bottomSheetRouteCarriesItsStartAndWaitsForTheNavigator() {
        // The router gets a map from BottomSheetNavFeature to its destination, which
        // openBottomSheetWith needs to build the bottom-sheet route.
        val router = FullscreenRouterImpl(DefaultCoroutineScopes(DefaultCoroutineDispatchers()), mapOf(BottomSheetNavFeature::class.java to BottomSheetNavDestination()))
        router.openBottomSheetWith(R.id.add_card_graph)
        // No navigator is attached yet, so after the main looper drains the command must still be
        // pending.
        idleMain()

        val applied = mutableListOf<FullscreenCommand>()
        // Attaching the navigator hands the pending commands over, so applied is filled during
        // this call.
        router.setNavigator(object : FullscreenNavigator {
            override fun applyCommands(commands: List<FullscreenCommand>) {
                applied += commands
            }
        })
        // Exactly one command is expected, a NavToGraph.
        val command = applied.single() as FullscreenCommand.NavToGraph
        assertEquals("yandex-pay://bottomsheet/nav", command.rootLink)
        // The requested graph id travels as the start_destination_id argument, so the sheet opens
        // on that graph.
        assertEquals(R.id.add_card_graph, command.args.getValue("start_destination_id").value)
    }

    @Test
    fun theTokenNavigatorEndsTheActivityWithTheResult() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The settings supply the activity through a lambda, and the NavController is built on the
        // application context.
        TokenNavigator(FullscreenNavigatorSettings({ activity }, NavController(RuntimeEnvironment.getApplication())))
            .applyCommands(listOf(FullscreenCommand.Finish(YPayResult.Failure("declined"))))

        assertTrue(activity.isFinishing)
        // A Failure finishes the activity with RESULT_FIRST_USER, and the result travels in the
        // intent under result_key.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).resultCode)
        assertEquals(YPayResult.Failure("declined"), shadowOf(activity).resultIntent.getParcelableExtra<YPayResult>("result_key"))
    }
}
