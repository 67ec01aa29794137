// Stand-ins for the VK SDK's access-check helpers: what the listeners and the screen are told.
package com.vk.auth.verification.checkaccess

import com.vk.auth.main.AuthCallback
import com.vk.superapp.api.dto.auth.CheckAccessResponse
import com.vk.superapp.core.errors.CommonApiError

/** Tells a listener the access-check screen closed before the check passed. */
internal object DestroyCallback {
    val callback: (AuthCallback) -> Unit = { it.onCheckAccessCancelled() }
}

/** The same for the screens built on BaseSmsCheckAccessFragment. */
internal object BaseDestroyCallback {
    val callback: (AuthCallback) -> Unit = DestroyCallback.callback
}

/** Tells a listener the access check passed. */
internal class CheckAccessResponseCallback(private val response: CheckAccessResponse) : (AuthCallback) -> Unit {
    override fun invoke(callback: AuthCallback) = callback.onCheckAccessSuccess(response)
}

/** Shows a refused check on the screen. */
internal object CheckAccessErrorHandler {
    val callback: (CommonApiError) -> Unit = { it.show() }
}

/** Shows a failed code request on the presenter's screen. */
internal class CommonErrorShowAction(private val presenter: SmsCheckAccessPresenter, private val error: Throwable) : () -> Unit {
    override fun invoke() {
        presenter.view?.showCustomError(error.message.orEmpty(), false)
    }
}

/** What the access-check screen is opened with: the user's [satToken], full screen or sheet, the masked phone, whether a code factor is asked. */
@kotlinx.parcelize.Parcelize
data class VkCheckAccessRequiredData(
    val satToken: String?,
    val isFullscreen: Boolean,
    val phoneMask: String?,
    val requestAccessFactor: Boolean,
) : android.os.Parcelable
