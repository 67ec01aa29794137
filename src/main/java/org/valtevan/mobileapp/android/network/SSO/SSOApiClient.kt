/*
 * Wraps the SSO HTTP endpoints for callers that want callbacks rather than streams. The init block
 * builds one Retrofit proxy over an OkHttp client. Each async method takes an Observable from that
 * proxy, runs the request on the RxJava io scheduler, and hands the result or error to the
 * caller's callback on the Android main thread. Its subscription is then kept in one shared
 * CompositeDisposable. signInSync instead blocks on a Retrofit Call and returns the raw Response.
 */
package org.valtevan.mobileapp.android.network.SSO

import android.util.Log
import com.bugfender.sdk.Bugfender
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.valtevan.mobileapp.android.network.SSO.response.ConfirmCreateUserResponse
import org.valtevan.mobileapp.android.network.SSO.response.GetCardsResponse
import org.valtevan.mobileapp.android.network.SSO.response.LoginResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SSOApiClient {

    /**
     * Collects the subscription of each async request; disposing it would stop pending requests
     * from reaching their callbacks.
     */
    private var mCompositeDisposable = CompositeDisposable()
    private var mApiInterface: SSORequestInterface

    companion object {

        private val TAG: String = javaClass.simpleName
    }

    /**
     * Connecting times out after 20 seconds and each read waits at most 10 seconds; redirects are
     * followed, including between http and https.
     */
    private fun buildClient(): OkHttpClient {
        return OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .build()
    }

    init {
        // The base URL comes from the valtevan.sso.url system property when set, else the default.
        // Retrofit rejects a base URL that does not end in a slash, and paths such as login are
        // resolved relative to it.
        val retrofit = Retrofit.Builder()
            .client(buildClient())
            .baseUrl(System.getProperty("valtevan.sso.url", "https://sso.charity.example/mobile_api/")!!)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        mApiInterface = retrofit.create(SSORequestInterface::class.java)
    }

    fun doLogin(
        login: String,
        password: String,
        successCb: (loginResponse: LoginResponse) -> Unit,
        errorCb: (e: Throwable?) -> Unit
    ) {

        // subscribeOn moves the HTTP call to the io scheduler and observeOn posts both callbacks
        // to the main thread, so callbacks may touch the UI; a non-2xx reply reaches errorCb as an
        // exception, not successCb.
        mCompositeDisposable.add(
            mApiInterface.doLogin(login, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { successCb(it) },   //Success
                    { errorCb(it) }    //Error
                )
        )
    }
    fun doLoginByPT(
        pt: String,
        successCb: (loginResponse: LoginResponse) -> Unit,
        errorCb: (e: Throwable?) -> Unit
    ) {
        Bugfender.i("SSO_CLIENT", "doLoginByPT")
        mCompositeDisposable.add(
            mApiInterface.doLoginByPT(pt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { successCb(it) },   //Success
                    { errorCb(it) }    //Error
                )
        )
    }

    /**
     * Same threading as doLogin; the token travels as the PublicToken query parameter of a GET.
     */
    fun getCards(
        publicToken: String,
        successCb: (getCardsResponse: GetCardsResponse) -> Unit,
        errorCb: (getCardsResponseError: Throwable) -> Unit
    ) {

        mCompositeDisposable.add(
            mApiInterface.getCards(publicToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { successCb(it) },   //Success
                    { errorCb(it) }    //Error
                )
        )

    }
    fun confirmUser(
        c: String,
        successCb: (loginResponse: ConfirmCreateUserResponse) -> Unit,
        errorCb: (e: Throwable?) -> Unit
    ) {
        // Only an IllegalArgumentException thrown while the request is being set up is caught
        // here. It is logged to Bugfender and Logcat and neither callback runs, so the caller gets
        // no answer. Failures of the request itself still go to errorCb.
        try {
            Bugfender.i("SSO_CLIENT", "confirmUser")
            val cd: Disposable = mApiInterface.confirmUser(c)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                    { successCb(it) },   //Success
                    { errorCb(it) }    //Error
                )
            mCompositeDisposable.add(cd)
        } catch (e: IllegalArgumentException) {
            Bugfender.e("NETWORK", "confirmUser " + e.localizedMessage )
            // localizedMessage can be null, hence the fallback text.
            Log.e(TAG, e.localizedMessage ?: "confirmUser ERROR")
        }
    }

    /**
     * Blocks the calling thread until the reply arrives, so it must run off the main thread. A
     * network failure throws IOException, while an HTTP error status comes back as a Response
     * whose isSuccessful is false.
     */
    @Throws(IOException::class)
    fun signInSync(
        signInData: SignInData
    ): Response<LoginResponse> = mApiInterface.signInSync(signInData.toMap()).execute()

    fun signIn(
        signInData: SignInData,
        successCb: (loginResponse: LoginResponse) -> Unit,
        errorCb: (e: Throwable?) -> Unit
    ) {
        Bugfender.i("SSO_CLIENT", "signInData")
        try {
            // Fields come from SignInData.toMap, which drops a null email; a set-up
            // IllegalArgumentException is handled as in confirmUser.
            mCompositeDisposable.add(
                mApiInterface.signIn(signInData.toMap())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { successCb(it) },   //Success
                        { errorCb(it) }    //Error
                    )
            )
        } catch (e: IllegalArgumentException) {
            Bugfender.e("NETWORK", "signIn " + e.localizedMessage )
            Log.e(TAG, e.localizedMessage ?: "signIn ERROR")
        }
    }

}
