// Stand-in: the card-payment SDK's view models of its SBP and bank-app pay screens; they hold the
// gateway API their injectors hand them.
package ru.quasavia.sdk.viewmodel

import androidx.lifecycle.ViewModel
import ru.quasavia.sdk.api.QuasaviaApi

/** The SBP payment screen's view model. */
public class PaymentSBPViewModel : ViewModel() {
    @JvmField
    public var api: QuasaviaApi? = null
}

/** The bank-app pay screen's view model. */
public class PaymentTinkoffPayViewModel : ViewModel() {
    @JvmField
    public var api: QuasaviaApi? = null
}
