// Stand-in for the VK SDK's error data handed to the error UI.
package com.vk.auth.commonerror.uierrors

import com.vk.auth.commonerror.error.api.ApiRawError

/** What an error screen or field shows. */
sealed class UiErrorData {
    /** A full-screen error with a retry button. */
    class Fullscreen(val title: String, val message: String) : UiErrorData()

    /** An error shown under an input field. */
    class Input(val rawError: ApiRawError, val message: String) : UiErrorData()
}
