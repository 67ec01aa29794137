// Stand-in: a contact form field: the text and its error.
package com.yandex.pay.base.presentation.views.contact

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.yandex.pay.core.design.R
import com.yandex.pay.core.design.extensions.setVisible

/** A contact form field with its error below it. */
internal class ContactEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val input = EditText(context).also { addView(it) }
    val error = TextView(context).apply {
        setTextColor(context.getColor(R.color.ypay_text_negative))
        setVisible(false)
    }.also { addView(it) }

    private var fieldHandler: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        context.obtainStyledAttributes(attrs, R.styleable.ContactEditText).run {
            try {
                input.hint = getString(R.styleable.ContactEditText_hint)
                input.inputType = getInt(R.styleable.ContactEditText_inputType, InputType.TYPE_CLASS_TEXT)
            } finally {
                recycle()
            }
        }
        input.doAfterTextChanged { fieldHandler?.invoke(it.toString()) }
    }

    fun setFieldHandler(handler: (String) -> Unit) {
        fieldHandler = handler
    }

    fun setDoneAction(isDone: Boolean) {
        input.imeOptions = if (isDone) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
    }

    fun update(state: EditTextState) {
        if (input.text.toString() != state.text) input.setText(state.text)
        when (val errorState = state.errorState) {
            is ErrorState.Error -> {
                error.text = errorState.message
                error.setVisible(true)
            }
            ErrorState.Valid -> error.setVisible(false)
        }
    }

    /** What the field shows. */
    data class EditTextState(val text: String, val errorState: ErrorState)

    /** The field's error, if any. */
    sealed interface ErrorState {
        data class Error(val message: String) : ErrorState
        object Valid : ErrorState
    }
}
