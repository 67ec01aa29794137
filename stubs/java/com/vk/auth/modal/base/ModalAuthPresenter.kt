// Stand-in for the VK SDK's presenter base of the confirm-login modals: loads the waiting sign-in
// from the API, shows it, and confirms it when the user allows.
package com.vk.auth.modal.base

import android.content.Context
import com.vk.auth.commonerror.handler.CommonApiErrorHandlerFactory
import com.vk.auth.commonerror.utils.subscribeWithApiErrorHandle
import com.vk.superapp.api.dto.qr.QrInfoResponse
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** Confirms a sign-in waiting on [view]; what follows a confirmation is [onSuccessAuthAction]. */
abstract class ModalAuthPresenter<V : ModalAuthContract.View>(protected val context: Context, private val view: V) :
    ModalAuthContract.Presenter<V> {

    /** The sign-in being confirmed and what the API told of it. */
    class AuthState {
        var info: ModalAuthInfo? = null
        var response: QrInfoResponse? = null
        val browserName: String? get() = response?.browserName
    }

    protected val state = AuthState()
    private val disposables = CompositeDisposable()
    private val errorHandler by lazy { CommonApiErrorHandlerFactory.fromDelegate(view.createCommonApiErrorViewDelegate()) }

    abstract fun onSuccessAuthAction(response: QrInfoResponse)

    override fun initData(info: ModalAuthInfo) {
        state.info = info
        view.renderState(ModalAuthContract.State.Loading)
        disposables.add(superappApi.auth.getConfirmLoginInfo(info.authId).observeOn(AndroidSchedulers.mainThread()).subscribeWithApiErrorHandle(
            errorHandler,
            { state.response = it; render(it) },
            { it.show(); closeModal() },
        ))
    }

    override fun onAllowAuth() {
        val authId = state.info?.authId ?: return
        view.renderState(ModalAuthContract.State.Loading)
        disposables.add(superappApi.auth.confirmLogin(authId, allow = true).observeOn(AndroidSchedulers.mainThread()).subscribeWithApiErrorHandle(
            errorHandler,
            ::onSuccessAuthAction,
            { error -> state.response?.let(::render); error.show() },
        ))
    }

    protected fun closeModal() = view.closeModal()

    override fun onDestroy() = disposables.dispose()

    private fun render(response: QrInfoResponse) = view.renderState(
        ModalAuthContract.State.Normal(
            response.scopes, response.userName, response.userPhone,
            response.userAvatar ?: state.info?.userAvatar, response.domain,
        )
    )
}
