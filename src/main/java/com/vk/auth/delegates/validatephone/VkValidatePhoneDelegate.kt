/*
 * Runs phone validation for a verification screen and, on success, routes to the screen that
 * follows phone confirmation. validatePhone starts the ValidatePhoneHelper request, which shows
 * progress while it runs. The request is subscribed through an API error handler that is built on
 * first use and shared by later calls. On success the screen data takes the returned sid and
 * result before the router info is built. A listener is registered with AuthLib before routing, so
 * the result of the later flow reaches the caller's callback; the listener removes itself on the
 * first auth result or validation error.
 */
package com.vk.auth.delegates.validatephone

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.api.models.AuthResult
import com.vk.auth.commonerror.delegate.DefaultInputApiErrorViewDelegate
import com.vk.auth.commonerror.handler.CommonApiErrorHandler
import com.vk.auth.commonerror.handler.CommonApiErrorHandlerFactory
import com.vk.auth.commonerror.utils.subscribeWithApiErrorHandle
import com.vk.auth.delegates.VkAuthDelegateCallback
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.passkey.PasskeyNativeAvailabilityResolver
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.validation.AuthAfterPhoneConfirmation
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.disposables.Disposable

internal class VkValidatePhoneDelegate(
    internal val view: VkValidatePhoneContract.View,
    private val router: AuthAfterPhoneConfirmation
) {

    /**
     * Created from the view's error delegate on the first validatePhone call and reused by every
     * call after it.
     */
    private val apiErrorHandler: Lazy<CommonApiErrorHandler> = lazy {
        CommonApiErrorHandlerFactory.fromDelegate(view.createCommonApiErrorViewDelegate())
    }

    companion object

    fun validatePhone(
        data: VerificationScreenData,
        authMetaInfo: VkAuthMetaInfo,
        disableEnterPhone: Boolean,
        callback: VkAuthDelegateCallback = VkAuthDelegateCallback.DUMMY
    ): Disposable {
        // The caller owns the returned Disposable for this validation request.
        return ValidatePhoneHelper.validatePhone(
            validationInfo = ValidatePhoneHelper.ValidationInfo(
                sid = data.sid,
                phone = data.phoneForValidation,
                isSilentFlow = true,
                isAllowMessage = true,
                passkeyAvailable = PasskeyNativeAvailabilityResolver.isPasskeyAvailableByHardware()
            ),
            callback = ValidatePhoneHelper.ValidationCallback(
                onSubscribe = {
                    view.showProgress(true)
                },
                onTerminate = {
                    view.showProgress(false)
                }
            )
        ).subscribeWithApiErrorHandle(
            errorHandler = apiErrorHandler.value,
            onSuccess = {
                data.apply {
                    // This assignment runs before the router info is built, so validationSid
                    // carries the sid from the validation response and not the one passed in.
                    sid = it.sid
                    validationResult = it
                }
                val libverifyData = data.phoneForValidation?.let { phone ->
                    ValidatePhoneHelper.getLibverifyData(
                        context = VkClientAuthLib.getAppContext(),
                        phone = phone,
                        result = it
                    )
                }
                val routerInfo = VkValidatePhoneRouterInfo(
                    disableEnterPhone = disableEnterPhone,
                    verificationScreenData = data,
                    validationSid = data.sid,
                    libverifyData = libverifyData,
                    authMetaInfo = authMetaInfo
                )
                AuthLib.addAuthCallback(object : VkClientAuthCallback {
                    // Each handler unregisters the listener before forwarding, so one registration
                    // serves a single outcome.
                    override fun onAuth(authResult: AuthResult) {
                        AuthLib.removeAuthCallback(this)
                        callback.onSuccess(authResult)
                    }

                    override fun onValidatePhoneError() {
                        AuthLib.removeAuthCallback(this)
                        callback.onError()
                    }
                })
                ValidatePhoneHelper.routing(router, routerInfo)
            },
            onError = {
                val error = it.error

                VKCLogger.e("[VkValidatePhoneDelegate] phone validation failed")

                val errorUtil = VkAuthErrorsUtils.getDetailedError(VkClientAuthLib.getAppContext(), error)
                if (error is VKApiExecutionException && error.code == 1000) {
                    // API error code 1000 goes to the incorrect-phone view; show lets the error
                    // handler decide whether the lambda runs.
                    it.show { view.showIncorrectPhoneError(errorUtil) }
                } else {
                    // Any other error uses the view's default toast-or-dialog choice; in both
                    // branches the caller's callback then gets the raw error.
                    it.show { view.showError(errorUtil) }
                }

                callback.onError(error)
            },
            errorDelegate = DefaultInputApiErrorViewDelegate(
                onIncorrectPhone = {
                    val error = VkAuthErrorsUtils.VkError(it.message, false, false, false)
                    view.showIncorrectPhoneError(error)
                }
            )
        )
    }
}
