/*
 * Holds the global navigation action ids for the feedback and 3DS confirmation screens of the
 * continuous card-binding flow, read through getters.
 */
package com.yandex.pay.base.presentation.navigation.screen

import com.yandex.pay.base.R

object CardBindingContinuousScreen {
    object BackendFeedBack {
        val screenKey: Int get() = R.id.ypay_action_global_ypay_feedbackfragment
    }

    object CardBinding3DSScreen {
        val screenKey: Int
            get() = R.id.ypay_action_global_ypay_confirm3dsfragment2
    }
}
