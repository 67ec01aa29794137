// Stand-in: a sign-in token.
package com.yandex.pay.core.network.models.auth

/** A sign-in service's token. */
public data class OAuthToken(val value: String)
