// Stand-in for the VK SDK's one-tap sign-in runner: the host's VkSilentTokenExchanger (set in
// SuperappKitConfig) turns the offered account's silent token into an access token; a success is
// handed to VkClientAuthLib.onAuth, errors to the callback.
package com.vk.auth.ui.fastlogin

import android.content.Context
import com.vk.auth.api.models.AuthResult
import com.vk.auth.commonerror.factory.DefaultCommonApiErrorFactory
import com.vk.auth.commonerror.handler.CommonApiErrorHandler
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.main.VkProfileInfo
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.SuperappKit
import com.vk.superapp.core.errors.CommonApiError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException

/** Signs in with an offered account's silent token. */
class VkSilentAuthHandler(private val context: Context, val callback: VkSilentAuthHandlerCallback) {

    /** Exchanges [user]'s silent token; no exchanger set up counts as an error. */
    fun authUser(user: SilentAuthInfo, authMetaInfo: VkAuthMetaInfo): Disposable {
        val disposables = CompositeDisposable()
        val exchange = Observable.fromCallable {
            val exchanger = SuperappKit.config?.silentTokenExchanger ?: throw IllegalStateException("No silent token exchanger")
            when (val result = exchanger.exchangeSilentToken(user, null, authMetaInfo.source)) {
                is VkSilentTokenExchanger.Result.Success -> AuthResult(result.accessToken, null, result.uid)
                is VkSilentTokenExchanger.Result.Error -> throw ExchangeError(result)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        FastLoginSilentAuthObservableAction(this, user, authMetaInfo, disposables)(callback.wrapProgress(context, exchange))
        return disposables
    }

    /** Subscribes to a sign-in of [info]: a result goes to VkClientAuthLib, an error to the callback. */
    fun handleAuthObservable(info: SilentAuthInfo, observable: Observable<*>, authMetaInfo: VkAuthMetaInfo, disposable: CompositeDisposable) {
        disposable.add(observable.subscribe({ result ->
            result as AuthResult
            VkClientAuthLib.onAuth(result, VkProfileInfo(info.firstName, info.lastName, info.photo100))
            FastLoginSilentAuthSuccessAction(this)(result)
        }, ::onError))
    }

    private fun onError(error: Throwable) {
        FastLoginLogErrorAction(error)
        val commonError = CommonApiErrorHandler(DefaultCommonApiErrorFactory(context)).handle(error)
        when {
            error is ExchangeError -> {
                callback.onExchangeSilentTokenError(error.result.errorMessage, commonError, 0)
                if (error.result.isRetryable) callback.reloadUser()
            }
            error is IOException -> callback.onNetworkError(error, commonError.message, commonError)
            else -> callback.onCommonError(error, error.message ?: commonError.message, commonError)
        }
        FastLoginSilentAuthProcessErrorAction(this)()
    }

    private class ExchangeError(val result: VkSilentTokenExchanger.Result.Error) : Exception(result.errorMessage, result.error)

    /** What the screen running a one-tap sign-in is told. */
    abstract class VkSilentAuthHandlerCallback {
        open fun onSuccess(result: AuthResult) = Unit
        open fun onAuthProcessError() = Unit
        abstract fun onCommonError(error: Throwable, errorMessage: String, commonError: CommonApiError)
        abstract fun onExchangeSilentTokenError(errorMessage: String, commonError: CommonApiError, errorTitleResId: Int)
        abstract fun onNetworkError(error: IOException, errorMessage: String, commonError: CommonApiError)
        abstract fun reloadUser()
        open fun wrapProgress(context: Context, observable: Observable<AuthResult>): Observable<AuthResult> = observable
    }
}
