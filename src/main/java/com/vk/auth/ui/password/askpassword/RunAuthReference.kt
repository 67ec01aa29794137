/*
 * Wraps presenter.runAuth as a function value that takes an Observable of AuthResult and forwards
 * each call unchanged.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.auth.api.models.AuthResult
import io.reactivex.rxjava3.core.Observable

internal class RunAuthReference(
    private val presenter: VkAskPasswordPresenter
) : (Observable<AuthResult>) -> Unit {

    override fun invoke(authObservable: Observable<AuthResult>) {
        presenter.runAuth(authObservable)
    }

}
