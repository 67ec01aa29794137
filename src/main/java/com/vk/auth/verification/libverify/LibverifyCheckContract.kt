/*
 * Declares the libverify check screen's view and presenter pair. The view adds one call beyond the
 * base check view: asking for phone permissions, with grant and deny callbacks.
 */
package com.vk.auth.verification.libverify

import com.vk.auth.verification.base.CheckContract

internal interface LibverifyCheckContract {

    interface LibverifyView : CheckContract.CheckView {
        fun showRequestPhonePermissionsDialog(
            permissions: Array<String>,
            grantCallback: () -> Unit,
            denyCallback: () -> Unit
        )
    }

    interface LibverifyPresenter : CheckContract.CheckPresenter<LibverifyView>
}
