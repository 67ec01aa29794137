// Stand-in: the pay screens' buttons: back button, main button, a bottom bar with one button, and the
// clickable span of the legal text.
package com.yandex.pay.base.presentation.views.buttons

import android.content.Context
import android.text.Annotation
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.yandex.pay.base.core.models.annotation.AnnotationType
import com.yandex.pay.core.design.R

/** The back arrow of a pay screen. */
internal class BackButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    init {
        setImageResource(R.drawable.ypay_ic_back)
        contentDescription = context.getString(com.yandex.pay.strings.R.string.ypay_back)
    }
}

/** The main action button: a title and an enabled, disabled or loading look. */
internal class MainButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var state: MainButtonStateView = MainButtonStateView.DEFAULT_STATE
        set(value) {
            field = value
            render(value)
        }

    init {
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.ypay_bg_main_button)
        setTextColor(context.getColor(R.color.ypay_text_primary_inverted))
        context.obtainStyledAttributes(attrs, R.styleable.MainButton).run {
            try {
                getString(R.styleable.MainButton_title)?.let { state = state.copy(titleText = it) }
            } finally {
                recycle()
            }
        }
        render(state)
    }

    fun updateState(buttonState: MainButtonStateView.State) {
        state = state.copy(buttonState = buttonState)
    }

    private fun render(state: MainButtonStateView) {
        text = state.titleText
        isEnabled = state.buttonState == MainButtonStateView.State.ENABLED
        alpha = if (state.buttonState == MainButtonStateView.State.DISABLED) 0.5f else 1f
    }
}

/** A bottom bar holding one main button. */
internal class ButtonBottomBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val button = MainButton(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }

    fun updateButton(state: MainButtonStateView.State, title: String, onClickListener: () -> Unit) {
        button.state = button.state.copy(buttonState = state, titleText = title)
        button.setOnClickListener { onClickListener() }
    }
}

/** A link of the legal text: a tap reports its annotation to the bottom bar. */
internal class ClickableSpanWithAnnotation(
    private val annotation: Annotation,
    private val parent: ButtonBottomBarWithAgreementView,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        parent.onAnnotationClick?.invoke(AnnotationType(annotation.value))
    }
}
