// Stand-in: the sign-in screen's view model: it opens the sign-in service and reports how it went.
package com.yandex.pay.base.presentation.features.auth

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import com.yandex.authsdk.YandexAuthSdk
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.core.models.auth.OAuthScope
import com.yandex.pay.base.metrica.events.PayEvent
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.auth.repositories.IAuthFacade
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.auth.OAuthToken

/** What the host flow does around sign-in. */
internal interface IAuthScreenSetup {
    fun getAuthScope(): OAuthScope
    fun onCancelLogin()
    fun onFailureLogin()
    fun onSuccessLogin()
}

/** Asks the screen to open the sign-in service or its account chooser. */
internal sealed interface AuthSideEffect {
    object OpenYandexAuth : AuthSideEffect
    object SelectUser : AuthSideEffect
}

/** Opens the sign-in service once and hands its answer to the host flow. */
internal class AuthViewModel(
    savedStateHandle: SavedStateHandle,
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    private val authScreenSetup: IAuthScreenSetup,
    private val authFacade: IAuthFacade,
    private val authSdk: YandexAuthSdk,
    private val metrica: Metrica,
) : BaseViewModel<AuthUiState, AuthSideEffect>(AuthUiState("", authScreenSetup.getAuthScope()), storeConfig, router) {

    init {
        metrica.send(PayEvent.AuthorizationRequested)
        intent { sideEffect(AuthSideEffect.OpenYandexAuth) }
    }

    fun authLauncher(fragment: Fragment): ActivityResultLauncher<OAuthScope> = launcher(fragment)

    fun selectUserLauncher(fragment: Fragment): ActivityResultLauncher<OAuthScope> = launcher(fragment)

    private fun launcher(fragment: Fragment): ActivityResultLauncher<OAuthScope> =
        fragment.registerForActivityResult(authSdk.contract(), ::onResult)

    private fun onResult(result: YandexAuthSdk.Result) {
        when (result) {
            is YandexAuthSdk.Result.Success -> intent {
                metrica.send(PayEvent.AuthorizationHappenedGranted)
                authFacade.authorize(OAuthToken(result.token))
                authScreenSetup.onSuccessLogin()
            }
            YandexAuthSdk.Result.Cancelled -> {
                metrica.send(PayEvent.AuthorizationHappenedCancelled)
                authScreenSetup.onCancelLogin()
            }
            is YandexAuthSdk.Result.Failure -> authScreenSetup.onFailureLogin()
        }
    }

    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<AuthViewModel>
}
