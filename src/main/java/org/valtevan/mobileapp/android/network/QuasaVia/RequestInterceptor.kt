package org.valtevan.mobileapp.android.network.QuasaVia

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response
import org.valtevan.mobileapp.android.payment.ConstantsGPay

/**
 * Signs every gateway request with the merchant's public id (HTTP Basic) and asks for JSON.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val publicId = ConstantsGPay.GATEWAY_TOKENIZATION_PARAMETERS.first { it.first == "gatewayMerchantId" }.second
        val request = chain.request().newBuilder()
            .header("Authorization", Credentials.basic(publicId, "<QUASAVIA_API_SECRET>"))
            .header("Accept", "application/json")
            .build()
        return chain.proceed(request)
    }
}
