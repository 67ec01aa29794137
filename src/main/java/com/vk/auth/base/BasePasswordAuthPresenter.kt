/*
 * Lets password-based presenters replace the default incorrect-login handling with their own error
 * display.
 */
package com.vk.auth.base

import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.errors.CommonApiError

@Suppress("HasPlatformType")
abstract class BasePasswordAuthPresenter<V : AuthView> : BaseAuthPresenter<V>() {

    /**
     * Overrides only incorrect login data; every other outcome keeps PresenterAuthObserver
     * behaviour.
     */
    open inner class BasePasswordPresenterAuthObserver : PresenterAuthObserver() {
        override fun onIncorrectLoginData(
            authState: VkAuthState,
            answer: AuthAnswer,
            commonError: CommonApiError
        ) {
            commonError.show { showIncorrectLoginError() }
        }
    }

    /**
     * Called inside commonError.show when the login or password is rejected.
     */
    protected abstract fun showIncorrectLoginError()
}
