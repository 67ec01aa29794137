/*
 * Launches the token activity through the contract's intent with no signed-in account and checks
 * that it finishes with a Cancelled result. The session is made by the facade first, so the
 * intent's key refers to it.
 */
package com.yandex.pay.token

import android.app.Activity
import android.os.Looper
import com.yandex.authsdk.YandexAuthSdk
import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.token.di.sdk.SdkComponentHolder
import com.yandex.pay.token.presentation.main.YPayTokenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** P5: the sign-in screen hands the sign-in service's answer to the token flow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class P5_AuthScreenTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Clears the static sign-in token so the signed-out state does not carry into other tests.
     */
    @After
    fun signOut() {
        YandexAuthSdk.accountToken = null
    }

    @Test
    fun p5_cancelledSignInEndsTheFlowCancelled() {
        val config = YPayConfig(MerchantData("shop", "Shop"), listOf(AuthMethod.PanOnly), listOf(CardNetwork.MIR), YPayApiEnvironment.SANDBOX)
        val session = SdkComponentHolder.getInstance(context).paymentSessionFacade.getSessionWithConfig(PaymentSessionKey("p5"), config)
        // The intent is built exactly as a host would build it, through YPayContract.
        val intent = YPayContract().createIntent(context, YPayContractParams(session, TokenData("o1", "150.00", CurrencyCode.RUB)))

        val controller = Robolectric.buildActivity(YPayTokenActivity::class.java, intent).setup()
        // Draining the main looper lets the sign-in answer reach the flow and finish the activity.
        shadowOf(Looper.getMainLooper()).idle()

        val activity = controller.get()
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_FIRST_USER, result.resultCode)
        // The activity returns RESULT_FIRST_USER with a Cancelled result, which the contract
        // parses back to Cancelled.
        assertEquals(YPayResult.Cancelled, YPayContract().parseResult(result.resultCode, result.resultIntent))
    }
}
