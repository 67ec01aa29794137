/*
 * Shows the backend feedback screen inside a bottom sheet. The view model comes lazily from the
 * card binding graph's factory provider, and the root view is stretched to the screen height minus
 * the sheet handle. Error messages appear as a custom snackbar pinned to the top of the bottom
 * sheet's decor view.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.yandex.pay.base.R
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.BaseBackendFeedBackFragment
import com.yandex.pay.core.design.R as kitR
import com.yandex.pay.core.design.extensions.getCompatDrawable
import com.yandex.pay.core.design.extensions.getScreenHeight
import com.yandex.pay.core.navigation.extensions.getBottomSheetDialogFragment
import com.yandex.pay.core.navigation.extensions.setAnimationSharedElement

internal class BottomSheetBackendFeedBackFragment : BaseBackendFeedBackFragment() {

    /**
     * viewModels is lazy, so the provider, and with it the back stack lookup, runs only on the
     * first read of viewModel.
     */
    override val viewModel: BottomSheetBackendFeedBackViewModel by viewModels(
        factoryProducer = BottomSheetBackendFeedBackFactoryProvider(this, R.id.add_card_graph)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(
        R.layout.ypay_fragment_addcard_backend_feedback,
        container,
        false
    ).also { rootView ->
        rootView.layoutParams.apply {
            // Example: a 2000 px screen and a 48 px handle give a root 1952 px tall.
            height = getScreenHeight() - resources
                .getDimensionPixelSize(kitR.dimen.ypay_bottomsheet_top_handle)
            // Assigning the params back is what makes the view apply the new height.
            rootView.layoutParams = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setAnimationSharedElement()
    }

    override fun createSnackBar(message: String, duration: Int) {
        // When decorView is null, no snackbar is created or shown.
        getBottomSheetDialogFragment().decorView?.makeSnackBar(message, duration)?.show()
    }

    private fun View.makeSnackBar(
        message: String,
        duration: Int,
    ): Snackbar {
        // The built-in text stays empty, because the message is shown by the custom view added
        // below.
        val snackBar: Snackbar = Snackbar.make(
            this,
            "",
            duration
        )

        val customSnackView = layoutInflater.inflate(
            R.layout.ypay_view_error_snackbar, null
        )

        (snackBar.view as Snackbar.SnackbarLayout).apply {

            background = getCompatDrawable(kitR.drawable.ypay_bg_error_snackbar)
            elevation = resources.getDimension(kitR.dimen.ypay_grid_8)

            // The cast requires the snackbar view to carry FrameLayout params; otherwise it throws
            // ClassCastException.
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                height = FrameLayout.LayoutParams.WRAP_CONTENT
                width = FrameLayout.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                topMargin = resources.getDimension(kitR.dimen.ypay_padding_base_screen).toInt()
            }

            customSnackView.findViewById<TextView>(R.id.ypay_text)
                .text = message

            // Index 0 puts the custom view ahead of the snackbar's own children.
            addView(customSnackView, 0)
        }

        return snackBar
    }
}
