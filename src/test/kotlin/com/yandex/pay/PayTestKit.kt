package com.yandex.pay

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.yandex.authsdk.YandexAuthSdk
import com.yandex.pay.base.R
import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.models.cards.CardNetwork
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cards.YaBankData
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase
import com.yandex.pay.base.core.usecases.cards.GetDefaultCardUseCase
import com.yandex.pay.base.core.usecases.cashback.ButtonCashbackUseCase
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactCandidateUseCase
import com.yandex.pay.base.presentation.navigation.bottomsheet.BottomSheetNavFragment
import com.yandex.pay.core.mvi.components.DefaultStoreConfig
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.core.navigation.ScreenRoute
import com.yandex.pay.core.navigation.arguments.NavigationArg
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Event
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.core.utils.coroutines.DefaultCoroutineDispatchers
import com.yandex.pay.core.utils.coroutines.DefaultCoroutineScopes
import com.yandex.pay.token.YPayResult
import com.yandex.pay.token.domain.usecases.payment.TokenCheckoutInteractor
import com.yandex.pay.token.presentation.main.YPayTokenActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import ru.quasavia.sdk.ui.PaymentActivity

/** Runs what the main looper has queued. */
fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** The SDK's store configuration, on the main dispatcher. */
fun storeConfig() = DefaultCoroutineDispatchers().let { DefaultStoreConfig(DefaultCoroutineScopes(it), it) }

/** A router that writes down where the screens asked to go. */
class RecordingRouter : FullscreenRouter, BottomSheetRouter {
    val calls = mutableListOf<String>()

    override fun navToFlow(flowRoute: Class<out FeaturesGraph>, args: Map<String, NavigationArg<*>>) {
        calls += "flow ${flowRoute.simpleName}"
    }
    override fun newRootChainFlow(flowRoute: Class<out FeaturesGraph>) {
        calls += "root ${flowRoute.simpleName}"
    }
    override fun navToLocal(id: Int) {
        calls += "local $id"
    }
    override fun backToScreen(id: Int) {
        calls += "backTo $id"
    }
    override fun goBack() {
        calls += "back"
    }
    override fun finish(result: Parcelable) {
        calls += "finish $result"
    }
    override fun navToScreenRoute(screenRoute: ScreenRoute) {
        calls += "route ${screenRoute.route}"
    }
    override fun restartFlow(flowRoute: Class<out FeaturesGraph>) {
        calls += "restart ${flowRoute.simpleName}"
    }
    override fun closeBottomSheet() {
        calls += "close"
    }
}

/** Metrica that keeps the sent events. */
class RecordingMetrica : Metrica() {
    val events = mutableListOf<Event>()
    override fun send(event: Event) {
        events += event
    }
}

/**
 * The pay flow as the host joins it, signed in: [payHost], its pay button, and the [YPayTokenActivity] that the
 * pay contract starts.
 */
internal class PayFlow(merchant: String) {
    private val host: PaymentActivity
    private val started: Intent
    val activity: YPayTokenActivity

    init {
        YandexAuthSdk.accountToken = "token-of-a-test-account"
        host = payHost(merchant)
        host.findViewById<View>(ru.quasavia.sdk.R.id.button_yandexpay).performClick()
        started = shadowOf(host).nextStartedActivityForResult.intent
        activity = Robolectric.buildActivity(YPayTokenActivity::class.java, started).setup().get()
        idleMain()
    }

    private fun shown(navHost: Fragment) = (navHost as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** Opens [link] as the SDK's screens do. */
    fun open(link: String) {
        activity.supportFragmentManager.primaryNavigationFragment!!.findNavController().navigate(Uri.parse(link))
        idleMain()
    }

    /** The full-screen step shown. */
    fun screen(): Fragment = shown(activity.supportFragmentManager.primaryNavigationFragment!!)

    private fun sheets() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
        .filterIsInstance<BottomSheetNavFragment>()

    /** The step shown in the bottom sheet. */
    fun sheetScreen(): Fragment = shown(sheets().single().childFragmentManager.findFragmentById(R.id.container)!!)

    fun sheetIsOpen() = sheets().isNotEmpty()

    /** Taps view [id], a second after the last tap, as a user would. */
    fun click(id: Int, on: Fragment = screen()) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        on.requireView().findViewById<View>(id).performClick()
        idleMain()
    }

    fun type(id: Int, text: String, on: Fragment = sheetScreen()) {
        on.requireView().findViewById<EditText>(id).setText(text)
        idleMain()
    }

    /** Pays with the first saved card: taps its row, then the pay button. */
    fun payWithTheSavedCard() {
        (screen().requireView().findViewById<View>(com.yandex.pay.core.widgets.R.id.ypay_card_info).parent as View).performClick()
        click(R.id.ypay_button)
    }

    /** Fills the open card form (in the sheet, or else full screen) with a valid card, step by step. */
    fun enterACard(inSheet: Boolean = true) {
        val form = { if (inSheet) sheetScreen() else screen() }
        val next = if (inSheet) R.id.ypay_bottom_button else R.id.ypay_button
        type(R.id.ypay_pan_input_text, "4242 4242 4242 4242", form())
        click(next, form())
        type(R.id.ypay_expiration_date_input_text, "12/39", form())
        type(R.id.ypay_cvn_input_text, "123", form())
        click(next, form())
    }

    /** Hands the pay activity's result back to the host, as Android does, and gives the host's result. */
    fun hostResult(): YPayResult? {
        shadowOf(host).receiveResult(started, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        return shadowOf(host).resultIntent?.getParcelableExtra(PaymentActivity.EXTRA_RESULT)
    }
}

/** The host's [PaymentActivity] for order "o1" of 150 RUB at [merchant] (which also keys the pay session). */
fun payHost(merchant: String): PaymentActivity {
    val extras = Intent(RuntimeEnvironment.getApplication(), PaymentActivity::class.java).putExtra(PaymentActivity.EXTRA_MERCHANT, merchant)
        .putExtra(PaymentActivity.EXTRA_ORDER, "o1").putExtra(PaymentActivity.EXTRA_AMOUNT, "150")
    return Robolectric.buildActivity(PaymentActivity::class.java, extras).setup().get()
}

/** A saved MIR card, its last digits 4242. */
val savedCard = UserCard(CardId("c1"), null, null, true, emptyList(), "Bank", CardNetwork.MIR, "4242", null, YaBankData(false, false, false, false, false))

/** Signs out and puts the pay back end's answers back to their refusals. */
fun resetPayBackEnd() {
    YandexAuthSdk.accountToken = null
    CardBindingInteractor.answer = CardBindingState.Error(IllegalStateException(CardBindingInteractor.DECLINED))
    TokenCheckoutInteractor.answer = YPayResult.Failure(TokenCheckoutInteractor.DECLINED)
    GetCardsUseCase.cards = emptyList()
    GetDefaultCardUseCase.card = null
    ButtonCashbackUseCase.cashback = null
    GetBillingContactCandidateUseCase.contact = null
}
