/*
 * Turns connection-state events into a NetworkSnackBarState for the snackbar controller.
 * Collection starts in init and is not tied to onResume or onPause, which only toggle the observer
 * subscription.
 */
package com.yandex.pay.base.presentation.activity.snackbar

import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.connectivity.NetworkConnection
import com.yandex.pay.core.network.connectivity.NetworkConnectionObserver

/**
 * Starts with hasConnections true so no error shows before the first event.
 */
internal class NetworkSnackBarViewModel(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    private val networkConnectionObserver: NetworkConnectionObserver,
    private val networkConnection: NetworkConnection,
) : BaseViewModel<NetworkSnackBarState, Any>(NetworkSnackBarState(true), storeConfig, router) {

    interface Factory :
        IViewModelFactory.IEmptyArgsViewModelFactory<NetworkSnackBarViewModel>

    init {
        initViewModel()
    }

    /**
     * Each collected event replaces hasConnections through a reducer.
     */
    private fun initViewModel() = intent {
        networkConnection.state.collect { state ->
            when (state) {
                // Initial carries no answer, so the reducer asks isConnected() rather than
                // assuming either value.
                NetworkConnection.State.Initial -> reducer {
                    this.state.copy(hasConnections = networkConnection.isConnected())
                }
                NetworkConnection.State.Available -> reducer { this.state.copy(hasConnections = true) }
                NetworkConnection.State.Lost -> reducer { this.state.copy(hasConnections = false) }
            }
        }
    }

    /**
     * Paired with onPause; the controller calls each from the matching lifecycle callback.
     */
    internal fun onResume() {
        networkConnectionObserver.subscribe()
    }

    internal fun onPause() {
        networkConnectionObserver.unsubscribe()
    }
}
