// Stand-in: a payment session's identifiers.
package com.yandex.pay.core.network.models.session

/** A payment session's id. */
public data class SessionId(val value: String)

/** The site the merchant's payment comes from. */
public data class MerchantOrigin(val value: String)
