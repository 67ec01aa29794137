/*
 * Builds the Google sign-in client, then exchanges a signed-in Firebase user for an SSO session.
 * getClient must run before anything reads gso, because it is the only place that sets it.
 * ssoAuthFirebase first sends a "Firebase" SSO request carrying the current Firebase ID token. If
 * no token can be read, or that request throws, it logs the email and sends a "google" request
 * instead. Both requests report back through the activity's onSSOSignInSuccess and
 * onSSOSignInError.
 */
package org.valtevan.mobileapp.android.helpers.signin

import com.bugfender.sdk.Bugfender
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.network.SSO.SSOApiClient
import org.valtevan.mobileapp.android.network.SSO.SignInData

object SignInGoogle {


    lateinit var gso: com.google.android.gms.auth.api.signin.GoogleSignInOptions

    private val TAG = SignInGoogle::class.java.simpleName

    fun getClient(activity: MainActivity, webClientId: String): com.google.android.gms.auth.api.signin.GoogleSignInClient {
        gso = com.google.android.gms.auth.api.signin.GoogleSignInOptions
            .Builder(com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(webClientId)
            .requestEmail()
            .build()


        return com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(activity, gso)
    }


    fun ssoAuthFirebase(activity: MainActivity, user: FirebaseUser, ssoClient: SSOApiClient) {
        val firebase: FirebaseAuth = FirebaseAuth.getInstance()
        // The token comes from FirebaseAuth's current user, not from the user parameter, and false
        // lets Firebase hand back a cached token.
        var idToken = firebase.currentUser?.getIdToken(false)
        var tokenReceived = true
        var authToken: String = try {
            // Reading result from an unfinished Task throws, and so does requireNotNull on a
            // missing token, so both cases land in the catch with an empty authToken.
            requireNotNull((idToken?.result)?.token)
        } catch (e: Exception) {
            tokenReceived = false
            ""
        }

        // Without a Firebase token the Firebase provider is skipped and the Google one is used
        if (tokenReceived) {
            try {
                val signIn: SignInData =
                    SignInData(user.email, authToken, "", activity.getString(R.string.default_web_client_id), "Firebase", "", "", "", "")
                ssoClient.signIn(signIn, activity::onSSOSignInSuccess, activity::onSSOSignInError)
                return
            } catch (e: Exception) {
                // Falls back to the Google provider below
            }
        }

        Bugfender.e(
            TAG,
            "ssoAuth - signIn, email=" + user.email
        )

        val signIn: SignInData =
            SignInData(user.email, authToken, "", activity.getString(R.string.default_web_client_id), "google", "", "", "", "")

        ssoClient.signIn(signIn, activity::onSSOSignInSuccess, activity::onSSOSignInError)

    }
}
