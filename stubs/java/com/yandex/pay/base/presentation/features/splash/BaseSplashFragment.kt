// Stand-in: the splash screen's base: a logo while the flow decides where to go.
package com.yandex.pay.base.presentation.features.splash

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.dagger.ComponentFactoryHolder

/** The splash screen; its view model decides where the flow goes. */
internal abstract class BaseSplashFragment<S> : Fragment(R.layout.ypay_fragment_splash) {
    abstract val viewModel: ViewModel

    /** The factory of type [F] that the host activity hands out. */
    protected inline fun <reified F : Any> requireComponentFactory(): F =
        (requireActivity() as ComponentFactoryHolder).componentFactory(F::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel
    }
}
