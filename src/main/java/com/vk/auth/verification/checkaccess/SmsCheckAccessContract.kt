package com.vk.auth.verification.checkaccess

import com.vk.auth.verification.base.CheckContract

/**
 * Pairs the SMS check view, which adds onSuccess for a confirmed code, with its presenter type.
 */
interface SmsCheckAccessContract {

    interface SmsCheckAccessView : CheckContract.CheckView {
        fun onSuccess()
    }

    interface SmsCheckPresenter : CheckContract.CheckPresenter<SmsCheckAccessView>
}
