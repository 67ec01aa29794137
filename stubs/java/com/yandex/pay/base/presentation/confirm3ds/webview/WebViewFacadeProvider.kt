// Stand-in: hands out the 3-D Secure screens' web views.
package com.yandex.pay.base.presentation.confirm3ds.webview

/** Hands out a new web view facade for a 3-D Secure page. */
internal interface WebViewFacadeProvider {
    suspend fun provideWebViewFacade(): WebViewFacade
}

/** Hands out platform web views; [proceedSslError] lets debug builds pass certificate errors. */
internal class WebViewFacadeProviderImpl(private val proceedSslError: Boolean) : WebViewFacadeProvider {
    override suspend fun provideWebViewFacade(): WebViewFacade = WebViewFacadeImpl(proceedSslError)
}
