/*
 * Wraps the Retrofit interface ValtevanRequestInterface in callback-style methods. The constructor
 * builds one OkHttp client and one Retrofit instance, with RxJava2 call adapters and Gson
 * conversion. Each public method passes its request Observable to call, which subscribes on the io
 * scheduler and sends the result or the error to the caller's lambdas on the main thread. Every
 * subscription is kept in one CompositeDisposable that the instance owns.
 */
package org.valtevan.mobileapp.android.network.Valtevan

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.valtevan.mobileapp.android.network.Valtevan.response.destitutes.DestituteResponse
import org.valtevan.mobileapp.android.network.Valtevan.response.destitutes.DestitutesResponse
import org.valtevan.mobileapp.android.network.Valtevan.response.donations.CardPaymentsSummaryResponse
import org.valtevan.mobileapp.android.network.Valtevan.response.donations.DonationsTargetsResponse
import org.valtevan.mobileapp.android.network.Valtevan.response.donations.StatisticsResponse
import org.valtevan.mobileapp.android.network.Valtevan.response.programs.ProgramsResponse
import org.valtevan.mobileapp.android.network.Valtevan.response.registration.MultiPaymentRegistrationResponse
import org.valtevan.mobileapp.android.network.Valtevan.response.registration.PersonalizedSbpQrResponse
import org.valtevan.mobileapp.android.network.Valtevan.response.registration.SbpQrRegistrationData
import org.valtevan.mobileapp.android.network.Valtevan.response.startup.StoriesResponse
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Client of the foundation's API ([ValtevanRequestInterface]). Each call runs on the io scheduler
 * and hands its answer, or its error, to the given callback on the main thread. The base URL is the
 * setting `valtevan.api.url`.
 */
class ValtevanApiClient {

    /**
     * Every subscription made by call is added here, so all of them are tied to this client
     * instance.
     */
    private val mCompositeDisposable = CompositeDisposable()
    private val mApiInterface: ValtevanRequestInterface

    init {
        // Connecting may take up to 20 seconds. After that, each read waits at most 10 seconds for
        // data, and a timeout reaches errorCb as a Throwable.
        val client = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(System.getProperty("valtevan.api.url", "https://charity.example/api/")!!)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        mApiInterface = retrofit.create(ValtevanRequestInterface::class.java)
    }

    /**
     * subscribeOn moves the network work to the io scheduler wherever it sits in the chain.
     * observeOn sends both the success and the error callback to the main thread, so the callbacks
     * may touch views.
     */
    private fun <T : Any> call(request: Observable<T>, successCb: (T) -> Unit, errorCb: (Throwable) -> Unit) {
        mCompositeDisposable.add(
            request
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ successCb(it) }, { errorCb(it) })
        )
    }

    /**
     * Each of these methods returns Unit and sends its result only through the callbacks. A caller
     * cannot cancel a single request.
     */
    fun getStories(successCb: (List<StoriesResponse>) -> Unit, errorCb: (Throwable) -> Unit) =
        call(mApiInterface.getStories(), successCb, errorCb)

    /** The holder is handed back to both callbacks, so the answer lands in the row that asked. */
    fun <H> getPrograms(successCb: (ProgramsResponse, H) -> Unit, errorCb: (Throwable?, H) -> Unit, holder: H) =
        call(mApiInterface.getPrograms(), { successCb(it, holder) }, { errorCb(it, holder) })

    /**
     * getDestitutesList and getDestitute pass the caller's id string unchanged to the request
     * interface.
     */
    fun getDestitutesList(successCb: (DestitutesResponse) -> Unit, errorCb: (Throwable) -> Unit) =
        call(mApiInterface.getDestitutesList(), successCb, errorCb)

    fun getDestitute(destituteId: String, successCb: (DestituteResponse) -> Unit, errorCb: (Throwable) -> Unit) =
        call(mApiInterface.getDestitute(destituteId), successCb, errorCb)

    fun getStatistics(successCb: (StatisticsResponse) -> Unit, errorCb: (Throwable) -> Unit) =
        call(mApiInterface.getStatistics(), successCb, errorCb)

    /**
     * Sends the registration data as given. The server's answer goes to successCb, and HTTP or
     * parsing errors go to errorCb.
     */
    fun preparePersonalizedSbpQr(
        data: SbpQrRegistrationData,
        successCb: (PersonalizedSbpQrResponse) -> Unit,
        errorCb: (Throwable) -> Unit
    ) = call(mApiInterface.preparePersonalizedSbpQr(data), successCb, errorCb)

    /**
     * The map is handed to the request interface unchanged, so its keys and its null values must
     * already have the form the endpoint expects.
     */
    fun registerMultiPayment(
        data: Map<String, Any?>,
        successCb: (MultiPaymentRegistrationResponse) -> Unit,
        errorCb: (Throwable) -> Unit
    ) = call(mApiInterface.registerMultiPayment(data), successCb, errorCb)

    fun getDonationsTargets(successCb: (DonationsTargetsResponse) -> Unit, errorCb: (Throwable) -> Unit) =
        call(mApiInterface.getDonationsTargets(), successCb, errorCb)

    fun getCardPaymentsSummary(successCb: (CardPaymentsSummaryResponse) -> Unit, errorCb: (Throwable) -> Unit) =
        call(mApiInterface.getCardPaymentsSummary(), successCb, errorCb)
}
