/*
 * Provides the loading screen of the card return variant flow by reusing the base loading logic
 * and changing only the shown texts. On construction it sends one intent whose reducer copies the
 * current state with the add-card loading title and the common loading subtitle. All other state
 * fields keep the values the base class gave them.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.loading

import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.base.presentation.features.loading.BaseLoadingViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.strings.R

/**
 * ViewModel, which handles logic of a [ReturnVariantLoadingFragment].
 */
internal class ReturnVariantLoadingViewModel(
    storeConfig: StoreConfig,
    getUserDetailsUseCase: GetUserDetailsUseCase,
    router: FullscreenRouter
) : BaseLoadingViewModel(storeConfig, router, getUserDetailsUseCase) {

    init {
        initViewModel()
    }

    private fun initViewModel() {
        initInitialState()
    }

    private fun initInitialState() {
        // The base constructor runs before this, so a state already exists when the reducer copies
        // it.
        intent {
            reducer {
                state.copy(
                    titleRes = R.string.ypay_add_card_loading_title,
                    subtitleRes = R.string.ypay_loading_subtitle
                )
            }
        }
    }

    /**
     * Empty-argument factory, which ReturnVariantComponent exposes as loadingViewModel.
     */
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<ReturnVariantLoadingViewModel>
}
