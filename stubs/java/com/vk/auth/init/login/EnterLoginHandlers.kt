// Stand-ins for the VK SDK's enter-login callbacks: error actions, saved-credentials callbacks, validation trackers.
package com.vk.auth.init.login

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.utils.isNoAvailableValidateWays
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.dto.auth.VkAuthValidateAccountResponse
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.core.errors.CommonApiError
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.functions.Consumer

private fun EnterLoginPresenter.showDetailedError(error: Throwable) {
    view?.showError(VkAuthErrorsUtils.getDetailedError(appContext, error))
}

/** Shows a failed account check; an account with no way left to verify goes to access restore. */
internal class CommonErrorHandler(private val error: Throwable, private val presenter: EnterLoginPresenter) : () -> Unit {
    override fun invoke() {
        if ((error as? VKApiExecutionException)?.isNoAvailableValidateWays() == true) {
            presenter.onNoAvailableFactors()
            presenter.onRestoreOpen()
        } else {
            presenter.showDetailedError(error)
        }
    }
}

/** Shows a failed phone check before a passkey or password sign-in. */
internal class PasskeyErrorHandler(private val presenter: EnterLoginPresenter, private val commonError: CommonApiError) : () -> Unit {
    override fun invoke() = presenter.showDetailedError(commonError.error)
}

/** Hands a failed phone validation to the presenter. */
internal class PhoneValidationErrorHandler(private val presenter: EnterLoginPresenter, private val commonError: CommonApiError) : () -> Unit {
    override fun invoke() = presenter.onValidatePhoneError(commonError)
}

/** Shows a failed phone validation; a phone with no way left to verify goes to access restore. */
internal class ValidatePhoneFailureHandler(
    private val error: Throwable,
    private val presenter: EnterLoginPresenter,
    @Suppress("unused") private val commonError: CommonApiError
) : () -> Unit {
    override fun invoke() = CommonErrorHandler(error, presenter).invoke()
}

/** Saved credentials picked: the user is asked to sign in with them. */
internal class CredentialsSelectedCallback(private val presenter: EnterLoginPresenter) : (VkAuthCredentials) -> Unit {
    override fun invoke(credentials: VkAuthCredentials) = presenter.confirmSmartLockCredentials(credentials)
}

/** The saved-credentials picker closed without a choice. */
internal class CredentialsCancelCallback(private val presenter: EnterLoginPresenter) : () -> Unit {
    override fun invoke() {
        RegistrationFunnel.onSmartLockUseCanceled()
        presenter.view?.showLoginKeyboard()
    }
}

/** Logs the account and phone checks of the enter-login screen. */
internal object ValidationCallbacks {
    val accountValidationCallback = Consumer<VkAuthValidateAccountResponse> {
        VKCLogger.d("[EnterLogin] account check: phone=${it.isPhone}, flows=${it.flows}")
    }

    val validationCallback: (VkAuthValidatePhoneResult) -> Unit = {
        VKCLogger.d("[EnterLogin] phone code sent: ${it.validationType}")
    }
}
