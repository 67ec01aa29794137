// Stand-in: what the payment screens' parts report to their view models.
package com.yandex.pay.base.presentation.features.payment.actionhandlers

import com.yandex.pay.base.core.models.annotation.AnnotationType
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo

/** Taps on the payment methods list. */
interface IPaymentContentActionsHandler {
    fun onSplitClick()
    fun onSplitEnableClick()
    fun onSplitInfoClick()
    fun onAddCardClick()
    fun onPlusCardClick(id: PlusCardInfo.Id)
    fun onCardClick(id: UserCardInfo.Id)
    fun onBillingContactCreated()
}

/** Taps on the user's avatar. */
interface IAvatarActionsHandler {
    fun selectUser()
}

/** Taps on the bottom bar's plus points and legal links. */
interface IBottomBarActionsHandler {
    fun openPlusPointsInfo()
    fun openLicenseAgreement(annotationType: AnnotationType)
}

/** Taps on the pay button. */
interface IPaymentActionHandler {
    fun onCheckoutClick()
}

/** Taps on the order summary (cart). */
interface ICartActionsHandler
