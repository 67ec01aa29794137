// Stand-in for the VK SDK's contract of a screen part that shows API errors.
package com.vk.auth.commonerror.delegate

import com.vk.superapp.core.errors.CommonApiError

/** Shows an API error the way its strategy says. */
fun interface CommonApiErrorViewDelegate {
    fun showError(error: CommonApiError)
}
