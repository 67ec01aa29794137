/*
 * Root Dagger component at SDK scope that builds its graph from SdkModule plus the BaseDeps
 * dependency and exposes the PaymentSessionFacade.
 */
package com.yandex.pay.token.di.sdk

import com.yandex.pay.base.di.BaseDeps
import com.yandex.pay.base.presentation.confirm3ds.webview.WebViewFacadeProvider
import com.yandex.pay.token.data.session.PaymentSessionFacade
import dagger.BindsInstance
import dagger.Component

@SdkScope
@Component(
    modules = [
        SdkModule::class,
    ],
    dependencies = [BaseDeps::class],
)
internal interface SdkComponent {

    val paymentSessionFacade: PaymentSessionFacade

    @Component.Factory
    interface Factory {
        /**
         * BaseDeps provides its provision methods to the graph, while the WebViewFacadeProvider is
         * bound as an instance, so the caller picks the implementation.
         */
        fun create(
            baseDeps: BaseDeps,
            @BindsInstance
            webViewFacadeProvider: WebViewFacadeProvider
        ): SdkComponent
    }
}
