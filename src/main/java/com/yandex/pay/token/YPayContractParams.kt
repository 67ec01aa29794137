package com.yandex.pay.token

/**
 * Yandex Payment session & token provider
 */
public data class YPayContractParams(
    val session: PaymentSession,
    val tokenData: TokenData,
)
