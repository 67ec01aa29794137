/*
 * Shows an indefinite network-error snackbar while the view model reports no connection, and hides
 * it when the connection returns. As a lifecycle observer, it starts observing state in onCreate.
 * onResume and onPause subscribe and unsubscribe the view model's connectivity observer, so that
 * observer is subscribed only between resume and pause.
 */
package com.yandex.pay.base.presentation.activity.snackbar

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import com.yandex.pay.base.databinding.YpayActivityBinding
import com.yandex.pay.base.presentation.views.extentions.createErrorSnackbar
import com.yandex.pay.base.utils.lazyUnsafe
import com.yandex.pay.core.design.R.drawable
import com.yandex.pay.core.mvi.components.observe
import com.yandex.pay.strings.R.string

internal class NetworkSnackBarController(
    private val activity: Activity,
    private val binding: YpayActivityBinding,
    private val networkSnackBarViewModel: NetworkSnackBarViewModel,
) : DefaultLifecycleObserver {
    /**
     * Built on first use and reused for every show and dismiss.
     */
    private val errorSnackBar: Snackbar by lazyUnsafe {
        activity.createErrorSnackbar(
            binding.root,
            activity.getString(string.ypay_payment_error_network),
            Snackbar.LENGTH_INDEFINITE,
            drawable.ypay_ic_no_signal,
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Side effects are ignored; only state drives the snackbar.
        networkSnackBarViewModel.observe(
            lifecycleOwner = owner,
            onState = ::render,
            onSideEffect = {},
        )
    }

    /**
     * The initial state has hasConnections true, so the first render calls dismiss, which still
     * creates the lazy snackbar.
     */
    private fun render(networkSnackBarState: NetworkSnackBarState) {
        if (networkSnackBarState.hasConnections) {
            errorSnackBar.dismiss()
        } else {
            errorSnackBar.show()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        networkSnackBarViewModel.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        networkSnackBarViewModel.onPause()
    }
}
