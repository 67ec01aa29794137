/*
 * Builds the network OrderDto from a domain Order. The order id and total amount are unwrapped to
 * their raw values, and each item is mapped with its label, amount, optional type and optional
 * quantity. Item types are sent as fixed upper-case strings. Discount and promocode amounts are
 * passed through appendSymbolIfNeed before sending.
 */
package com.yandex.pay.base.network.converters.paytoken

import com.yandex.pay.base.api.token.Order
import com.yandex.pay.base.api.token.OrderItem
import com.yandex.pay.base.api.token.OrderItemQuantity
import com.yandex.pay.base.api.token.OrderItemType
import com.yandex.pay.base.network.converters.Converter
import com.yandex.pay.base.utils.appendSymbolIfNeed
import com.yandex.pay.core.network.models.paytoken.OrderDto
import com.yandex.pay.core.network.models.paytoken.OrderItemDto
import com.yandex.pay.core.network.models.paytoken.OrderItemQuantityDto
import com.yandex.pay.core.network.models.paytoken.OrderTotalDto

internal class PaymentSheetOrderConverter : Converter<Order, OrderDto> {

    override fun convert(from: Order): OrderDto {
        val requestOrderId = from.id.value
        val requestTotal = OrderTotalDto(from.amount.value)
        // A null item list stays null in the DTO instead of becoming an empty list.
        val requestItems = from.items?.map { mapOrderItem(it) }

        return OrderDto(
            id = requestOrderId,
            total = requestTotal,
            items = requestItems
        )
    }

    private fun mapOrderItem(item: OrderItem): OrderItemDto {
        val label = item.label
        val amount = mapOrderItemAmount(item)
        // A missing type or quantity is sent as null, not replaced by a default.
        val type = item.type?.let { mapOrderItemType(it) }
        val quantity = item.quantity?.let { mapOrderItemQuantity(it) }

        return OrderItemDto(
            label = label,
            amount = amount,
            type = type,
            quantity = quantity
        )
    }

    /**
     * Only Discount and Promocode go through appendSymbolIfNeed with '-' and position 0. Every
     * other type, and a null type, keeps the amount string as given.
     */
    private fun mapOrderItemAmount(item: OrderItem): String {
        return when (item.type) {
            OrderItemType.Discount, OrderItemType.Promocode -> item.amount.value.appendSymbolIfNeed('-', 0)
            else -> item.amount.value
        }
    }

    private fun mapOrderItemType(type: OrderItemType): String {
        return when (type) {
            OrderItemType.Discount -> "DISCOUNT"
            OrderItemType.Promocode -> "PROMOCODE"
            OrderItemType.Pickup -> "PICKUP"
            OrderItemType.Shipping -> "SHIPPING"
        }
    }

    private fun mapOrderItemQuantity(quantity: OrderItemQuantity): OrderItemQuantityDto {
        return OrderItemQuantityDto(
            count = quantity.count,
            label = quantity.label
        )
    }

}
