/*
 * Stands in for Google Pay with logging stubs: client setup only writes a debug line, and the
 * readiness check always emits false, so callers relying on it never see Google Pay as available.
 */
package com.vk.superapp.bridges

import android.content.Context
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.core.Single

class DefaultSuperappGooglePayTransactionsBridge : SuperappGooglePayTransactionsBridge {

    override fun initPaymentsClient(context: Context, isProduction: Boolean) {
        WebLogger.d("DefaultSuperappVkPayBridge.initPaymentsClient was called.")
    }

    override fun isReadyToPayViaGoogle(): Single<Boolean> {
        WebLogger.d("DefaultSuperappVkPayBridge.isReadyToPayViaGoogle was called.")
        return Single.just(false)
    }
}
