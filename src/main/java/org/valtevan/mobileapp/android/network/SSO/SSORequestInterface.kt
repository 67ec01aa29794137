/*
 * Declares the SSO endpoints as a Retrofit interface, with paths relative to the base URL set in
 * SSOApiClient. POSTs send form-encoded fields and GETs send query parameters. Observable methods
 * are run through the RxJava2 call adapter, while signInSync returns a Call to execute directly.
 */
package org.valtevan.mobileapp.android.network.SSO

import io.reactivex.Observable
import org.valtevan.mobileapp.android.network.SSO.response.ConfirmCreateUserResponse
import org.valtevan.mobileapp.android.network.SSO.response.GetCardsResponse
import org.valtevan.mobileapp.android.network.SSO.response.LoginResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SSORequestInterface {


    /**
     * doLogin and doLoginByPT share the login endpoint and differ only in the fields they send.
     */
    @FormUrlEncoded
    @POST("login")
    fun doLogin(@Field("login") login: String, @Field("password") password: String): Observable<LoginResponse>

    @FormUrlEncoded
    @POST("login")
    fun doLoginByPT(@Field("PublicToken") pt: String): Observable<LoginResponse>

    @FormUrlEncoded
    @POST("signIn")
    fun signIn(
        @FieldMap body: Map<String, String?>
    ): Observable<LoginResponse>

    /**
     * Same endpoint and fields as signIn, but as a plain Call for blocking use.
     */
    @FormUrlEncoded
    @POST("signIn")
    fun signInSync(
        @FieldMap body: Map<String, String?>
    ): Call<LoginResponse>

    /**
     * A null publicToken leaves the PublicToken parameter out of the URL.
     */
    @GET("getCards")
    fun getCards(@Query("PublicToken") publicToken: String?): Observable<GetCardsResponse>

    @FormUrlEncoded
    @POST("sync")
    fun sync(
        @Field("PublicToken") publicToken: String,
        @Field("token") paymentToken: String,
        @Field("mask") mask: String,
        @Field("type") type: String,
        @Field("state") state: Int
    ): Observable<Any>

    @GET("confirmUser")
    fun confirmUser(@Query("c") c: String): Observable<ConfirmCreateUserResponse>

}
