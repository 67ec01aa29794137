// Stand-in: what the pay SDK's 3-D Secure view models of a card binding share.
package com.yandex.pay.base.presentation.confirm3ds

import androidx.lifecycle.ViewModel
import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.presentation.confirm3ds.webview.WebViewFacade
import com.yandex.pay.base.presentation.confirm3ds.webview.WebViewFacadeProvider
import com.yandex.pay.core.mvi.components.Store
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.StoreHost
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.components.store
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.strings.R

/** Opens the bank's 3-D Secure page when the binding asks for it; back leaves the page. */
internal abstract class CardBinding3DSViewModel(
    storeConfig: StoreConfig,
    private val cardBindingInteractor: CardBindingInteractor,
    private val webViewFacadeProvider: WebViewFacadeProvider,
    private val router: BottomSheetRouter,
) : ViewModel(), StoreHost<State, Confirm3DsSideEffect>, Confrim3DSViewModelFacade {

    override val store: Store<State, Confirm3DsSideEffect> = store(
        initialState = State(Description(R.string.ypay_confirm_add_card_label, R.string.ypay_confirm_payment_text, null), Confirm3DsUiState.Initial),
        config = storeConfig,
    )

    init {
        intent {
            cardBindingInteractor.cardBindingState.collect { binding ->
                if (binding is CardBindingState.ThreeDSChallenge) {
                    reducer { state.copy(uiState = Confirm3DsUiState.Open3DS(binding.challengeUrl, binding.headers)) }
                }
            }
        }
    }

    override fun onBackPressed() = router.goBack()

    override fun onPageMessage(message: String) = cardBindingInteractor.onPageMessage(message)

    override suspend fun provideWebViewFacade(): WebViewFacade = webViewFacadeProvider.provideWebViewFacade()
}
