// Stand-ins for the VK SDK's base contracts of a sign-in screen and its presenter.
package com.vk.auth.base

import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.superapp.api.dto.auth.UserItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** A screen that shows API errors through its own delegate. */
interface CommonApiErrorView {
    fun createCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate?
}

/** A sign-in screen: errors, dialogs, progress and a locked state. */
interface AuthView : CommonApiErrorView {
    fun showErrorMessage(message: String)
    fun showErrorToast(message: String)

    fun showDialog(
        title: String,
        message: String,
        positiveText: String,
        positiveClickListener: (() -> Unit)? = null,
        negativeText: String? = null,
        negativeClickListener: (() -> Unit)? = null,
        cancelable: Boolean = true,
        cancelListener: (() -> Unit)? = null,
        dismissListener: (() -> Unit)? = null,
    )

    /** The same dialog named as a close and a confirm button (a button click always closes it here). */
    fun showDialog(
        title: String,
        message: String,
        onCloseClick: String,
        onCloseClickCallback: () -> Unit,
        onConfirmClick: String,
        onConfirmClickCallback: () -> Unit,
        dismissOnClickButton: Boolean,
    ) = showDialog(title, message, onConfirmClick, onConfirmClickCallback, onCloseClick, onCloseClickCallback)

    fun showProgress(active: Boolean)
    fun setUiLocked(lock: Boolean)

    /** Shows [error] as a toast or a message, unless it is to be skipped. */
    fun showError(error: VkAuthErrorsUtils.VkError) {
        if (error.shouldSkip) return
        if (error.isToast) showErrorToast(error.text) else showErrorMessage(error.text)
    }

    /** Shows progress while [single] runs. */
    fun <T : Any> wrapProgress(single: Single<T>): Single<T> =
        single.doOnSubscribe { showProgress(true) }.doFinally { showProgress(false) }

    /** Shows progress while [observable] runs. */
    fun <T : Any> wrapProgress(observable: Observable<T>): Observable<T> =
        observable.doOnSubscribe { showProgress(true) }.doFinally { showProgress(false) }
}

/** A screen that can be filled with a saved login and password. */
interface LoginView : AuthView {
    fun fillLoginAndPassword(login: String, password: String?)
}

/** The presenter of a sign-in screen [V]. */
interface AuthPresenter<V : AuthView> {
    fun attachView(view: V)
    fun detachView()

    /** The screen asked whether to delete the saved account [user]. */
    fun onDeleteUserDialogShowed(user: UserItem) {}
}
