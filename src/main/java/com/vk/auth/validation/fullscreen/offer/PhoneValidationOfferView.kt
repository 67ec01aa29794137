/*
 * Contract for the validation offer screen: beyond the base auth view, it only shows an unlink
 * warning built from dialog meta info.
 */
package com.vk.auth.validation.fullscreen.offer

import com.vk.auth.base.AuthView
import com.vk.auth.validation.internal.PhoneValidationContract.ValidationDialogMetaInfo

internal interface PhoneValidationOfferView : AuthView {

    fun showUnlinkWarningAlert(metaInfo: ValidationDialogMetaInfo)

}
