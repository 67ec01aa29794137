/*
 * Holds the global navigation action ids for the add-card flow, with one nested object per screen.
 */
package com.yandex.pay.base.presentation.navigation.screen

import com.yandex.pay.base.R

object AddCardScreen {
    object AddCard3DS {
        val screenKey: Int = R.id.ypay_action_global_ypay_addcardconfirm3dsfragment
    }

    object AddCardLoading {
        /**
         * The getter reads the id on each access, and the value stays the same.
         */
        val screenKey: Int get() = R.id.ypay_action_global_ypay_addcardloadingfragment
    }

    object BackendFeedBack {
        val screenKey: Int get() = R.id.ypay_action_global_ypay_backendfeedbackfragment
    }
}
