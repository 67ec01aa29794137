/*
 * Covers both ends of the pay contract. The session facade hands out one session per key, and
 * createIntent builds an intent for the token activity that carries that key. parseResult maps
 * result codes and extras back to YPayResult values. A separate test checks how the token result
 * repository keeps results.
 */
package com.yandex.pay.token

import android.app.Activity
import android.content.Intent
import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.token.data.repositories.tokenresult.TokenResultRepositoryImpl
import com.yandex.pay.token.di.sdk.SdkComponentHolder
import com.yandex.pay.token.presentation.main.YPayTokenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** P3: the pay contract starts the session's activity and reads its results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class P3_ContractAndSessionTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A sandbox config for one merchant, PAN-only auth and VISA cards.
     */
    private val config = YPayConfig(MerchantData("shop", "Shop"), listOf(AuthMethod.PanOnly), listOf(CardNetwork.VISA), YPayApiEnvironment.SANDBOX)

    @Test
    fun p3_contractStartsTheSessionsActivityAndParsesItsResults() {
        val facade = SdkComponentHolder.getInstance(context).paymentSessionFacade
        val session = facade.getSessionWithConfig(PaymentSessionKey("p3"), config)
        // Asking again with the same key returns the same session, not a new one.
        assertSame(session, facade.getSessionWithConfig(PaymentSessionKey("p3"), config))

        val contract = YPayContract()
        val intent = contract.createIntent(context, YPayContractParams(session, TokenData("o1", "99", CurrencyCode.RUB)))
        assertEquals(YPayTokenActivity::class.java.name, intent.component!!.className)
        // The intent carries only the session key, under session_key_extra_key, for the activity
        // to find its session.
        assertEquals(PaymentSessionKey("p3"), intent.getParcelableExtra<PaymentSessionKey>("session_key_extra_key"))

        // A cancelled code with no intent parses to Cancelled.
        assertEquals(YPayResult.Cancelled, contract.parseResult(Activity.RESULT_CANCELED, null))
        val failed = Intent().putExtra("result_key", YPayResult.Failure("declined") as android.os.Parcelable)
        assertEquals(YPayResult.Failure("declined"), contract.parseResult(Activity.RESULT_FIRST_USER, failed))
        // RESULT_FIRST_USER needs a result under result_key; an empty intent gives the parsing
        // failure.
        assertEquals(YPayResult.Failure("invalid intent parsing"), contract.parseResult(Activity.RESULT_FIRST_USER, Intent()))
        // RESULT_OK is rejected even with a valid result in the intent; only RESULT_FIRST_USER
        // carries results.
        assertEquals(YPayResult.Failure("invalid result code"), contract.parseResult(Activity.RESULT_OK, failed))
    }

    @Test
    fun onlyTheFirstRealResultIsKept() {
        val results = TokenResultRepositoryImpl()
        // An empty repository reports Cancelled.
        assertEquals(YPayResult.Cancelled, results.get())
        results.save(YPayResult.Failure("declined"))
        // The second save is ignored, so the first Failure remains.
        results.save(YPayResult.Failure("later"))
        assertEquals(YPayResult.Failure("declined"), results.get())
    }
}
