// Stand-in: the billing contact list screen's view model, state and list, and the contact form's contract.
package com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.presentation.navigation.api.BillingContactsFeature
import com.yandex.pay.base.presentation.navigation.bottomsheet.extensions.openBottomSheetWith
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter

/** What the contact list shows. */
sealed interface BillingContactUiState {
    data class Content(val billingContacts: List<Any>) : BillingContactUiState
    data class ShimmerContent(val itemsCount: Int) : BillingContactUiState
}

/** The contact list: there are no saved contacts without a pay account, so it offers to add one. */
class BillingContactListViewModel internal constructor(
    savedStateHandle: SavedStateHandle,
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    private val destinations: Map<Class<out FeaturesGraph>, FeaturesGraph>,
) : BaseViewModel<BillingContactUiState, Any>(BillingContactUiState.Content(emptyList()), storeConfig, router) {

    fun onSelectionComplete() = router.goBack()

    fun onAddNewContact() {
        val feature = destinations[BillingContactsFeature::class.java] as BillingContactsFeature
        router.openBottomSheetWith(feature.createOnPayScreen(null))
    }

    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<BillingContactListViewModel>
}
