// Stand-in: the card form's view helpers: text watchers, button looks and error labels.
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base.BaseCardFormViewModel
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.CardInputDetails
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.MainButtonState
import com.yandex.pay.base.presentation.views.buttons.MainButtonStateView
import com.yandex.pay.base.presentation.views.cardbinding.CardInputView
import com.yandex.pay.core.design.R as DesignR
import com.yandex.pay.strings.R

/** Hands each change of the card number to the form. */
internal class CardNumberTextWatcher(private val viewModel: BaseCardFormViewModel) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        viewModel.onCardNumberChanged(s.toString())
    }
}

/** Hands each change of the expiry date to the form. */
internal class ExpirationDateTextWatcher(private val viewModel: BaseCardFormViewModel) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        viewModel.onExpirationDateChanged(s.toString())
    }
}

/** The main button's look. */
internal val MainButtonState.mainButtonState: MainButtonStateView.State
    get() = when (this) {
        is MainButtonState.AddCard -> if (isEnabled) MainButtonStateView.State.ENABLED else MainButtonStateView.State.DISABLED
        is MainButtonState.FlowToDetails -> MainButtonStateView.State.ENABLED
    }

/** The main button's title. */
internal val MainButtonState.mainButtonTitleRes: Int
    get() = when (this) {
        is MainButtonState.AddCard -> R.string.ypay_addcard_confirm_card_and_pay
        is MainButtonState.FlowToDetails -> R.string.ypay_continue
    }

/** What a tap on the main button does. */
internal val MainButtonState.mainButtonAction: (() -> Unit)?
    get() = when (this) {
        is MainButtonState.AddCard -> action.takeIf { isEnabled }
        is MainButtonState.FlowToDetails -> action
    }

/** The message for the first field that failed its check, or null. */
internal fun TextView.resolveValidationErrorLabel(details: CardInputDetails): String? = when {
    details.isCardNumberInvalid -> context.getString(R.string.ypay_addcard_input_number_wrong)
    details.isExpirationDateInvalid -> context.getString(R.string.ypay_addcard_input_expirydate_wrong)
    details.isCvvInvalid -> context.getString(R.string.ypay_addcard_input_cvv_wrong)
    else -> null
}

/** Colours the fields that failed their checks. */
internal fun CardInputView.highlightValidationErrors(details: CardInputDetails) {
    val error = context.getColor(DesignR.color.ypay_text_negative)
    val normal = context.getColor(DesignR.color.ypay_text_primary)
    cardNumberInput.binding.ypayPanInputText.setTextColor(if (details.isCardNumberInvalid) error else normal)
    cardExpirationDateInput.binding.ypayExpirationDateInputText.setTextColor(if (details.isExpirationDateInvalid) error else normal)
    cardCvvInput.binding.ypayCvnInputText.setTextColor(if (details.isCvvInvalid) error else normal)
}
