// Stand-in for the VK super-app kit's mini-app error codes.
package com.vk.superapp.core.errors

/** The errors a mini app is told of, and how API error codes map to them. */
object VkAppsErrors {
    /** Client-side errors sent to a mini app. */
    enum class Client { UNKNOWN_ERROR, MISSING_PARAMS, UNSUPPORTED_PLATFORM, USER_DENIED }

    /** API code of a failed network request (the kit's I/O error). */
    private const val IO_ERROR = -1

    /** API code of a call that needs a confirmation code. */
    private const val CODE_CONFIRMATION_REQUIRED = 1110

    fun isIOError(code: Int) = code == IO_ERROR

    fun isCodeConfirmationRequiredError(code: Int) = code == CODE_CONFIRMATION_REQUIRED
}
