// Stand-in: builds the payment flow's component for its screens.
package com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment

import androidx.fragment.app.Fragment
import com.yandex.pay.base.architecture.dagger.newComponent
import com.yandex.pay.token.presentation.features.paymentflow.di.PaymentComponent

/** A new payment flow component from this fragment's host. */
internal val Fragment.paymentComponent: PaymentComponent
    get() = newComponent(PaymentComponent::class.java)
