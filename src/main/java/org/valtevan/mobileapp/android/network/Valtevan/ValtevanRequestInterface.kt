/*
 * Declares, as Retrofit method signatures, the HTTP calls the app makes to read stories, programs,
 * the destitutes list and details, statistics, donation targets and card payment summaries, and to
 * register SBP QR and multi-payment donations. Each path is relative, so it resolves against the
 * base URL of the Retrofit instance that implements this interface. Every method returns an RxJava
 * Observable, and with Retrofit's RxJava adapter the request is sent only once that Observable is
 * subscribed.
 */
package org.valtevan.mobileapp.android.network.Valtevan

import io.reactivex.Observable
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ValtevanRequestInterface {

    @GET("stories")
    fun getStories(): Observable<List<StoriesResponse>>

    @GET("programs")
    fun getPrograms(): Observable<ProgramsResponse>

    /**
     * skip and take are fixed in the path, so only the first 200 entries are ever requested.
     */
    @GET("destitutes/please-help?skip=0&take=200")
    fun getDestitutesList() : Observable<DestitutesResponse>

    /**
     * Retrofit puts destituteId into {id} and URL-encodes it, so a caller holding the Int id from
     * DestituteResponse must convert it to a string first.
     */
    @GET("destitutes/details/{id}")
    fun getDestitute(
            @Path("id") destituteId : String
    ): Observable<DestituteResponse>

    @GET("donations/reports/mobile")
    fun getStatistics(): Observable<StatisticsResponse>

    @POST("paymentset/raiffeisensbpqr/android")
    fun preparePersonalizedSbpQr(
            @Body additionalDonationData: SbpQrRegistrationData
    ): Observable<PersonalizedSbpQrResponse>

    @POST("paymentset/quasavia")
    fun registerMultiPayment(
            @Body additionalDonationData: @JvmSuppressWildcards Map<String, Any?>
    ): Observable<MultiPaymentRegistrationResponse>

    @GET("donations/targets")
    fun getDonationsTargets(
    ): Observable<DonationsTargetsResponse>

    @GET("payments/summary/mobile")
    fun getCardPaymentsSummary(
    ): Observable<CardPaymentsSummaryResponse>
}
