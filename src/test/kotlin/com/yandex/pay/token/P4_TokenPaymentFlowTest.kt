package com.yandex.pay.token

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.yandex.authsdk.YandexAuthSdk
import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.base.presentation.navigation.bottomsheet.BottomSheetNavFragment
import com.yandex.pay.token.di.sdk.SdkComponentHolder
import com.yandex.pay.token.presentation.features.paymentflow.PaymentFragment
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

/** P4: a signed-in user sees the order on the payment screen; paying without a card asks for one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "ru")
class P4_TokenPaymentFlowTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        YandexAuthSdk.accountToken = null
    }

    private fun YPayTokenActivity.screen(): Fragment =
        (supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    @Test
    fun p4_signedInUserSeesTheOrderAndPayingWithoutACardOpensTheCardForm() {
        YandexAuthSdk.accountToken = "token-of-a-test-account"
        val config = YPayConfig(MerchantData("shop", "Shop"), listOf(AuthMethod.PanOnly), listOf(CardNetwork.MIR), YPayApiEnvironment.SANDBOX)
        val session = SdkComponentHolder.getInstance(context).paymentSessionFacade.getSessionWithConfig(PaymentSessionKey("p4"), config)
        val intent = YPayContract().createIntent(context, YPayContractParams(session, TokenData("o1", "150", CurrencyCode.RUB)))

        val activity = Robolectric.buildActivity(YPayTokenActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val payment = activity.screen() as PaymentFragment
        val total = payment.requireView().findViewById<TextView>(com.yandex.pay.base.R.id.ypay_total)
        assertTrue(total.text.toString(), total.text.startsWith("150"))
        assertEquals("Shop", payment.requireView().findViewById<TextView>(com.yandex.pay.base.R.id.ypay_title_merchant).text)

        payment.requireView().findViewById<View>(com.yandex.pay.base.R.id.ypay_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<BottomSheetNavFragment>().single()
        assertTrue(sheet.isAdded)
    }
}
