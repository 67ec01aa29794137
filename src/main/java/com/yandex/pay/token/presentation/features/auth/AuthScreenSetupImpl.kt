/*
 * Gives the auth screen its OAuth scope from a string-array resource and turns login outcomes into
 * navigation. Cancel goes back one step, failure finishes the token flow through
 * TokenFinishHandler, and success starts a new root chain at the splash feature.
 */
package com.yandex.pay.token.presentation.features.auth

import android.content.Context
import com.yandex.pay.base.core.models.auth.OAuthScope
import com.yandex.pay.base.presentation.features.auth.IAuthScreenSetup
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.token.R
import com.yandex.pay.token.presentation.features.paymentflow.TokenFinishHandler
import com.yandex.pay.token.presentation.navigation.api.SplashFeature

internal class AuthScreenSetupImpl(
    private val context: Context,
    private val tokenFinishHandler: TokenFinishHandler,
    private val router: FullscreenRouter,
) : IAuthScreenSetup {

    override fun getAuthScope(): OAuthScope {
        // toSet drops duplicate scope strings, so an entry repeated in the resource appears once
        // in OAuthScope.
        val scopes = context.resources.getStringArray(R.array.yandexpay_authsdk_scopes).toSet()
        return OAuthScope(scopes)
    }

    override fun onCancelLogin() {
        router.goBack()
    }

    override fun onFailureLogin() {
        tokenFinishHandler.finish()
    }

    override fun onSuccessLogin() {
        router.newRootChainFlow(SplashFeature::class.java)
    }
}
