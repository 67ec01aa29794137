/*
 * Screen contract for libverify method selection, adding a phone-permission prompt with grant and
 * deny callbacks.
 */
package com.vk.auth.verification.otp.method_selector.libverify

import com.vk.auth.verification.otp.method_selector.base.CheckMethodSelectorContract

interface LibverifyView : CheckMethodSelectorContract.CheckView {
    fun showRequestPhonePermissionsDialog(
        permissions: Array<String>,
        grantCallback: () -> Unit,
        denyCallback: () -> Unit
    )
}
