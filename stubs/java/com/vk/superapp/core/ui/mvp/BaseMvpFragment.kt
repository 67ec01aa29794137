// Stand-in for the VK super-app kit's presenter-holding fragment base.
package com.vk.superapp.core.ui.mvp

import androidx.fragment.app.Fragment

/** A fragment with a presenter that it passes its lifecycle to. */
open class BaseMvpFragment<P : BaseScreenContract.Presenter> : Fragment() {
    var presenter: P? = null

    override fun onStart() {
        super.onStart()
        presenter?.onStart()
    }

    override fun onStop() {
        presenter?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        presenter?.onDestroyView()
        super.onDestroyView()
    }

    open fun onBackPressed(): Boolean = presenter?.onBackPressed() ?: false
}
