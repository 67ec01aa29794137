// Stand-in for the VK SDK's handler of a sign-in that needs the account's phone validated first.
package com.vk.auth.handlers

import androidx.fragment.app.FragmentActivity
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.superapp.api.exceptions.AuthException
import io.reactivex.rxjava3.core.Observable

/**
 * Prepares the phone validation a sign-in asked for. Here the validation screens finish the
 * sign-in themselves (their result reaches AuthLib), so there is nothing to wait for: [onStart] runs at once.
 */
class PhoneValidationRequiredHandler(activity: FragmentActivity, runAuth: (Observable<AuthResult>) -> Unit) {
    fun onPhoneValidationRequired(exception: AuthException.PhoneValidationRequiredException, authMetaInfo: VkAuthMetaInfo, onStart: () -> Unit) =
        onStart()
}
