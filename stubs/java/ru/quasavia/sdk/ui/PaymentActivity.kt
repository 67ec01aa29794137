// Stand-in: the card-payment SDK's payment activity. It shows the pay button, joined to a payment
// session, and its click runs the pay contract; the contract's result ends the activity.
package ru.quasavia.sdk.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.token.AuthMethod
import com.yandex.pay.token.CardNetwork
import com.yandex.pay.token.MerchantData
import com.yandex.pay.token.PaymentSession
import com.yandex.pay.token.PaymentSessionKey
import com.yandex.pay.token.TokenData
import com.yandex.pay.token.YPayApiEnvironment
import com.yandex.pay.token.YPayButton
import com.yandex.pay.token.YPayConfig
import com.yandex.pay.token.YPayContract
import com.yandex.pay.token.YPayContractParams
import com.yandex.pay.token.YPayResult
import com.yandex.pay.token.di.sdk.SdkComponentHolder
import ru.quasavia.sdk.api.QuasaviaApi
import ru.quasavia.sdk.databinding.LayoutYandexpayButtonBinding

/**
 * Pays [EXTRA_AMOUNT] (RUB) to the merchant [EXTRA_MERCHANT] through the pay button; the pay
 * contract's result comes back under [EXTRA_RESULT].
 */
public class PaymentActivity : AppCompatActivity() {

    @JvmField
    public var api: QuasaviaApi? = null

    public lateinit var session: PaymentSession
        private set

    private lateinit var payLauncher: ActivityResultLauncher<YPayContractParams>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutYandexpayButtonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val merchant = intent.getStringExtra(EXTRA_MERCHANT) ?: DEFAULT_MERCHANT
        val config = YPayConfig(
            merchantData = MerchantData(merchant, merchant),
            allowedAuthMethods = listOf(AuthMethod.PanOnly),
            allowedCardNetworks = listOf(CardNetwork.VISA, CardNetwork.MASTERCARD, CardNetwork.MIR),
            environment = YPayApiEnvironment.SANDBOX,
        )
        session = SdkComponentHolder.getInstance(this).paymentSessionFacade.getSessionWithConfig(PaymentSessionKey(merchant), config)
        session.bindTo(binding.buttonYandexpay)
        val tokenData = TokenData(
            orderId = intent.getStringExtra(EXTRA_ORDER) ?: merchant,
            amount = intent.getStringExtra(EXTRA_AMOUNT) ?: "0",
            currency = CurrencyCode.RUB,
        )
        payLauncher = registerForActivityResult(YPayContract(), ::onPayResult)
        binding.buttonYandexpay.setOnClickListener(YPayButton.OnClickListener { payLauncher.launch(YPayContractParams(session, tokenData)) })
    }

    private fun onPayResult(result: YPayResult) {
        setResult(if (result is YPayResult.Success) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent().putExtra(EXTRA_RESULT, result))
        finish()
    }

    public companion object {
        public const val EXTRA_MERCHANT: String = "merchant"
        public const val EXTRA_ORDER: String = "order"
        public const val EXTRA_AMOUNT: String = "amount"
        public const val EXTRA_RESULT: String = "result"
        private const val DEFAULT_MERCHANT = "valtevan"
    }
}
