/*
 * Presenter for the libverify method-selector screen. It reads phone, sid, external id and factor
 * count from the screen data and creates the libverify controller for the matching service while
 * it is being constructed. It also tracks the phone-state permission: on attach it either records
 * the permission as granted or asks the view to prompt, and the prompt's callbacks record the
 * outcome. Entered codes are routed by the current code state: the libverify SMS and call-reset
 * states take their own branch, and all other states go to the base class's OTP check.
 */
package com.vk.auth.verification.otp.method_selector.libverify

import android.content.Intent
import android.os.Bundle
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.MethodSelectorCodeState
import com.vk.auth.verification.otp.method_selector.base.BaseCheckMethodSelectorPresenter
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodState
import com.vk.permission.PermissionHelper
import com.vk.superapp.core.utils.VKCLogger

class LibverifyMethodSelectorPresenter(
    verificationMethodState: VerificationMethodState?,
    savedState: Bundle?,
    validationSid: String,
    libverifyScreenData: LibverifyScreenData.MethodSelectorAuth,
    activityStarter: (Intent, Int) -> Unit,
) : BaseCheckMethodSelectorPresenter<LibverifyView>(
    verificationMethodState,
    savedState,
    validationSid,
    libverifyScreenData.presenterInfo,
    activityStarter,
), LibverifyPresenter {

    /**
     * Progress of the permission request: UNKNOWN until attachView, REQUESTED while the prompt is
     * shown, then GRANTED or DENIED as set by the prompt's callbacks.
     */
    enum class PermissionsStatus {
        UNKNOWN,
        REQUESTED,
        GRANTED,
        DENIED,
    }

    private val phone: String = libverifyScreenData.phone
    private val sid: String = libverifyScreenData.sid
    private val externalId: String = libverifyScreenData.externalId
    /**
     * Null unless the presenter info is the method-selector-auth kind and carries verification
     * data.
     */
    private val maskedPhone: String? = (libverifyScreenData.presenterInfo as? CheckPresenterInfo.MethodSelectorAuth)
        ?.verificationData
        ?.maskedData
    private val factorsNumber: LibverifyScreenData.MethodSelectorAuth.FactorsNumber = libverifyScreenData.factorsNumber
    private var permissions: Array<String> = arrayOf("android.permission.READ_PHONE_STATE")
    private var permissionsChecked = false
    private var cancelled = false
    private var autoContinueEnabled = true
    private var permissionsStatus = PermissionsStatus.UNKNOWN

    init {
        // Construction fails with IllegalStateException when no controller provider has been
        // registered.
        checkNotNull(getLibverifyControllerProvider()) {
            "There is no libverify controller provider! Please provide it in Superappkit.init or AuthLibBridge.init"
        }.createLibverifyController(appContext, getLibverifyService())
    }

    private fun getLibverifyService(): String {
        val vkClientLibverifyInfo = authModel.libverifyInfo
        // The when is exhaustive. One factor uses the passwordless service and two factors use the
        // auth service, so any new factor count has to be added here.
        return when (factorsNumber) {
            LibverifyScreenData.MethodSelectorAuth.FactorsNumber.ONE_FA -> vkClientLibverifyInfo.passwordLessService
            LibverifyScreenData.MethodSelectorAuth.FactorsNumber.TWO_FA -> vkClientLibverifyInfo.authService
        }
    }

    private fun checkPhonePermissions() {
        if (!permissionsChecked) {
            PermissionHelper.allPermissionGranted(
                appContext,
                arrayOf("android.permission.READ_PHONE_STATE")
            )
            appContext
            throw NullPointerException()
        }
    }

    override fun getCodeLength(): Int {
        return if (codeState is MethodSelectorCodeState.LibverifySms
            || codeState is MethodSelectorCodeState.LibverifyCallReset
        ) {
            throw NullPointerException()
        } else {
            super.getCodeLength()
        }
    }

    /**
     * For example, with a code length of 6, six entered characters allow auto-continue and five do
     * not, and a length of 0 never allows it.
     */
    override fun isAutoContinue(): Boolean {
        return getCodeLength() > 0 && getCode().length == getCodeLength()
    }

    override fun needShowKeyboard(): Boolean {
        // The keyboard is shown only when every permission in the list, READ_PHONE_STATE by
        // default, is already granted.
        return PermissionHelper.allPermissionGranted(appContext, permissions)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (permissionsChecked && !cancelled) {
            throw NullPointerException()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resuming in a libverify SMS, call-reset or loading state turns auto-continue off;
        // useCode turns it back on for the two libverify states.
        when (codeState) {
            is MethodSelectorCodeState.LibverifySms,
            is MethodSelectorCodeState.LibverifyCallReset,
            is MethodSelectorCodeState.Loading -> {
                autoContinueEnabled = false
            }
            else -> Unit
        }
    }

    override fun useCode(code: String) {
        super.useCode(code)
        val state = codeState
        // The libverify states re-enable auto-continue and log any exception rather than passing
        // it on.
        if (state is MethodSelectorCodeState.LibverifySms
            || state is MethodSelectorCodeState.LibverifyCallReset
        ) {
            autoContinueEnabled = true
            try {
                throw NullPointerException()
            } catch (exception: Exception) {
                VKCLogger.e("Exception: $exception")
            }
        } else {
            runCheckOtp(code)
        }
    }

    override fun attachView(view: LibverifyView) {
        super.attachView(view)
        // The permission is checked on every attach. If any permission is missing, the status
        // becomes REQUESTED, and whichever prompt callback runs overwrites it with the outcome.
        if (!PermissionHelper.allPermissionGranted(appContext, permissions)) {
            permissionsStatus = PermissionsStatus.REQUESTED
            view.showRequestPhonePermissionsDialog(
                permissions,
                {
                    permissionsStatus = PermissionsStatus.GRANTED
                    checkPhonePermissions()
                },
                {
                    permissionsStatus = PermissionsStatus.DENIED
                    checkPhonePermissions()
                },
            )
        } else {
            permissionsStatus = PermissionsStatus.GRANTED
        }
    }

}
