/*
 * Bundles the button's display phase, the user information it presents and an optional cashback
 * into one immutable value.
 */
package com.yandex.pay.base.presentation.ypaybutton.contract

import com.yandex.pay.base.core.models.cashback.ButtonCashback

/** Describes current state of Yandex Pay button */
internal data class YPayButtonState(
    val buttonState: ButtonState,
    val userInformation: ButtonUserInformation,
    val buttonCashback: ButtonCashback?,
) {

    enum class ButtonState {

        LOADING,
        MESSAGE,
        PERSONALIZED
    }
}
