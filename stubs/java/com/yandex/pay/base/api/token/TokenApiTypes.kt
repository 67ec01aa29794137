// Stand-in: order and payment-method types of the pay SDK's token API, with only the members the converters read.
package com.yandex.pay.base.api.token

import com.yandex.pay.base.api.OrderId
import com.yandex.pay.base.core.models.cards.AuthMethod
import com.yandex.pay.base.core.models.cards.CardNetwork

/** An amount as the merchant writes it, e.g. "150.00". */
public data class Amount(val value: String)

/** The order to pay: total and optional items. */
public data class Order(val id: OrderId, val amount: Amount, val items: List<OrderItem>? = null)

/** One line of an order. */
public data class OrderItem(
    val label: String,
    val amount: Amount,
    val type: OrderItemType? = null,
    val quantity: OrderItemQuantity? = null,
)

/** How many of an item, with an optional unit label. */
public data class OrderItemQuantity(val count: String, val label: String? = null)

/** Kind of an order line. */
public enum class OrderItemType { Discount, Promocode, Pickup, Shipping }

/** Payment gateway's id of the merchant. */
public data class GatewayMerchantId(val value: String)

/** Payment gateway's name. */
public data class Gateway(val value: String)

/** A way of paying the merchant accepts. */
public data class PaymentMethod(
    val type: PaymentMethodType,
    val gatewayMerchantId: GatewayMerchantId,
    val gateway: Gateway,
    val allowedAuthMethods: List<AuthMethod>,
    val allowedCardNetworks: List<CardNetwork>,
)

/** Kind of payment method. */
public enum class PaymentMethodType { Card }
