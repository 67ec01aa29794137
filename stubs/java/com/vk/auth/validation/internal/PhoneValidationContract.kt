// Stand-in for the VK SDK's phone validation offer contract: the dialog data, the view and the presenter.
package com.vk.auth.validation.internal

import android.os.Parcelable
import com.vk.auth.base.AuthView
import com.vk.auth.validation.VkValidatePhoneInfo
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import kotlinx.parcelize.Parcelize

/** The offer to confirm the account's phone number. */
interface PhoneValidationContract {

    /** What declining the offer does: nothing (a later reminder), logging out, or unlinking the phone. */
    enum class SkipBehaviour {
        NOTHING, LOGOUT, UNLINK;

        /** Whether the user may go on without confirming; declining with LOGOUT ends the session. */
        fun canSkip(): Boolean = this != LOGOUT
    }

    /** The offer's data: the masked phone, the validation session and what declining does. */
    @Parcelize
    data class ValidationDialogMetaInfo(
        val phoneMask: String,
        val sid: String,
        val isAuth: Boolean,
        val skipBehaviour: SkipBehaviour,
        val accessTokenForLk: String? = null
    ) : Parcelable {
        companion object {
            fun fromValidatePhoneInfo(info: VkValidatePhoneInfo.ConfirmPhone) =
                ValidationDialogMetaInfo(info.phoneMask, info.sid, info.isAuth, info.skipBehaviour, info.accessTokenForLk)
        }
    }

    interface View : AuthView {
        fun showValidationDialog(metaInfo: ValidationDialogMetaInfo)
        /** Shows the offer again with [errorText] under it. */
        fun reopenView(metaInfo: ValidationDialogMetaInfo, errorText: String)
        /** The phone [phoneMask] is confirmed. */
        fun showSuccessToasts(result: VkAuthValidatePhoneResult, phoneMask: String)
        fun showUnlinkWarningAlert(metaInfo: ValidationDialogMetaInfo)
    }

    interface Presenter {
        fun startPhoneValidation(isAuth: Boolean, appId: Long?, notifyUser: Boolean)
        fun handlePhoneCheckResult(result: VkValidatePhoneInfo, notifyUser: Boolean)
        fun onConfirmClick(metaInfo: ValidationDialogMetaInfo)
        fun onDeclineClick(metaInfo: ValidationDialogMetaInfo)
        fun onCancel(metaInfo: ValidationDialogMetaInfo)
        fun onChangePhoneClick(metaInfo: ValidationDialogMetaInfo)
        fun onUnlinkClick(metaInfo: ValidationDialogMetaInfo)
        fun onCloseUnlinkWarningClick()
    }
}
