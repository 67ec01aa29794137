// Stand-in: the card form: number, expiry date and CVV fields, with an optional scan button.
package com.yandex.pay.base.presentation.views.cardbinding

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import com.yandex.pay.base.databinding.YpayViewCardNumberInputBinding
import com.yandex.pay.base.databinding.YpayViewCvnInputBinding
import com.yandex.pay.base.databinding.YpayViewExpirationDateInputBinding
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.CardInputDetails
import com.yandex.pay.base.presentation.views.cardbinding.contract.TextState
import com.yandex.pay.core.design.R
import com.yandex.pay.core.design.extensions.setVisible

/** The card form. */
internal class CardInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val inflater = LayoutInflater.from(context)
    val cardNumberInput = CardNumberInput(YpayViewCardNumberInputBinding.inflate(inflater, this, true))
    private val details = LinearLayout(context).also { addView(it) }
    val cardExpirationDateInput = ExpirationDateInput(YpayViewExpirationDateInputBinding.inflate(inflater, details, true))
    val cardCvvInput = CvvInput(YpayViewCvnInputBinding.inflate(inflater, details, true))
    private val scan = ImageView(context).apply { setImageResource(R.drawable.ypay_ic_nfc_spinner) }.also { addView(it) }

    init {
        orientation = VERTICAL
    }

    /** Shows the typed number as the form holds it. */
    fun updateCardNumberInput(details: CardInputDetails) {
        cardNumberInput.setCardNumberIfNew(details.cardNumber)
        cardNumberInput.binding.ypayPanInputTextMasked.text = details.cardNumber.filter { it.isDigit() }.takeLast(4).let { "•• $it" }
    }

    /** What the keyboard's action key does; null leaves it plain. */
    fun updateEditorActions(action: (() -> Unit)?) {
        listOf(cardNumberInput.binding.ypayPanInputText, cardExpirationDateInput.binding.ypayExpirationDateInputText, cardCvvInput.binding.ypayCvnInputText)
            .forEach { field ->
                field.imeOptions = if (action != null) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NONE
                field.setOnEditorActionListener { _, _, _ -> action?.invoke(); action != null }
            }
    }

    fun updateCardNumberTextState(state: TextState) {
        cardNumberInput.binding.ypayPanInputText.setVisible(state == TextState.REGULAR)
        cardNumberInput.binding.ypayPanInputTextMasked.setVisible(state == TextState.MASKED)
    }

    fun switchToCardNumber() {
        details.setVisible(false)
    }

    fun switchToCardDetails() {
        details.setVisible(true)
    }

    fun gainFocusNumber() {
        cardNumberInput.binding.ypayPanInputText.requestFocus()
    }

    fun gainFocusCvv() {
        cardCvvInput.binding.ypayCvnInputText.requestFocus()
    }

    fun gainFocusExpirationDate() {
        cardExpirationDateInput.binding.ypayExpirationDateInputText.requestFocus()
    }

    /** Shows the scan button when [isEnabled]; a tap runs [action]. */
    fun updateScanAction(isEnabled: Boolean, action: () -> Unit) {
        scan.setVisible(isEnabled)
        scan.setOnClickListener { action() }
    }

    /** The card number field. */
    class CardNumberInput(val binding: YpayViewCardNumberInputBinding) {
        fun setCardNumberIfNew(number: String) {
            if (binding.ypayPanInputText.text.toString() != number) binding.ypayPanInputText.setText(number)
        }
    }

    /** The expiry date field, MM/YY. */
    class ExpirationDateInput(val binding: YpayViewExpirationDateInputBinding) {
        fun setTextIfNew(text: String) {
            if (binding.ypayExpirationDateInputText.text.toString() != text) binding.ypayExpirationDateInputText.setText(text)
        }

        fun setInputFilters() {
            binding.ypayExpirationDateInputText.filters = arrayOf(InputFilter.LengthFilter(5))
        }
    }

    /** The CVV field. */
    class CvvInput(val binding: YpayViewCvnInputBinding) {
        fun updateLengthFilter() {
            binding.ypayCvnInputText.filters = arrayOf(InputFilter.LengthFilter(3))
        }
    }
}

