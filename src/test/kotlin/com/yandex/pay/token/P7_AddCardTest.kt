package com.yandex.pay.token

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.yandex.authsdk.YandexAuthSdk
import com.yandex.pay.base.R
import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.AddCardFragment
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl.BottomSheetBackendFeedBackFragment
import com.yandex.pay.base.presentation.navigation.bottomsheet.BottomSheetNavFragment
import com.yandex.pay.token.di.sdk.SdkComponentHolder
import com.yandex.pay.token.presentation.main.YPayTokenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** P7: the add-card sheet checks the card and, as the bank declines it, shows the check's result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "ru")
class P7_AddCardTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var activity: YPayTokenActivity

    @Before
    fun openTheCardForm() {
        YandexAuthSdk.accountToken = "token-of-a-test-account"
        val config = YPayConfig(MerchantData("shop", "Shop"), listOf(AuthMethod.PanOnly), listOf(CardNetwork.MIR), YPayApiEnvironment.SANDBOX)
        val session = SdkComponentHolder.getInstance(context).paymentSessionFacade.getSessionWithConfig(PaymentSessionKey("p7"), config)
        val intent = YPayContract().createIntent(context, YPayContractParams(session, TokenData("o1", "150", CurrencyCode.RUB)))
        activity = Robolectric.buildActivity(YPayTokenActivity::class.java, intent).setup().get()
        idle()
        host(activity.supportFragmentManager.primaryNavigationFragment!!).requireView().findViewById<View>(R.id.ypay_button).performClick()
        idle()
    }

    @After
    fun signOut() {
        YandexAuthSdk.accountToken = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun host(navHost: Fragment): Fragment = (navHost as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    private fun sheetScreen(): Fragment {
        val sheet = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<BottomSheetNavFragment>().single()
        return host(sheet.childFragmentManager.findFragmentById(R.id.container)!!)
    }

    private fun type(id: Int, text: String) {
        (sheetScreen() as AddCardFragment).requireView().findViewById<EditText>(id).setText(text)
        idle()
    }

    private fun next() {
        sheetScreen().requireView().findViewById<View>(R.id.ypay_bottom_button).performClick()
        idle()
    }

    @Test
    fun p7_aBadCardNumberIsRefused() {
        type(R.id.ypay_pan_input_text, "4111 1111 1111 1112")
        next()
        val label = sheetScreen().requireView().findViewById<TextView>(R.id.ypay_card_input_error_label)
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals("Неверный номер карты", label.text)
    }

    @Test
    fun aCheckedCardGoesToTheBankWhichDeclinesIt() {
        type(R.id.ypay_pan_input_text, "4242 4242 4242 4242")
        next()
        type(R.id.ypay_expiration_date_input_text, "12/39")
        type(R.id.ypay_cvn_input_text, "123")
        next()
        assertTrue(sheetScreen() is BottomSheetBackendFeedBackFragment)
    }
}
