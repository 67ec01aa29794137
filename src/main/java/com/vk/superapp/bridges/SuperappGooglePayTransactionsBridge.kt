/*
 * Declares Google Pay client setup for the production or test environment, plus an asynchronous
 * readiness check.
 */
package com.vk.superapp.bridges

import android.content.Context

import io.reactivex.rxjava3.core.Single

public interface SuperappGooglePayTransactionsBridge {
    public fun initPaymentsClient(context: Context, isProduction: Boolean)
    public fun isReadyToPayViaGoogle(): Single<Boolean>
}
