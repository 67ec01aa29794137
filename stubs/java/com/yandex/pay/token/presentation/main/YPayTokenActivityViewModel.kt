// Stand-in: the payment activity's view model: it attaches the activity's navigator to the flow's router.
package com.yandex.pay.token.presentation.main

import androidx.lifecycle.ViewModel
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.core.navigation.NavigatorHolder
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigator

/** Attaches the activity's navigator to the flow's router while the activity is shown. */
internal class YPayTokenActivityViewModel(
    private val navigatorHolder: NavigatorHolder<FullscreenNavigator>,
) : ViewModel() {

    fun attachNavigator(navigator: FullscreenNavigator) = navigatorHolder.setNavigator(navigator)

    fun detachNavigator() = navigatorHolder.setNavigator(null)

    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<YPayTokenActivityViewModel>
}
