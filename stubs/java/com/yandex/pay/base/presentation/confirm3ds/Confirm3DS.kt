// Stand-in: the 3-D Secure screen's contract and base fragment: the bank's page in a web view, whose
// messages (JavaScript interface [PAGE_INTERFACE]) go to the view model.
package com.yandex.pay.base.presentation.confirm3ds

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.yandex.pay.base.R
import com.yandex.pay.base.databinding.YpayFragmentConfirm3dsBinding
import com.yandex.pay.base.presentation.confirm3ds.postmessages.PostMessageJavascriptInterface
import com.yandex.pay.base.presentation.confirm3ds.webview.WebViewFacade
import com.yandex.pay.core.mvi.components.StoreHost
import com.yandex.pay.core.mvi.components.observe
import kotlinx.coroutines.launch

/** The screen's texts: title, subtitle and an optional note. */
internal data class Description(val title: Int, val subtitle: Int, val note: Int?)

/** Whether the bank's page is open. */
internal sealed interface Confirm3DsUiState {
    object Initial : Confirm3DsUiState
    data class Open3DS(val redirectUrl: String, val headers: Map<String, String>) : Confirm3DsUiState
}

/** The 3-D Secure screen's state. */
internal data class State(val description: Description, val uiState: Confirm3DsUiState)

/** One-off events of the 3-D Secure screen (none are sent). */
internal sealed interface Confirm3DsSideEffect

/** The name under which the bank's page reaches the screen's view model. */
internal const val PAGE_INTERFACE = "YPay3DS"

/** What the 3-D Secure screen asks of its view model. */
internal interface Confrim3DSViewModelFacade {
    fun onBackPressed()

    /** A message the bank's page posted. */
    fun onPageMessage(message: String) = Unit

    suspend fun provideWebViewFacade(): WebViewFacade
}

/** Shows the bank's 3-D Secure page once the view model opens it. */
internal abstract class BaseConfirm3DSFragment : Fragment(R.layout.ypay_fragment_confirm_3ds) {
    abstract val storeHost: StoreHost<State, Confirm3DsSideEffect>
    abstract val confrim3DSViewModel: Confrim3DSViewModelFacade
    open val isBottomSheetFragment: Boolean = false

    private var webViewFacade: WebViewFacade? = null

    /** A view model of this fragment built by [factoryProducer] (whose component belongs to [graphIdRes]'s entry). */
    protected inline fun <reified VM : ViewModel> injectedViewModel(
        @Suppress("UNUSED_PARAMETER") graphIdRes: Int,
        noinline factoryProducer: () -> ViewModelProvider.Factory,
    ): Lazy<VM> = viewModels(factoryProducer = factoryProducer)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = YpayFragmentConfirm3dsBinding.bind(view)
        binding.ypayClose.setOnClickListener { confrim3DSViewModel.onBackPressed() }
        storeHost.observe(viewLifecycleOwner, { state -> render(binding, state) }, {})
    }

    private fun render(binding: YpayFragmentConfirm3dsBinding, state: State) {
        binding.ypayConfirm3dsTitle.setText(state.description.title)
        binding.ypayConfirm3dsSubtitle.setText(state.description.subtitle)
        val open = state.uiState as? Confirm3DsUiState.Open3DS ?: return
        if (webViewFacade != null) return
        viewLifecycleOwner.lifecycleScope.launch {
            val facade = confrim3DSViewModel.provideWebViewFacade()
            webViewFacade = facade
            val page = PostMessageJavascriptInterface(PAGE_INTERFACE, confrim3DSViewModel::onPageMessage)
            facade.init(requireContext(), listOf(page), isBottomSheetFragment)
            val stub = binding.ypayWebviewStub
            val parent = stub.parent as ViewGroup
            parent.addView(facade.view, parent.indexOfChild(stub), stub.layoutParams)
            facade.loadUrl(open.redirectUrl, open.headers, emptyList())
        }
    }

    override fun onDestroyView() {
        webViewFacade?.destroy()
        webViewFacade = null
        super.onDestroyView()
    }
}
