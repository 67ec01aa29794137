// Stand-in: the card check's progress block: a title, a subtitle and the bank's logo once done.
package com.yandex.pay.base.presentation.views.backendfeedback

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.pay.base.core.models.cards.BankLogo
import com.yandex.pay.core.design.R
import com.yandex.pay.core.design.extensions.setVisible

/** Shows how the card check stands. */
internal class BackendFeedbackInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val icon = ImageView(context)
    private val title = TextView(context)
    private val subtitle = TextView(context)

    init {
        orientation = VERTICAL
        addView(icon)
        addView(title)
        addView(subtitle)
    }

    fun update(state: State, stateDescriptor: StateDescriptor) {
        title.text = stateDescriptor.title
        subtitle.text = stateDescriptor.subtitle
        when (state) {
            State.Loading -> icon.setImageResource(R.drawable.ypay_ic_backend_feedback_spinner)
            is State.Success -> icon.setImageResource(R.drawable.ypay_ic_success)
        }
        icon.setVisible(true)
    }

    /** How the check stands. */
    sealed interface State {
        object Loading : State
        data class Success(val bankLogo: BankLogo?) : State
    }

    /** The texts of a state. */
    data class StateDescriptor(val title: String, val subtitle: String)
}
