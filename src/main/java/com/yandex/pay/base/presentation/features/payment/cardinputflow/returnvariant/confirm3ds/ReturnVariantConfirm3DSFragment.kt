/*
 * Connects the return-variant 3-DS view model to the shared 3-DS fragment base. The view model is
 * tied to the card_binding_return navigation graph's back stack entry, not to this fragment alone,
 * and is built through the ReturnVariantComponent held by that entry. Both properties the base
 * class needs return this same instance.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.confirm3ds

import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.injectedViewModel
import com.yandex.pay.base.architecture.boilerplates.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.base.architecture.dagger.scopedComponent
import com.yandex.pay.base.presentation.confirm3ds.BaseConfirm3DSFragment
import com.yandex.pay.base.presentation.confirm3ds.Confirm3DsSideEffect
import com.yandex.pay.base.presentation.confirm3ds.Confrim3DSViewModelFacade
import com.yandex.pay.base.presentation.confirm3ds.State
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.di.ReturnVariantComponent
import com.yandex.pay.core.mvi.components.StoreHost

internal class ReturnVariantConfirm3DSFragment : BaseConfirm3DSFragment() {

    /**
     * Looking up the card_binding_return back stack entry fails if that graph is not on the back
     * stack, so this fragment must be opened inside it.
     */
    private val viewModel: CardReturnVariant3DSViewModel by injectedViewModel(R.id.card_binding_return) {
        scopedComponent<ReturnVariantComponent>(
            findNavController().getBackStackEntry(R.id.card_binding_return)
        ) { returnVariantComponent(this@ReturnVariantConfirm3DSFragment) }.value.run {
            ViewModelSavedStateFactory(
                this@ReturnVariantConfirm3DSFragment,
                arguments,
                addCard3DSViewModelFactory
            )
        }
    }

    /**
     * A getter is used so the lazy view model is only created when the base class first reads it.
     */
    override val storeHost: StoreHost<State, Confirm3DsSideEffect> get() = viewModel
    override val confrim3DSViewModel: Confrim3DSViewModelFacade get() = viewModel
}
