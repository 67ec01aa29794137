/*
 * Holds the global navigation action ids for the return-variant card-binding flow, with one nested
 * object each for the feedback, 3DS confirmation and loading screens.
 */
package com.yandex.pay.base.presentation.navigation.screen

import com.yandex.pay.base.R

object CardBindingReturnVariantScreen {
    object BackendFeedBack {
        val screenKey: Int
            get() = R.id.ypay_action_global_ypay_returnvariantfeedbackfragment
    }

    object CardBinding3DSScreen {
        val screenKey: Int
            get() = R.id.ypay_action_global_ypay_returnvariantconfirm3dsfragment
    }

    object Loading {
        val screenKey: Int
            get() = R.id.ypay_action_global_ypay_returnvariantloadingfragment
    }
}
