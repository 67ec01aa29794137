/*
 * Shows a web page in a full-screen WebView, driven by the ExternalLinkUiState that
 * ExternalLinkViewModel emits. The view is inflated by hand so that its height can be set to the
 * screen height. After the base setup in onViewCreated, the WebView's geolocation, file, content,
 * database and DOM storage features are switched off. render loads the URL once the state becomes
 * OpenUrl, and the WebView is destroyed when the view is torn down.
 */
package com.yandex.pay.base.presentation.features.externallink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.injectedViewModel
import com.yandex.pay.base.architecture.boilerplates.viewBinding
import com.yandex.pay.base.databinding.YpayFragmentExternalLinkBinding
import com.yandex.pay.base.presentation.features.externallink.di.ExternalLinkComponent
import com.yandex.pay.core.design.extensions.getScreenHeight
import com.yandex.pay.core.mvi.BaseFragment

internal class ExternalLinkFragment : BaseFragment<ExternalLinkUiState, Any>() {

    private val binding by viewBinding(YpayFragmentExternalLinkBinding::bind)

    override val viewModel: ExternalLinkViewModel by injectedViewModel<ExternalLinkViewModel, ExternalLinkComponent> {
        viewModelFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, and the resulting layout params are given
        // the screen height in place of the height declared in the XML.
        return inflater.inflate(R.layout.ypay_fragment_external_link, container, false).apply {
            layoutParams = layoutParams.apply {
                height = this@ExternalLinkFragment.getScreenHeight()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWebView()
    }

    override fun render(state: ExternalLinkUiState) {
        when (state) {
            is ExternalLinkUiState.OpenUrl -> {
                binding.webView.loadUrl(state.url)
            }
            is ExternalLinkUiState.Initial -> {
                // initial state do nothing
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown, so the WebView is released each time the view is
        // destroyed, not only when the fragment is.
        binding.webView.destroy()
    }

    /**
     * Called after super.onViewCreated, so these settings apply before a later OpenUrl render
     * loads any page.
     */
    private fun initWebView(){
        binding.webView.settings.apply {
            setGeolocationEnabled(false)
            allowFileAccess = false
            allowContentAccess = false
            databaseEnabled = false
            domStorageEnabled = false
        }
    }

    companion object
}
