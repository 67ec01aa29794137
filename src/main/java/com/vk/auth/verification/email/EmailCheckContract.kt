/*
 * Binds the generic check presenter and view contracts to the e-mail code check.
 */
package com.vk.auth.verification.email

import com.vk.auth.verification.base.CheckContract

internal interface EmailCheckContract {

    interface EmailCheckPresenter : CheckContract.CheckPresenter<EmailCheckView>

    interface EmailCheckView : CheckContract.CheckView
}
