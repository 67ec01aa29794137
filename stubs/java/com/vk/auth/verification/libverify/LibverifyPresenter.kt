// Stand-in for the VK SDK's presenter of the libverify code-check screen: libverify sends a code to
// the phone, the code typed is checked by it.
package com.vk.auth.verification.libverify

import android.Manifest
import android.os.Bundle
import com.vk.auth.commonerror.utils.subscribeWithApiErrorHandle
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.verification.base.BaseCheckPresenter
import com.vk.auth.verification.base.states.CodeState
import com.vk.permission.PermissionHelper
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse

/** Checks [screenData]'s phone through libverify; the phone permissions are asked first (a code is sent either way). */
internal class LibverifyPresenter(
    initialCodeState: CodeState?,
    savedState: Bundle?,
    private val screenData: LibverifyScreenData,
) : BaseCheckPresenter<LibverifyCheckContract.LibverifyView>(initialCodeState, savedState, screenData.presenterInfo),
    LibverifyCheckContract.LibverifyPresenter {

    private val controller = checkNotNull(AuthLibBridge.libverifyControllerProvider) {
        "There is no libverify controller provider! Please provide it in Superappkit.init or AuthLibBridge.init"
    }.createLibverifyController(AuthLibBridge.appContext, AuthLibBridge.signUpModel.libverifyInfo.authService)

    private var codeRequested = false

    override fun attachView(view: LibverifyCheckContract.LibverifyView) {
        super.attachView(view)
        if (codeRequested) return
        codeRequested = true
        if (PermissionHelper.allPermissionGranted(AuthLibBridge.appContext, PHONE_PERMISSIONS)) {
            requestCode()
        } else {
            view.showRequestPhonePermissionsDialog(PHONE_PERMISSIONS, ::requestCode, ::requestCode)
        }
    }

    override fun onResendClick(isConfirmAnotherWay: Boolean) = requestCode()

    private fun requestCode() {
        disposeOnDestroy(
            controller.requestCode(screenData.sid, screenData.phone).withProgress()
                .subscribeWithApiErrorHandle(commonApiErrorHandler, { setCodeState(CodeState.SmsWait(System.currentTimeMillis(), length = it)); updateViewByState() }, { it.show() })
        )
    }

    override fun useCode(code: String) {
        disposeOnDestroy(
            controller.checkCode(screenData.sid, code).withProgress()
                .subscribeWithApiErrorHandle(commonApiErrorHandler, { onConfirmSuccess(VkAuthConfirmResponse(screenData.sid)) }, { onConfirmError(screenData.sid, it) })
        )
    }

    private companion object {
        val PHONE_PERMISSIONS = arrayOf(Manifest.permission.READ_PHONE_STATE)
    }
}
