/*
 * Handles the button actions of the phone confirmation sheet for one session id. The positive
 * action shows a progress dialog and validates the phone through ValidatePhoneHelper, then either
 * routes to the next screen or shows the error. The negative action opens phone entry for the same
 * sid. The progress dialog is kept in a field so the result callbacks can dismiss it. The
 * subscription goes through disposeOnDestroy, so it is bound to the presenter's lifetime.
 */
package com.vk.auth.oauth.ui

import android.app.Activity
import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.base.AuthView
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.base.VkAuthModalDialogDelegate
import com.vk.auth.common.R
import com.vk.auth.commonerror.utils.subscribeWithApiErrorHandle
import com.vk.auth.main.AuthStatSender
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.core.ui.VkDelayedProgressDialog

/**
 * Презентер запроса подтверждения номера телефона.
 */
internal class PhoneConfirmationPresenter(
    private val sid: String,
    private val maskedPhone: String,
    private val activity: Activity
) : BaseAuthPresenter<AuthView>() {
    /**
     * Auth statistics for this presenter are reported under the UNKNOWN screen.
     */
    override val authScreen: AuthStatSender.Screen
        get() = AuthStatSender.Screen.UNKNOWN

    /**
     * Only openPhoneValidationScreen sets this field, and each call replaces the previous
     * reference.
     */
    private var loadingDialog: VkDelayedProgressDialog? = null

    /**
     * Обрабатывает нажатие на негативную кнопку модального окна.
     *
     * @see PhoneConfirmationModal.open
     */
    fun openEnterPhoneScreen() {
        signUpRouter.openEnterPhone(sid)
    }

    /**
     * Обрабатывает нажатие на позитивную кнопку модального окна.
     *
     * Валидирует телефон и переходит на следующий экран в зависимости от полученной информации.
     *
     * @see PhoneConfirmationModal.open
     */
    fun openPhoneValidationScreen() {
        VkDelayedProgressDialog(superappUiRouter.createLoadingDialog(activity, true), 150).apply {
            // Cancelling the progress dialog finishes the whole activity, not just the dialog.
            setOnCancelListener { activity.finish() }
            this@PhoneConfirmationPresenter.loadingDialog = this
            show()
        }

        // On success the screen data gets an empty phone, the sid from the result and the masked
        // phone given to this presenter. routing then picks the next screen from that data.
        disposeOnDestroy(
            ValidatePhoneHelper.validatePhone(
                validationInfo = ValidatePhoneHelper.ValidationInfo(
                    sessionId = sid,
                    useLibverifyEnabled = authModel.libverifyInfo.useLibverify
                )
            ).subscribeWithApiErrorHandle(
                commonApiErrorHandler,
                onSuccess = {
                    loadingDialog?.dismiss()
                    val screenData = VerificationScreenData.Phone(
                        phone = "",
                        authSid = it.sid,
                        masked = maskedPhone,
                        profileInfo = it
                    )
                    ValidatePhoneHelper.routing(
                        signUpRouter = signUpRouter,
                        screenData = screenData
                    )
                },
                onFailure = { commonError ->
                    val error = commonError.error
                    loadingDialog?.dismiss()
                    commonError.show(PresenterErrorAction(this, error))
                }
            )
        )
    }

    /**
     * The sheet's tracker reports the VERIFICATION_ASK_NUMBER event screen.
     */
    fun provideTracker() = VkAuthModalDialogDelegate(SchemeStatSak.EventScreen.VERIFICATION_ASK_NUMBER, false)

    /**
     * Shows a plain alert with the detailed error text. Its only button, OK, has no listener and
     * just closes the alert.
     */
    override fun showValidatePhoneError(error: Throwable) {
        VkBaseAlertDialog.Builder(activity)
            .setMessage(VkAuthErrorsUtils.getDetailedError(activity, error).text)
            .setTitle(activity.getString(R.string.vk_auth_error))
            .setPositiveButton(activity.getString(R.string.vk_ok), null)
            .show()
    }

    companion object
}
