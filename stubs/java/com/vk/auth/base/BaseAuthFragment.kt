// Stand-in for the VK SDK's base fragment of a sign-in screen: its presenter, toolbar and the AuthView
// answers (dialogs, toasts, progress) shown over the host activity.
package com.vk.auth.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.vk.auth.common.R
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate
import com.vk.auth.ui.VkAuthToolbar
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.SuperappKit

/** Puts the host's logo on the landing screens. */
class AuthUiManager {
    fun updateLandingLogo(logo: ImageView) {
        SuperappKit.config?.uiInfo?.icon?.let(logo::setImageDrawable)
    }
}

/** The base of a sign-in screen: [presenter] is made in onCreate by [createPresenter]. */
abstract class BaseAuthFragment<P : Any> : Fragment(), AuthView {
    protected lateinit var presenter: P
        private set

    /** The screen, as the registration funnels name it. */
    abstract val eventScreen: SchemeStatSak.EventScreen

    protected val authUiManager = AuthUiManager()

    /** The continue button of the layout (id `continue_btn`), if it has one. */
    protected var continueButton: TextView? = null
        private set

    private val authView by lazy { DefaultAuthView(requireActivity()) }

    abstract fun createPresenter(savedInstanceState: Bundle?): P

    /** The colour of the toolbar's back button (0: untinted). */
    open fun getToolbarNavigationTint(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        continueButton = view.findViewById(R.id.continue_btn)
    }

    override fun onDestroy() {
        (presenter as? BaseAuthPresenter<*>)?.onDestroy()
        super.onDestroy()
    }

    /** Inflates [layoutRes] inside a scroll view. */
    protected fun makeScrollable(inflater: LayoutInflater, container: ViewGroup?, layoutRes: Int): View =
        ScrollView(inflater.context).apply {
            isFillViewport = true
            addView(inflater.inflate(layoutRes, this, false))
        }

    /** Back on [toolbar] goes back on the host, tinted with [getToolbarNavigationTint]. */
    protected fun setToolbar(toolbar: VkAuthToolbar) {
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        getToolbarNavigationTint().takeIf { it != 0 }?.let(toolbar::setNavigationIconColor)
    }

    override fun showErrorMessage(message: String) = authView.showErrorMessage(message)

    override fun showErrorToast(message: String) = authView.showErrorToast(message)

    override fun showDialog(
        title: String,
        message: String,
        positiveText: String,
        positiveClickListener: (() -> Unit)?,
        negativeText: String?,
        negativeClickListener: (() -> Unit)?,
        cancelable: Boolean,
        cancelListener: (() -> Unit)?,
        dismissListener: (() -> Unit)?,
    ) = authView.showDialog(
        title, message, positiveText, positiveClickListener, negativeText, negativeClickListener, cancelable, cancelListener, dismissListener,
    )

    override fun showProgress(active: Boolean) = authView.showProgress(active)

    override fun setUiLocked(lock: Boolean) {
        continueButton?.isEnabled = !lock
    }

    override fun createCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate = DefaultCommonApiErrorViewDelegate(requireContext())
}
