/*
 * Builds one Retrofit service for the gateway and exposes two payment calls that take callbacks
 * instead of returning streams. The constructor assembles the OkHttp client and Retrofit instance
 * once. Each call then subscribes to the service's Observable, does the network work on the io
 * scheduler and invokes successCb or errorCb on the main thread. All subscriptions go into one
 * shared CompositeDisposable.
 */
package org.valtevan.mobileapp.android.network.QuasaVia

import android.content.Context
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.valtevan.mobileapp.android.network.QuasaVia.request.ChargeByTokenRequest
import org.valtevan.mobileapp.android.network.QuasaVia.request.ThreeDSRequest
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.quasavia.sdk.api.models.QuasaviaTransaction
import ru.quasavia.sdk.api.models.QuasaviaTransactionResponse

/**
 * Client for the QuasaVia REST endpoints. Each request runs on the io scheduler and delivers
 * callbacks on the main thread. Subscriptions are kept in mCompositeDisposable.
 */
class QuasaViaApiClient(context: Context) {

    /**
     * Holds every request subscription; disposing or clearing it cancels calls still in flight and
     * drops their callbacks.
     */
    private var mCompositeDisposable: CompositeDisposable =
        CompositeDisposable()
    private var mContext: Context = context
    /**
     * Assigned exactly once in init, which is why it can be a non-null var without an initializer.
     */
    private var mApiInterface: QuasaViaRequestInterface

    init {
        // The base URL comes from the valtevan.gateway.url system property, falling back to the
        // literal default; with a non-null default getProperty cannot return null, so the !! never
        // throws. Gson handles bodies and the RxJava2 adapter lets interface methods return
        // Observable.
        val retrofit = Retrofit.Builder()
            .client(buildClient())
            .baseUrl(System.getProperty("valtevan.gateway.url", "https://api.quasavia.ru/")!!)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        mApiInterface = retrofit.create(QuasaViaRequestInterface::class.java)
    }

    /**
     * Create OkHttp client with interceptors
     * @return OkHttpClient
     */
    private fun buildClient(): OkHttpClient {
        // RequestInterceptor is added as an application interceptor, so OkHttp calls it once per
        // request even when redirects follow.
        val builder = OkHttpClient.Builder()
            .addInterceptor(RequestInterceptor())
        // Connect and read each give up after 10 seconds, and the timeout reaches errorCb as an
        // error; redirects are followed, including those between HTTP and HTTPS.
        return builder
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .build()
    }

    /**
     * @param jsonPayload ChargeByTokenRequest
     * @param successCb Charge card success handler
     * @param errorCb Charge card error handler
     */
    fun chargeByToken(jsonPayload: ChargeByTokenRequest,
                       successCb: (QuasaviaTransaction) -> Unit,
                       errorCb: (Throwable) -> Unit) {
        // handleError runs on each raw response before the transaction is taken out. Because map
        // comes after observeOn, that step runs on the main thread. Any error from the request,
        // handleError or map goes to errorCb.
        mCompositeDisposable.add(
            mApiInterface.doChargeByToken(jsonPayload)
                .flatMap { it.handleError() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response -> response.transaction }
                .subscribe(
                    { result ->
                        successCb(result)
                    },
                    { errorCb(it) })
        )
    }

    /**
     * 3DS charge
     * @param jsonPayload ThreeDSRequest
     * @param successCb Charge card success handler
     * @param errorCb Charge card error handler
     */
    fun post3ds(jsonPayload: ThreeDSRequest,
                      successCb: (QuasaviaTransactionResponse) -> Unit,
                      errorCb: (Throwable) -> Unit) {
        // Unlike chargeByToken, the whole response reaches successCb with no handleError step.
        // Where subscribeOn sits in the chain does not matter, so the request still runs on io and
        // results arrive on main.
        mCompositeDisposable.add(
            mApiInterface.post3ds(jsonPayload)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { result ->
                        successCb(result)
                    },
                    { errorCb(it) })
        )
    }

    companion object
}
