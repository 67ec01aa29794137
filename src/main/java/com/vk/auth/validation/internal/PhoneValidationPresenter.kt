/*
 * Runs the phone-validation flow. A check result, either fetched in startPhoneValidation or passed
 * in directly, goes to handlePhoneCheckResult. That method starts an instant validation request,
 * routes to phone entry, opens a confirmation dialog, or reports success at once. Dialog actions
 * then either run validation or call the skip endpoint, and every unsuccessful end is reported to
 * validationErrorListener with a reason. All subscriptions are added to the shared
 * CompositeDisposable, so disposing it cancels pending requests. attachView must be called before
 * anything that touches the view, including the lazy error handler.
 */
package com.vk.auth.validation.internal

import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.commonerror.handler.CommonApiErrorHandlerFactory
import com.vk.auth.commonerror.utils.subscribeWithApiErrorHandle
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthLib
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.validation.VkChangePhoneRouterInfo
import com.vk.auth.validation.VkExtraValidationRouter
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.auth.validation.VkValidatePhoneInfo
import com.vk.auth.validation.VkValidateRouterInfo
import com.vk.auth.validation.internal.PhoneValidationContract.SkipBehaviour
import com.vk.core.extensions.addTo
import com.vk.superapp.bridges.LogoutReason
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PhoneValidationPresenter(
    private val router: VkExtraValidationRouter,
    private val disposables: CompositeDisposable,
    private val validationErrorListener: (VkPhoneValidationErrorReason) -> Unit
) : PhoneValidationContract.Presenter {

    /**
     * Receives one event for each dialog, alert, error and outcome step. init sets whether the
     * current flow may be skipped and is called before instant validation or the dialog.
     */
    private val tracker = PhoneValidationTracker()
    private val appContext = AuthLibBridge.getAppContext()
    private val authModel = AuthLibBridge.getSignUpModel()
    /**
     * Reading this before attachView throws UninitializedPropertyAccessException.
     */
    private lateinit var view: PhoneValidationContract.View
    /**
     * Built from the view's delegate on first use, so it keeps the delegate of whichever view was
     * attached when the first request subscribed, even if attachView is called again later.
     */
    private val commonApiErrorHandler by lazy {
        CommonApiErrorHandlerFactory.fromDelegate(view.createCommonApiErrorViewDelegate())
    }

    fun attachView(view: PhoneValidationContract.View) {
        this.view = view
    }

    override fun handlePhoneCheckResult(result: VkValidatePhoneInfo, notifyUser: Boolean) {
        when (result) {
            is VkValidatePhoneInfo.Instant -> {
                // Instant validation cannot be skipped. The caller's notifyUser only controls the
                // progress indicator here, while notifyUser=false suppresses success toasts and
                // turns failures into a tracked error instead of a reopened dialog.
                tracker.init(canSkip = false)
                runPhoneValidation(
                    phoneMask = result.phoneMask,
                    sid = result.sid,
                    showProgress = notifyUser,
                    notifyUser = false,
                    isAuth = result.isAuth
                )
            }
            is VkValidatePhoneInfo.PhoneRequired -> {
                ValidatePhoneHelper.routing(
                    router = router,
                    info = VkValidateRouterInfo.EnterPhone(
                        sid = result.sid,
                        hasSid = false,
                        isAuth = result.isAuth
                    )
                )
            }
            is VkValidatePhoneInfo.ConfirmPhone -> {
                // The tracker's skip flag follows the skip behaviour carried by the result.
                tracker.init(canSkip = result.skipBehaviour.canSkip())
                tracker.onOpenValidationDialog()
                view.showValidationDialog(PhoneValidationContract.ValidationDialogMetaInfo.fromValidatePhoneInfo(result))
            }
            is VkValidatePhoneInfo.Skip -> {
                // There is nothing to validate, so every registered AuthLib callback is told the
                // flow succeeded.
                AuthLib.forEachCallback { it.onSuccess() }
            }
            else -> {
                // Any other result variant is treated as an API failure.
                validationErrorListener(VkPhoneValidationErrorReason.API)
            }
        }
    }

    override fun onCancel(metaInfo: PhoneValidationContract.ValidationDialogMetaInfo) {
        // Cancelling asks the server to skip. If that fails, the dialog is reopened with the error
        // text so the user can choose again instead of the flow ending silently.
        skipPhoneValidation(
            sid = metaInfo.sid,
            onSuccess = {
                validationErrorListener(VkPhoneValidationErrorReason.LATER)
                tracker.onSkipValidation()
            },
            onError = { error ->
                validationErrorListener(VkPhoneValidationErrorReason.API)
                reopenValidateDialog(metaInfo, error)
            }
        )
    }

    override fun onChangePhoneClick(metaInfo: PhoneValidationContract.ValidationDialogMetaInfo) {
        router.openChangePhone(
            VkChangePhoneRouterInfo(
                metaInfo.accessTokenForLk
            )
        )
    }

    override fun onCloseUnlinkWarningClick() {
        tracker.onCloseUnlinkAlert()
    }

    override fun onConfirmClick(metaInfo: PhoneValidationContract.ValidationDialogMetaInfo) {
        metaInfo.skipBehaviour.canSkip()
        // Confirmation always shows progress and notifies the user. On failure the dialog is
        // reopened with SkipBehaviour.NOTHING.
        runPhoneValidation(
            phoneMask = metaInfo.phoneMask,
            sid = metaInfo.sid,
            notifyUser = true,
            showProgress = true,
            isAuth = metaInfo.isAuth
        )
    }

    override fun onDeclineClick(metaInfo: PhoneValidationContract.ValidationDialogMetaInfo) {
        when (metaInfo.skipBehaviour) {
            // Logs the user out directly, with no skip request to the server, then tracks the
            // event and reports LOGOUT.
            SkipBehaviour.LOGOUT -> {
                superappAuth.logout(LogoutReason.PHONE_VALIDATION_DECLINED)
                tracker.onServiceLogout()
                validationErrorListener(VkPhoneValidationErrorReason.LOGOUT)
            }
            SkipBehaviour.NOTHING -> {
                // Only this branch calls the skip endpoint immediately. The tracker event is
                // recorded before the LATER reason is reported.
                skipPhoneValidation(
                    sid = metaInfo.sid,
                    onSuccess = {
                        tracker.onSkipValidation()
                        validationErrorListener(VkPhoneValidationErrorReason.LATER)
                    },
                    onError = {
                        validationErrorListener(VkPhoneValidationErrorReason.API)
                    }
                )
            }
            SkipBehaviour.UNLINK -> {
                // Only shows the warning here. The actual skip request is sent later from
                // onUnlinkClick if the user confirms the alert.
                tracker.onOpenUnlinkAlert()
                view.showUnlinkWarningAlert(metaInfo)
            }
        }
    }

    override fun onUnlinkClick(metaInfo: PhoneValidationContract.ValidationDialogMetaInfo) {
        // Confirms the unlink alert by skipping validation on the server, then reports UNLINK on
        // success or API on failure.
        skipPhoneValidation(
            sid = metaInfo.sid,
            onSuccess = {
                validationErrorListener(VkPhoneValidationErrorReason.UNLINK)
            },
            onError = {
                validationErrorListener(VkPhoneValidationErrorReason.API)
            }
        )
    }

    override fun startPhoneValidation(isAuth: Boolean, appId: Long?, notifyUser: Boolean) {
        // Progress is wrapped around the check only when notifyUser is true. The same flag is
        // passed on to handlePhoneCheckResult, so a silent check stays silent during instant
        // validation as well.
        var single = superappApi.auth.validatePhoneCheck(isAuth, appId)
        if (notifyUser) {
            single = view.wrapProgress(single)
        }
        val request = single
            .subscribeWithApiErrorHandle(
                handler = commonApiErrorHandler,
                onSuccess = { result ->
                    VKCLogger.d("Phone validation check $result")
                    handlePhoneCheckResult(
                        result = VkValidatePhoneInfo.fromCheckResponse(result),
                        notifyUser = notifyUser
                    )
                },
                onError = {
                    val error = it.error
                    VKCLogger.e(error)
                    if (notifyUser) {
                        // The error is shown only when the user should be notified, but the
                        // listener receives API in both cases.
                        it.show { showValidatePhoneError(error) }
                    }
                    validationErrorListener(VkPhoneValidationErrorReason.API)
                }
            )
        request.addTo(disposables)
    }

    /**
     * The detailed error text is shown inside the reopened dialog rather than as a separate error,
     * and it still counts as an error open for the tracker.
     */
    private fun reopenValidateDialog(metaInfo: PhoneValidationContract.ValidationDialogMetaInfo, error: Throwable) {
        tracker.onOpenError()
        val errorResolverInfo =
            VkAuthErrorsUtils.getDetailedError(appContext, error, true)
        view.reopenView(metaInfo, errorResolverInfo.text)
    }

    private fun showValidatePhoneError(error: Throwable) {
        tracker.onOpenError()
        view.showError(VkAuthErrorsUtils.getDetailedError(appContext, error, true))
    }

    /**
     * showProgress and notifyUser are independent. For example, instant validation passes
     * (caller's notifyUser, false), while onConfirmClick passes (true, true).
     */
    private fun runPhoneValidation(
        phoneMask: String,
        sid: String,
        showProgress: Boolean,
        notifyUser: Boolean,
        isAuth: Boolean
    ) {
        var observable = ValidatePhoneHelper.validatePhone(
            ValidatePhoneHelper.ValidationInfo(
                sid = sid,
                isAuth = isAuth
            )
        )
        if (showProgress) {
            observable = view.wrapProgress(observable)
        }
        val request = observable
            .subscribeWithApiErrorHandle(
                handler = commonApiErrorHandler,
                onSuccess = { result ->
                    tracker.onSuccessValidation(isAuth)
                    if (notifyUser) {
                        view.showSuccessToasts(result, phoneMask)
                    }
                },
                onError = { commonError ->
                    VKCLogger.e(commonError.error)
                    if (notifyUser) {
                        // The reopened dialog gets fresh meta info with SkipBehaviour.NOTHING.
                        // Declining it therefore sends a skip request whatever the original
                        // behaviour was.
                        reopenValidateDialog(
                            PhoneValidationContract.ValidationDialogMetaInfo(
                                phoneMask = phoneMask,
                                sid = sid,
                                isAuth = isAuth,
                                skipBehaviour = SkipBehaviour.NOTHING
                            ),
                            commonError.error
                        )
                    } else {
                        // In silent mode a failure is only recorded by the tracker, with no UI.
                        tracker.onOpenError()
                    }

                    validationErrorListener(VkPhoneValidationErrorReason.API)
                }
            )
        request.addTo(disposables)
    }

    private fun skipPhoneValidation(
        sid: String,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Skip requests always show progress regardless of the caller. Unlike the other requests,
        // errors bypass commonApiErrorHandler and go straight to the caller's onError.
        view.wrapProgress(
            superappApi.auth
                .validatePhoneCheckSkip(sid)
        )
            .subscribe(
                { onSuccess() }, { error -> onError(error) }
            ).addTo(disposables)
    }
}
