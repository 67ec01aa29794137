/*
 * Starts the card-payment SDK's PaymentActivity under Robolectric, injects its API by hand through
 * the generated members injector, clicks its pay button and checks the intent for the token
 * activity that it starts for a result. The token data expected in that intent is fixed by the
 * SDK.
 */
package com.yandex.pay.token

import com.yandex.pay.token.presentation.main.YPayTokenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.quasavia.sdk.api.QuasaviaApi
import ru.quasavia.sdk.databinding.LayoutYandexpayButtonBinding
import ru.quasavia.sdk.ui.PaymentActivity
import ru.quasavia.sdk.ui.PaymentActivity_MembersInjector

/** P21: the card-payment SDK's payment activity shows the pay button, whose click starts the pay contract. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class P21_QuasaviaPaymentActivityTest {
    @Test
    fun p21_payButtonClickStartsThePayment() {
        val activity = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        val api = QuasaviaApi()
        // Robolectric does not run dependency injection, so the injector sets the activity's api
        // field from the given provider.
        PaymentActivity_MembersInjector.create { api }.injectMembers(activity)
        assertSame(api, activity.api)

        val binding = LayoutYandexpayButtonBinding.bind(activity.findViewById(ru.quasavia.sdk.R.id.button_yandexpay))
        binding.buttonYandexpay.performClick()

        // The click starts an activity for a result; the shadow records that intent.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(YPayTokenActivity::class.java.name, started.component!!.className)
        // The token data is read back as a Parcelable under token_data_extra_key and compared by
        // equality.
        assertEquals(TokenData("valtevan", "0", com.yandex.pay.base.api.CurrencyCode.RUB), started.getParcelableExtra<TokenData>("token_data_extra_key"))
    }

}
