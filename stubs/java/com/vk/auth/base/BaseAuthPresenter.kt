// Stand-in for the VK SDK's base presenter of a sign-in screen: the view, the library's routers and
// data, subscriptions tied to the view or the presenter, and running a sign-in.
package com.vk.auth.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vk.auth.api.models.AuthResult
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.handler.CommonApiErrorHandler
import com.vk.auth.commonerror.handler.CommonApiErrorHandlerFactory
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthLib
import com.vk.auth.main.AuthRouter
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.SignUpDataHolder
import com.vk.auth.main.SignUpModel
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.SignUpStrategy
import com.vk.auth.main.VkAuthActionsDelegate
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.oauth.OAuthErrorRouter
import com.vk.auth.oauth.VkOAuthDelegate
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Gives the trusted hash of this device, if it has one. */
fun interface TrustedHashProvider {
    fun get(): String?
}

/** The base of a sign-in screen's presenter; [view] is set between [attachView] and [detachView]. */
abstract class BaseAuthPresenter<V> {
    var view: V? = null
        protected set

    /** The screen, as statistics name it. */
    abstract val authScreen: AuthStatSender.Screen

    val appContext: Context = AuthLibBridge.appContext
    protected val authModel: SignUpModel = AuthLibBridge.signUpModel
    protected val signUpData: SignUpDataHolder get() = AuthLib.signUpDataHolder
    protected val signUpRouter: SignUpRouter get() = AuthLib.authConfig.router
    protected val signUpStrategy: SignUpStrategy get() = AuthLib.authConfig.strategy
    protected val authRouter: AuthRouter get() = AuthLib.authRouter!!
    protected val statSender: AuthStatSender get() = AuthLibBridge.authStatSender

    /** The external sign-in services the screen offers. */
    protected val oauthDelegate = VkOAuthDelegate()

    /** This device has no trusted hash stored. */
    protected val trustedHashProvider = TrustedHashProvider { null }

    /** Runs a sign-in handed over by another part of the screen (e.g. a validation) with [authObserver]. */
    protected val authActionsDelegate = VkAuthActionsDelegate { auth -> runAuth(auth, PresenterAuthObserver()) }

    /** Shows API errors through the view's delegate. */
    protected val commonApiErrorHandler: CommonApiErrorHandler by lazy {
        CommonApiErrorHandlerFactory.fromDelegate(
            CommonApiErrorViewDelegate { error -> (view as? CommonApiErrorView)?.createCommonApiErrorViewDelegate()?.showError(error) }
        )
    }

    private val detachDisposables = CompositeDisposable()
    private val destroyDisposables = CompositeDisposable()

    open fun attachView(view: V) {
        this.view = view
    }

    open fun detachView() {
        detachDisposables.clear()
        view = null
    }

    open fun onDestroy() {
        detachDisposables.dispose()
        destroyDisposables.dispose()
    }

    open fun onSaveState(outState: Bundle) {}

    /** Handles a result of an activity the screen started; true when it was this presenter's. */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    /** Shows a failed phone validation. */
    open fun showValidatePhoneError(error: Throwable) {
        (view as? AuthView)?.showErrorMessage(error.message.orEmpty())
    }

    fun getString(resId: Int): String = appContext.getString(resId)

    protected fun disposeOnDetach(disposable: Disposable) {
        detachDisposables.add(disposable)
    }

    protected fun disposeOnDestroy(disposable: Disposable) {
        destroyDisposables.add(disposable)
    }

    /** Locks the view and shows progress while this runs. */
    protected fun <T : Any> Observable<T>.withProgress(): Observable<T> =
        doOnSubscribe { setProgress(true) }.doFinally { setProgress(false) }

    protected fun <T : Any> Single<T>.withProgress(): Single<T> =
        doOnSubscribe { setProgress(true) }.doFinally { setProgress(false) }

    private fun setProgress(active: Boolean) {
        (view as? AuthView)?.apply {
            showProgress(active)
            setUiLocked(active)
        }
    }

    /**
     * Signs in with [source] through the API and hands the result to [onSuccess]; an API error
     * (not a sign-in answer) goes to [onApiError] when given.
     */
    protected fun doAuth(
        source: VkAuthState,
        onSuccess: SimpleAuthObserver,
        authMetaInfo: VkAuthMetaInfo = signUpData.authMetaInfo,
        onApiError: ((Throwable) -> Unit)? = null,
    ) {
        val auth = superappApi.auth.auth(source, authMetaInfo).let { call ->
            if (onApiError == null) call else call.doOnError { if (it is com.vk.api.sdk.exceptions.VKApiExecutionException) onApiError(it) }
        }
        runAuth(auth, onSuccess)
    }

    private fun runAuth(auth: Observable<AuthResult>, observer: SimpleAuthObserver) {
        observer.setCommonApiErrorProvider(commonApiErrorHandler::handle)
        disposeOnDestroy(auth.observeOn(AndroidSchedulers.mainThread()).withProgress().subscribeWith(observer))
    }

    /**
     * The presenter's sign-in observer: results reach AuthLib, errors the screen, and answers that
     * lead elsewhere (ban, validation, sign-up...) the routers.
     */
    open inner class PresenterAuthObserver : BaseAuthObserver(
        appContext,
        { view as? AuthView },
        { signUpStrategy },
        authActionsDelegate,
        { authRouter },
        signUpData.authMetaInfo,
        OAuthErrorRouter { (view as? AuthView)?.showErrorMessage(it.message.orEmpty()) },
        destroyDisposables,
    )
}
