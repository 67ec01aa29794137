// Stand-in: the pay back end's payment-sheet DTOs, with the fields the converters write.
package com.yandex.pay.core.network.models.paytoken

import com.yandex.pay.core.network.models.api.GatewayDto
import com.yandex.pay.core.network.models.api.GatewayMerchantIdDto
import kotlinx.serialization.Serializable

/** Auth method as sent. */
@Serializable
public enum class AuthMethodsDto { PAN_ONLY, CLOUD_TOKEN }

/** Card network as sent. */
@Serializable
public enum class CardNetworkDto { AMEX, DISCOVER, JCB, MASTERCARD, VISA, MIR, UNIONPAY, UZCARD, MAESTRO, VISAELECTRON, HUMOCARD, UNKNOWN }

/** Payment method type as sent. */
@Serializable
public enum class PaymentMethodTypeDto { CARD }

/** A payment method the merchant accepts. */
@Serializable
public data class PaymentMethodDto(
    val type: PaymentMethodTypeDto,
    val gatewayMerchantId: GatewayMerchantIdDto,
    val gateway: GatewayDto,
    val allowedAuthMethods: List<AuthMethodsDto>,
    val allowedCardNetworks: List<CardNetworkDto>,
)

/** An order's total. */
@Serializable
public data class OrderTotalDto(val amount: String)

/** An order as sent. */
@Serializable
public data class OrderDto(val id: String, val total: OrderTotalDto, val items: List<OrderItemDto>? = null)

/** An order line as sent. */
@Serializable
public data class OrderItemDto(
    val label: String,
    val amount: String,
    val type: String? = null,
    val quantity: OrderItemQuantityDto? = null,
)

/** An order line's quantity as sent. */
@Serializable
public data class OrderItemQuantityDto(val count: String, val label: String? = null)

/** A payment sheet sent with a cashback request. */
@Serializable
public class PaymentSheetDto
