/*
 * Signs a user in with Apple through Firebase and forwards the resulting email and ID token to the
 * SSO client. signIn stores the client id, tag and SSO client in lateinit fields. It then either
 * finishes a pending Firebase result or starts a new provider flow. Both success paths extract the
 * token and call signInByPair, which reads those fields, so signIn must run first.
 */
package org.valtevan.mobileapp.android.helpers.signin

import android.util.Log

import com.bugfender.sdk.Bugfender
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider

import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.showAlert
import org.valtevan.mobileapp.android.network.SSO.SSOApiClient
import org.valtevan.mobileapp.android.network.SSO.SignInData

object SignInApple {
    private lateinit var defaultClientId: String
    private lateinit var TAG: String
    private lateinit var ssoClient: SSOApiClient

    /**
     * The Apple provider requests the email and name scopes with a Russian locale; it is built on
     * first access and then reused.
     */
    val provider by lazy {
        OAuthProvider
            .newBuilder("apple.com")
            .setScopes(listOf("email", "name"))
            .addCustomParameter("locale", "ru")
            .build()
    }


    fun signIn(activity: MainActivity, provider: OAuthProvider, ssoClient: SSOApiClient) {
        defaultClientId = activity.getString(R.string.default_web_client_id)
        this.ssoClient = ssoClient
        TAG = activity.getString(R.string.social_login)
        val fAuth = FirebaseAuth.getInstance()

        // There's something already here! Finish the sign-in for your user.
        val pending = fAuth.pendingAuthResult
        // A non-null pending result means a provider flow is already under way, so it is resumed
        // rather than started again.
        if (pending != null) {
            pending.addOnSuccessListener { authResult ->
                signInByPair(activity, getIdTokenFromAuthResult(authResult))
            }.addOnFailureListener { e ->
                Bugfender.w(TAG, "checkPending:onFailure ${e.localizedMessage}")
                Log.w(TAG, "checkPending:onFailure", e)
            }
        } else {
            // There's no pending result so you need to start the sign-in flow.
            fAuth.startActivityForSignInWithProvider(activity, provider)
                .addOnSuccessListener { authResult ->
                    signInByPair(activity, getIdTokenFromAuthResult(authResult))
                }
                .addOnFailureListener { e ->
                    Log.w(TAG, "activitySignIn:onFailure: ${e.localizedMessage}")
                    activity.showAlert(
                        activity.getString(R.string.error_user_cancel),
                    )
                }
        }

    }

    /**
     * getIdToken(false) may return a cached token. Reading result on a Task that has not completed
     * throws, and so does a null token through !!. Either case is logged and rethrown as an Error
     * inside the success listener.
     */
    private fun getIdTokenFromAuthResult(authResult: AuthResult): Pair<String?, String> {
        val email = authResult.user?.email
        val idTokenTask = authResult.user?.getIdToken(false)
        return try {
            val idToken = idTokenTask?.result?.token

            Pair(email, (idToken)!!)
        } catch (e: Exception) {
            Bugfender.e("SOCIAL_LOGIN", "Sign-in with Apple get token error: ${e.localizedMessage}")
            throw Error("Ошибка: невозможно получить Apple ID токен")
        }
    }

    private fun signInByPair(activity: MainActivity, pair: Pair<String?, String>) {
        val (email, token) = pair
        // Without an email, or with a blank token, nothing is sent and no error is shown.
        if (email != null && !token.isNullOrBlank())
            ssoClient.signIn(
                SignInData(
                    email = email,
                    idToken = token,
                    clientId = defaultClientId,
                    provider = "Firebase",
                    vkidUuid = "",
                    vkidSilentToken = ""
                ),
                activity::onSSOSignInSuccess,
                activity::onSSOSignInError,
            )
    }

}
