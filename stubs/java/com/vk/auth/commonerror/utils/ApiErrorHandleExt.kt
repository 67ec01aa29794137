// Stand-in for the VK SDK's subscribe helper that routes API errors to the error UI.
package com.vk.auth.commonerror.utils

import com.vk.auth.commonerror.delegate.DefaultInputApiErrorViewDelegate
import com.vk.auth.commonerror.handler.CommonApiErrorHandler
import com.vk.superapp.core.errors.CommonApiError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Subscribes; an input error goes to the input delegate when it has a handler for it, any other
 * to the error callback. Callers name the handler `handler` or `errorHandler`, the delegate
 * `inputDelegate`, `fallbackViewDelegate` or `customApiErrorHandler`, the callback `onError`,
 * `onApiError` or `onFailure`.
 */
fun <T : Any> Observable<T>.subscribeWithApiErrorHandle(
    handler: CommonApiErrorHandler? = null,
    onSuccess: (T) -> Unit,
    onError: ((CommonApiError) -> Unit)? = null,
    inputDelegate: DefaultInputApiErrorViewDelegate? = null,
    errorHandler: CommonApiErrorHandler? = null,
    fallbackViewDelegate: DefaultInputApiErrorViewDelegate? = null,
    onApiError: ((CommonApiError) -> Unit)? = null,
    customApiErrorHandler: DefaultInputApiErrorViewDelegate? = null,
    onFailure: ((CommonApiError) -> Unit)? = null,
): Disposable {
    val errors = requireNotNull(handler ?: errorHandler) { "No error handler" }
    val delegate = inputDelegate ?: fallbackViewDelegate ?: customApiErrorHandler
    val fail = onError ?: onApiError ?: onFailure ?: { it.show() }
    return subscribe(onSuccess) { throwable ->
        val error = errors.handle(throwable)
        if (delegate?.handle(error) != true) fail(error)
    }
}
