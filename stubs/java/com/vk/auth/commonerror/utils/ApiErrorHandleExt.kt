// Stand-in for the VK SDK's subscribe helper that routes API errors to the error UI.
package com.vk.auth.commonerror.utils

import com.vk.auth.commonerror.delegate.DefaultInputApiErrorViewDelegate
import com.vk.auth.commonerror.handler.CommonApiErrorHandler
import com.vk.superapp.core.errors.CommonApiError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Subscribes: an input error goes to the input delegate when it handles it, any other error to the
 * error callback, or is shown by its own strategy when there is none. Callers name the handler
 * (handler, errorHandler), the error callback (onError, onFail, onApiError, onFailure) and the input
 * delegate (inputDelegate, errorDelegate, fallbackViewDelegate, errorHandlers, customApiErrorHandler).
 */
fun <T : Any> Observable<T>.subscribeWithApiErrorHandle(
    handler: CommonApiErrorHandler? = null,
    onSuccess: (T) -> Unit,
    onError: ((CommonApiError) -> Unit)? = null,
    inputDelegate: DefaultInputApiErrorViewDelegate? = null,
    errorHandler: CommonApiErrorHandler? = handler,
    onFail: ((CommonApiError) -> Unit)? = onError,
    onApiError: ((CommonApiError) -> Unit)? = onFail,
    onFailure: ((CommonApiError) -> Unit)? = onApiError,
    errorDelegate: DefaultInputApiErrorViewDelegate? = inputDelegate,
    fallbackViewDelegate: DefaultInputApiErrorViewDelegate? = errorDelegate,
    errorHandlers: DefaultInputApiErrorViewDelegate? = fallbackViewDelegate,
    customApiErrorHandler: DefaultInputApiErrorViewDelegate? = errorHandlers,
): Disposable = subscribe(onSuccess) { throwable ->
    handleApiError(requireNotNull(errorHandler).handle(throwable), onFailure, customApiErrorHandler)
}

/** The same for a [Single]. */
fun <T : Any> Single<T>.subscribeWithApiErrorHandle(
    handler: CommonApiErrorHandler? = null,
    onSuccess: (T) -> Unit,
    onError: ((CommonApiError) -> Unit)? = null,
    inputDelegate: DefaultInputApiErrorViewDelegate? = null,
    errorHandler: CommonApiErrorHandler? = handler,
    onFail: ((CommonApiError) -> Unit)? = onError,
    onApiError: ((CommonApiError) -> Unit)? = onFail,
    onFailure: ((CommonApiError) -> Unit)? = onApiError,
    errorDelegate: DefaultInputApiErrorViewDelegate? = inputDelegate,
    fallbackViewDelegate: DefaultInputApiErrorViewDelegate? = errorDelegate,
    errorHandlers: DefaultInputApiErrorViewDelegate? = fallbackViewDelegate,
    customApiErrorHandler: DefaultInputApiErrorViewDelegate? = errorHandlers,
): Disposable = toObservable().subscribeWithApiErrorHandle(
    errorHandler, onSuccess, onFailure, customApiErrorHandler,
)

private fun handleApiError(error: CommonApiError, onError: ((CommonApiError) -> Unit)?, delegate: DefaultInputApiErrorViewDelegate?) {
    if (delegate?.handle(error) == true) return
    if (onError != null) onError(error) else error.show()
}
