/*
 * Fetches the email-binding data from the superapp API and hands it to the UI router, which tries
 * to open the email matching modal. The request runs on the IO scheduler, and the response is
 * mapped to VkEmailMatching. The router's boolean answer picks WasShown or WasNotShown, and any
 * error in the chain reaches the same callback as Failed. The returned Disposable lets the caller
 * cancel the pending request.
 */
package com.vk.auth.oauth.ui.matching

import com.vk.auth.oauth.model.VkEmailMatching
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappUiRouter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

internal class EmailMatchingImpl {

    private fun loadEmailMatching(): Single<VkEmailMatching> =
        superappApi.email.getEmailForBinding()
            .subscribeOn(Schedulers.io())
            .map { response ->
                VkEmailMatching(
                    email = response.email,
                    mobileLink = response.mobileLink,
                    webLink = response.webLink,
                )
            }
            .observeOn(AndroidSchedulers.mainThread())

    fun loadDataAndShow(
        onResult: (EmailMatching.ModalResult) -> Unit,
    ): Disposable = loadEmailMatching().subscribe(
        { emailMatching ->
            onResult(
                if (superappUiRouter.openEmailMatchingModal(emailMatching)) {
                    EmailMatching.ModalResult.WasShown(emailMatching)
                } else {
                    EmailMatching.ModalResult.WasNotShown(emailMatching)
                }
            )
        },
        { throwable ->
            onResult(EmailMatching.ModalResult.Failed(throwable))
        }
    )
}
