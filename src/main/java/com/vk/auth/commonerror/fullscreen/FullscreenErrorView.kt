/*
 * Android view that shows a fullscreen error with a title, a message and a try-again button, and
 * hands its logic to a presenter built from the same data. The presenter fills in the texts
 * whenever the view is attached to a window. A button click comes back through retry, which only
 * invokes dismissCallback.
 */
package com.vk.auth.commonerror.fullscreen

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vk.auth.commonerror.R
import com.vk.auth.commonerror.uierrors.UiErrorData
import com.vk.superapp.utils.styledSak

@SuppressLint("ViewConstructor")
internal class FullscreenErrorView(
    context: Context,
    data: UiErrorData.Fullscreen,
    val dismissCallback: () -> Unit
) : ConstraintLayout(context.styledSak()), FullscreenErrorContract.View {

    private val presenter = FullscreenErrorPresenter(this, data)

    private val titleView: TextView
    private val messageView: TextView

    init {
        // The layout is inflated into this view itself, so the findViewById calls below search its
        // newly inflated children.
        LayoutInflater.from(context).inflate(R.layout.vk_auth_fullscreen_error_layout, this)
        titleView = findViewById(R.id.fullscreen_error_title)
        messageView = findViewById(R.id.fullscreen_error_message)
        val tryAgainButton: Button = findViewById(R.id.fullscreen_error_try_again_button)
        tryAgainButton.setOnClickListener {
            presenter.onTryAgainClick()
        }
    }

    fun closeScreen() {
        dismissCallback()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The texts are set on every attach rather than at construction, so a view that is removed
        // and added again shows the data again.
        presenter.onAttach()
    }

    /**
     * Retrying only dismisses the screen. Nothing else is re-run from this class.
     */
    override fun retry() {
        closeScreen()
    }

    override fun updateErrorMessage(errorMessage: String) {
        messageView.text = errorMessage
    }

    override fun updateErrorTitle(errorTitle: String) {
        titleView.text = errorTitle
    }

}
