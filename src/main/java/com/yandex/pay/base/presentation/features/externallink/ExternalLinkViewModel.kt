/*
 * Reads the target address from saved state under the key "url". It then either moves the screen
 * from Initial to OpenUrl or leaves the screen through the router. The check runs once, from init,
 * inside an intent block, so the fragment sees Initial until that intent has been processed.
 */
package com.yandex.pay.base.presentation.features.externallink

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter

internal class ExternalLinkViewModel(
    storeConfig: StoreConfig,
    private val savedStateHandle: SavedStateHandle,
    router: FullscreenRouter
) : BaseViewModel<ExternalLinkUiState, Any>(ExternalLinkUiState.Initial, storeConfig, router) {

    init {
        initViewModel(savedStateHandle)
    }

    private fun initViewModel(savedStateHandle: SavedStateHandle) {
        intent {
            val url = savedStateHandle.get<String>("url")
            // A missing url leaves nothing to show, so the router goes back instead of reducing to
            // a new state.
            if (url != null)
                reducer { ExternalLinkUiState.OpenUrl(url) }
            else router.goBack()
        }
    }

    internal companion object

    internal interface Factory :
        IViewModelFactory.ISavedStateHandleViewModelFactory<ExternalLinkViewModel>
}
