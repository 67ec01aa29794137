/*
 * Serializable request body for a cashback call, with a required usage flag and optional sheet and
 * card fields.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.paytoken.PaymentSheetDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nullable fields default to null, so callers may pass only usage.
 */
@Serializable
internal class CashbackRequestDto(
    @SerialName("checkout_sheet")
    private val checkoutSheet: CheckoutSheet? = null,
    private val sheet: PaymentSheetDto? = null,
    @SerialName("card_id")
    private val cardId: String? = null,
    private val usage: Boolean,
)
