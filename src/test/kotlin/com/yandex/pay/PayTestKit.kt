package com.yandex.pay

import android.os.Looper
import android.os.Parcelable
import com.yandex.pay.core.mvi.components.DefaultStoreConfig
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.core.navigation.ScreenRoute
import com.yandex.pay.core.navigation.arguments.NavigationArg
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Event
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.utils.coroutines.DefaultCoroutineDispatchers
import com.yandex.pay.core.utils.coroutines.DefaultCoroutineScopes
import org.robolectric.Shadows.shadowOf

/** Runs what the main looper has queued. */
fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** The SDK's store configuration, on the main dispatcher. */
fun storeConfig() = DefaultCoroutineDispatchers().let { DefaultStoreConfig(DefaultCoroutineScopes(it), it) }

/** A router that writes down where the screens asked to go. */
class RecordingRouter : FullscreenRouter, BottomSheetRouter {
    val calls = mutableListOf<String>()

    override fun navToFlow(flowRoute: Class<out FeaturesGraph>, args: Map<String, NavigationArg<*>>) {
        calls += "flow ${flowRoute.simpleName}"
    }
    override fun newRootChainFlow(flowRoute: Class<out FeaturesGraph>) {
        calls += "root ${flowRoute.simpleName}"
    }
    override fun navToLocal(id: Int) {
        calls += "local $id"
    }
    override fun backToScreen(id: Int) {
        calls += "backTo $id"
    }
    override fun goBack() {
        calls += "back"
    }
    override fun finish(result: Parcelable) {
        calls += "finish $result"
    }
    override fun navToScreenRoute(screenRoute: ScreenRoute) {
        calls += "route ${screenRoute.route}"
    }
    override fun restartFlow(flowRoute: Class<out FeaturesGraph>) {
        calls += "restart ${flowRoute.simpleName}"
    }
    override fun closeBottomSheet() {
        calls += "close"
    }
}

/** Metrica that keeps the sent events. */
class RecordingMetrica : Metrica() {
    val events = mutableListOf<Event>()
    override fun send(event: Event) {
        events += event
    }
}
