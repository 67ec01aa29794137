// Stand-in for the VK SDK's subscribe helper that routes API errors to the error UI.
package com.vk.auth.commonerror.utils

import com.vk.auth.commonerror.delegate.DefaultInputApiErrorViewDelegate
import com.vk.auth.commonerror.handler.CommonApiErrorHandler
import com.vk.auth.commonerror.strategy.InputApiErrorStrategy
import com.vk.superapp.core.errors.CommonApiError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/** Subscribes; an input error goes to [inputDelegate] when given, any other to [onError]. */
fun <T : Any> Observable<T>.subscribeWithApiErrorHandle(
    handler: CommonApiErrorHandler,
    onSuccess: (T) -> Unit,
    onError: (CommonApiError) -> Unit,
    inputDelegate: DefaultInputApiErrorViewDelegate? = null,
): Disposable = subscribe(onSuccess) { throwable ->
    val error = handler.handle(throwable)
    if (inputDelegate != null && error.strategy is InputApiErrorStrategy) inputDelegate.input(error) else onError(error)
}
