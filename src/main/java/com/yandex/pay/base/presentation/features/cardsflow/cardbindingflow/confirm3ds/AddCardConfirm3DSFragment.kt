/*
 * Hosts 3DS confirmation for adding a card as a bottom sheet screen. One lazily created
 * AddCardConfirm3DSViewModel serves the base fragment both as its store host and as its 3DS
 * facade. The inflated layout is sized to the screen height minus the sheet's top handle.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.confirm3ds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.yandex.pay.base.R
import com.yandex.pay.base.presentation.confirm3ds.BaseConfirm3DSFragment
import com.yandex.pay.base.presentation.confirm3ds.Confirm3DsSideEffect
import com.yandex.pay.base.presentation.confirm3ds.Confrim3DSViewModelFacade
import com.yandex.pay.base.presentation.confirm3ds.State
import com.yandex.pay.core.design.R as kitR
import com.yandex.pay.core.design.extensions.getScreenHeight
import com.yandex.pay.core.mvi.components.StoreHost
import com.yandex.pay.core.navigation.extensions.setAnimationSharedElement

internal class AddCardConfirm3DSFragment : BaseConfirm3DSFragment() {

    /**
     * The factory provider looks up add_card_graph on the back stack, so first access must happen
     * while that graph is present.
     */
    private val viewModel: AddCardConfirm3DSViewModel by viewModels(
        factoryProducer = AddCardConfirm3DSFactoryProvider(this, R.id.add_card_graph)
    )

    override val storeHost: StoreHost<State, Confirm3DsSideEffect>
        get() = viewModel

    override val confrim3DSViewModel: Confrim3DSViewModelFacade
        get() = viewModel

    override val isBottomSheetFragment = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.ypay_fragment_confirm_3ds, container, false)
        .also { view ->
            view.layoutParams.apply {
                height = getScreenHeight() - resources
                    .getDimensionPixelSize(kitR.dimen.ypay_bottomsheet_top_handle)
                // Height example: a 1800 px screen minus a 40 px handle leaves 1760 px, and
                // reassigning the params applies it.
                view.layoutParams = this
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setAnimationSharedElement()
    }
}
