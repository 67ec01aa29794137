package com.yandex.pay.token

/**
 * Yandex Pay configuration. Besides session parameters it includes
 * environment setting.
 *
 * @property [merchantData] Information about merchant.
 * @property [allowedAuthMethods] List of supported authentication with payment card methods.
 * @property [allowedCardNetworks] List of supported payment card networks.
 * @property [environment] Yandex Pay server environment.
 */
public data class YPayConfig(
    val merchantData: MerchantData,
    val allowedAuthMethods: List<AuthMethod>,
    val allowedCardNetworks: List<CardNetwork>,
    val environment: YPayApiEnvironment,
)
