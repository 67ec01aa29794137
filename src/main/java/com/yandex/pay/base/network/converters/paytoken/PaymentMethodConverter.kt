/*
 * Maps a domain PaymentMethod to the network PaymentMethodDto. The method type, auth methods and
 * card networks are translated constant by constant, and the gateway and merchant-id values are
 * unwrapped into their DTO wrappers. The public helpers also give the reverse direction for method
 * type and card network, the latter from a raw string code. Every enum mapping is an exhaustive
 * when expression, so a new domain constant will not compile until a branch for it is added here.
 */
package com.yandex.pay.base.network.converters.paytoken

import com.yandex.pay.base.api.token.PaymentMethod
import com.yandex.pay.base.api.token.PaymentMethodType
import com.yandex.pay.base.core.models.cards.AuthMethod
import com.yandex.pay.base.core.models.cards.CardNetwork
import com.yandex.pay.base.network.converters.Converter
import com.yandex.pay.core.network.models.api.GatewayDto
import com.yandex.pay.core.network.models.api.GatewayMerchantIdDto
import com.yandex.pay.core.network.models.paytoken.AuthMethodsDto
import com.yandex.pay.core.network.models.paytoken.CardNetworkDto
import com.yandex.pay.core.network.models.paytoken.PaymentMethodDto
import com.yandex.pay.core.network.models.paytoken.PaymentMethodTypeDto

internal class PaymentMethodConverter : Converter<PaymentMethod, PaymentMethodDto> {

    override fun convert(from: PaymentMethod): PaymentMethodDto {
        val paymentMethodType = mapMethodType(from.type)

        val requestGatewayMerchantId = GatewayMerchantIdDto(from.gatewayMerchantId.value)
        val gatewayType = GatewayDto(from.gateway.value)
        // Auth methods and card networks are mapped in input order into new mutable lists.
        // Duplicates and an empty input list pass through as given.
        val allowedAuthMethods = mutableListOf(*from.allowedAuthMethods.map { mapAuthMethod(it) }.toTypedArray())
        val allowedCardNetworks = mutableListOf(*from.allowedCardNetworks.map { mapCardNetwork(it) }.toTypedArray())

        return PaymentMethodDto(
            type = paymentMethodType,
            gatewayMerchantId = requestGatewayMerchantId,
            gateway = gatewayType,
            allowedAuthMethods = allowedAuthMethods,
            allowedCardNetworks = allowedCardNetworks
        )
    }

    fun mapMethodType(type: PaymentMethodType): PaymentMethodTypeDto {
        return when (type) {
            PaymentMethodType.Card -> PaymentMethodTypeDto.CARD
        }
    }

    /**
     * Maps constant to constant by name, UNKNOWN included, so an unrecognised domain network is
     * sent as UNKNOWN instead of failing.
     */
    fun mapCardNetwork(cardNetwork: CardNetwork): CardNetworkDto {
        return when (cardNetwork) {
            CardNetwork.AMEX -> CardNetworkDto.AMEX
            CardNetwork.DISCOVER -> CardNetworkDto.DISCOVER
            CardNetwork.JCB -> CardNetworkDto.JCB
            CardNetwork.MASTERCARD -> CardNetworkDto.MASTERCARD
            CardNetwork.VISA -> CardNetworkDto.VISA
            CardNetwork.MIR -> CardNetworkDto.MIR
            CardNetwork.UNIONPAY -> CardNetworkDto.UNIONPAY
            CardNetwork.UZCARD -> CardNetworkDto.UZCARD
            CardNetwork.MAESTRO -> CardNetworkDto.MAESTRO
            CardNetwork.VISAELECTRON -> CardNetworkDto.VISAELECTRON
            CardNetwork.HUMOCARD -> CardNetworkDto.HUMOCARD
            CardNetwork.UNKNOWN -> CardNetworkDto.UNKNOWN
        }
    }

    fun reverseMapMethodType(type: PaymentMethodTypeDto): PaymentMethodType {
        return when (type) {
            PaymentMethodTypeDto.CARD -> PaymentMethodType.Card
        }
    }

    /**
     * Compares the raw string with each constant's stringCode by exact, case-sensitive equality
     * and takes the first match in declaration order. A string that matches no code becomes
     * UNKNOWN rather than throwing.
     */
    fun reverseMapCardNetwork(cardNetwork: String): CardNetwork {
        return CardNetwork.values().firstOrNull { it.stringCode == cardNetwork } ?: CardNetwork.UNKNOWN
    }

    private fun mapAuthMethod(authMethod: AuthMethod): AuthMethodsDto {
        return when (authMethod) {
            AuthMethod.PanOnly -> AuthMethodsDto.PAN_ONLY
            AuthMethod.CloudToken -> AuthMethodsDto.CLOUD_TOKEN
        }
    }

}
