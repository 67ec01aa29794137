/*
 * Stand-in for Firebase Authentication (not served): a sign-in service, not rebuilt. It signs
 * nobody in and reports cancel, unless a run or test hands it an account with [FirebaseAuth.account].
 */
package com.google.firebase.auth

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** The signed-in Firebase user, if any, and the ways to sign in. */
class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    /** A sign-in started by an earlier run and not finished yet: never, here. */
    val pendingAuthResult: Task<AuthResult>? = null

    fun startActivityForSignInWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> = signIn()

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = signIn()

    fun signOut() {
        currentUser = null
    }

    private fun signIn(): Task<AuthResult> {
        val user = account ?: return Tasks.forException(Exception("Sign-in cancelled"))
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        private val instance = FirebaseAuth()

        /** The account the provider hands over; null (the default) means the user cancels. */
        @JvmStatic
        var account: FirebaseUser? = null

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

/** A Firebase user: e-mail and the ID token that the sign-in server checks. */
class FirebaseUser(val email: String?, private val idToken: String) {
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult(idToken))
}

/** The result of a sign-in. */
class AuthResult(val user: FirebaseUser?)

/** An ID token. */
class GetTokenResult(val token: String?)

/** What a provider's sign-in hands to Firebase. */
open class AuthCredential(val provider: String, val idToken: String?, val accessToken: String?)

/** Makes credentials from a Google sign-in. */
object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential("google.com", idToken, accessToken)
}

/** A web sign-in provider, such as apple.com. */
class OAuthProvider private constructor(val providerId: String) {
    /** Builds a provider with its scopes and parameters. */
    class Builder internal constructor(private val providerId: String) {
        fun setScopes(scopes: List<String>): Builder = this

        fun addCustomParameter(key: String, value: String): Builder = this

        fun build(): OAuthProvider = OAuthProvider(providerId)
    }

    companion object {
        @JvmStatic
        fun newBuilder(providerId: String): Builder = Builder(providerId)
    }
}
