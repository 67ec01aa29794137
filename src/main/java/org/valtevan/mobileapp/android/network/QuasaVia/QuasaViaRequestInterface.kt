/*
 * Declares the gateway endpoints as Retrofit POST calls, each returning an Observable that sends
 * the Gson-encoded body when subscribed.
 */
package org.valtevan.mobileapp.android.network.QuasaVia

import io.reactivex.Observable
import org.valtevan.mobileapp.android.network.QuasaVia.request.ChargeByTokenRequest
import org.valtevan.mobileapp.android.network.QuasaVia.request.ChargeRequest
import org.valtevan.mobileapp.android.network.QuasaVia.request.ThreeDSRequest
import org.valtevan.mobileapp.android.network.QuasaVia.response.ChargeResponse
import retrofit2.http.Body
import retrofit2.http.POST
import ru.quasavia.sdk.api.models.QuasaviaTransactionResponse

interface QuasaViaRequestInterface {

    /**
     * A leading slash makes each path resolve from the host root, so any path segment in the base
     * URL is dropped.
     */
    @POST("/payments/cards/charge")
    fun doCharge(@Body body: ChargeRequest): Observable<ChargeResponse>

    @POST("/payments/tokens/charge")
    fun doChargeByToken(@Body body: ChargeByTokenRequest): Observable<QuasaviaTransactionResponse>

    @POST("/payments/cards/post3ds")
    fun post3ds(@Body body: ThreeDSRequest): Observable<QuasaviaTransactionResponse>

}
