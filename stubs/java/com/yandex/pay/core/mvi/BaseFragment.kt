// Stand-in: the pay SDK's screen fragment base: it renders its view model's states and side effects.
package com.yandex.pay.core.mvi

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import com.yandex.pay.core.design.R
import com.yandex.pay.core.design.extensions.isDarkMode
import com.yandex.pay.core.mvi.components.observe

/** A screen fragment that shows the states and side effects of [viewModel]. */
public abstract class BaseFragment<S, E>(@LayoutRes layoutRes: Int = 0) : Fragment(layoutRes) {

    public abstract val viewModel: BaseViewModel<S, E>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStatusBar(R.color.ypay_surface_elevated_0, !resources.isDarkMode)
        viewModel.observe(viewLifecycleOwner, ::render, ::sideEffect)
    }

    public open fun render(state: S): Unit = Unit

    public open fun sideEffect(sideEffect: E): Unit = Unit

    /** Colours the status bar and picks dark or light icons on it. */
    public open fun setupStatusBar(@ColorRes statusBarColor: Int, isDarkText: Boolean) {
        val window = activity?.window ?: return
        window.statusBarColor = requireContext().getColor(statusBarColor)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isDarkText
    }
}
