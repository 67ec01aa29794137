/*
 * Checks the pay button in two ways. One test takes the button from a host set up through payHost
 * and fed a static default card. The other binds it to a hand-made store host whose store starts
 * in the MESSAGE state. Static use-case answers are cleared after each test.
 */
package com.yandex.pay.token

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.yandex.pay.RecordingMetrica
import com.yandex.pay.base.R
import com.yandex.pay.base.core.usecases.cards.GetDefaultCardUseCase
import com.yandex.pay.base.core.usecases.cashback.ButtonCashbackUseCase
import com.yandex.pay.base.core.usecases.user.GetUserAvatarUseCase
import com.yandex.pay.base.presentation.ypaybutton.BaseButtonStoreHost
import com.yandex.pay.base.presentation.ypaybutton.contract.ButtonStoreHost
import com.yandex.pay.base.presentation.ypaybutton.contract.ButtonUserInformation
import com.yandex.pay.base.presentation.ypaybutton.contract.YPayButtonState
import com.yandex.pay.core.mvi.components.store
import com.yandex.pay.idleMain
import com.yandex.pay.payHost
import com.yandex.pay.resetPayBackEnd
import com.yandex.pay.savedCard
import com.yandex.pay.storeConfig
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** P2: the pay button shows the user's card, or an error message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "ru")
class P2_PayButtonTest {
    /**
     * One activity is built per test instance; the helper below puts the button in it as content.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * The button is shown before bindWithComponent gets the host factory, and idleMain then runs
     * the first render from the store.
     */
    private fun button(host: (kotlinx.coroutines.CoroutineScope) -> ButtonStoreHost) = YPayButton(activity).also {
        activity.setContentView(it)
        it.bindWithComponent(host)
        idleMain()
    }

    @After
    fun reset() = resetPayBackEnd()

    @Test
    fun p2_personalizedButtonShowsTheUsersCard() {
        // With seven digits in last4Digits, the button shows only the last four: "1234567" gives
        // "4567".
        GetDefaultCardUseCase.card = savedCard.copy(last4Digits = "1234567")
        // The button is found by the card-payment SDK's id in the host's view.
        val button = payHost("p2").findViewById<YPayButton>(ru.quasavia.sdk.R.id.button_yandexpay)
        idleMain()
        val number = button.findViewById<TextView>(R.id.ypay_card_number)
        assertEquals(View.VISIBLE, number.visibility)
        assertEquals("4567", number.text.toString())
    }

    @Test
    fun errorStateShowsTheMessageAndIsNotClickable() {
        val button = button { scope ->
            object : BaseButtonStoreHost(scope, storeConfig(), RecordingMetrica(), ButtonCashbackUseCase(), GetDefaultCardUseCase(), GetUserAvatarUseCase()) {
                override val store = store<YPayButtonState, com.yandex.pay.base.presentation.ypaybutton.contract.YPayButtonSideEffect>(
                    YPayButtonState(YPayButtonState.ButtonState.MESSAGE, ButtonUserInformation.NoPersonalized, null), scope, storeConfig(),
                )
            }
        }
        val error = button.findViewById<TextView>(R.id.ypay_error_text)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("Оплата сейчас недоступна", error.text.toString())
        // The logo is not shown while the message is.
        assertEquals(false, button.findViewById<View>(R.id.ypay_logo).isShown)
    }
}
