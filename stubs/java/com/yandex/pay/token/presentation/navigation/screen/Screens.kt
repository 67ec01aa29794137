// Stand-in: the token flows' local screen keys (navigation actions of their graphs).
package com.yandex.pay.token.presentation.navigation.screen

import com.yandex.pay.token.R

/** Screens of the token payment graph. */
internal object TokenPaymentScreens {
    object ResultScreen {
        val screenKey: Int get() = R.id.ypay_action_global_ypay_paymentresulterrorfragment
    }
}

/** Screens of the one-button payment graph. */
internal object OneButtonPaymentScreens {
    object ResultScreen {
        val screenKey: Int get() = R.id.ypay_action_global_ypay_paymentresulterrorfragment2
    }
}
