/*
 * Keeps one process-wide SdkComponent, created lazily with double-checked locking: a volatile
 * field is read without a lock, then rechecked inside synchronized before buildComponent runs.
 */
package com.yandex.pay.token.di.sdk

import android.content.Context
import com.yandex.pay.base.di.BaseDepsProvider
import com.yandex.pay.base.presentation.confirm3ds.webview.WebViewFacadeProvider
import com.yandex.pay.base.presentation.confirm3ds.webview.WebViewFacadeProviderImpl
import com.yandex.pay.token.utils.isStageFlavor

internal object SdkComponentHolder {

    @Volatile
    private var sdkComponent: SdkComponent? = null

    // Builds the component once; later calls reuse it regardless of the arguments.
    fun getInstance(
        context: Context,
        webViewFacadeProvider: WebViewFacadeProvider = WebViewFacadeProviderImpl(isStageFlavor())
    ): SdkComponent {
        // The unlocked read keeps the common path cheap; @Volatile makes a component written by
        // another thread visible here.
        return sdkComponent ?: synchronized(this) {
            // Recheck under the lock so two threads that both saw null don't each build a
            // component.
            sdkComponent
                ?: buildComponent(
                    context = context,
                    webViewFacadeProvider = webViewFacadeProvider
                ).also {
                    sdkComponent = it
                }
        }
    }

    private fun buildComponent(
        context: Context,
        webViewFacadeProvider: WebViewFacadeProvider
    ): SdkComponent {
        // BaseDeps are taken from BaseDepsProvider for the given context.
        return DaggerSdkComponent.factory()
            .create(
                baseDeps = BaseDepsProvider.getBaseDeps(context),
                webViewFacadeProvider = webViewFacadeProvider
            )
    }
}
