// Stand-in: a loading screen: the user's avatar, a spinner, a title and a subtitle.
package com.yandex.pay.base.presentation.features.loading

import android.os.Bundle
import android.view.View
import com.yandex.pay.base.R
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.base.databinding.YpayFragmentLoadingBinding
import com.yandex.pay.core.mvi.BaseFragment
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.strings.R as StringsR

/** What a loading screen says. */
internal data class LoadingState(val titleRes: Int, val subtitleRes: Int)

/** A loading screen's view model. */
internal abstract class BaseLoadingViewModel(
    storeConfig: StoreConfig,
    router: Router,
    @Suppress("UNUSED_PARAMETER") getUserDetailsUseCase: GetUserDetailsUseCase,
) : BaseViewModel<LoadingState, Any>(
    LoadingState(StringsR.string.ypay_add_card_loading_title, StringsR.string.ypay_loading_subtitle), storeConfig, router,
)

/** A loading screen. */
internal abstract class BaseLoadingFragment : BaseFragment<LoadingState, Any>(R.layout.ypay_fragment_loading) {
    abstract override val viewModel: BaseLoadingViewModel

    private lateinit var binding: YpayFragmentLoadingBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = YpayFragmentLoadingBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun render(state: LoadingState) {
        binding.ypayLoadingTitle.setText(state.titleRes)
        binding.ypayLoadingSubtitle.setText(state.subtitleRes)
    }
}
