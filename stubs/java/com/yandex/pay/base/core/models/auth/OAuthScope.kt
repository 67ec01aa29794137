// Stand-in: the permissions asked of the sign-in service.
package com.yandex.pay.base.core.models.auth

/** The sign-in permissions the pay screens ask for. */
public data class OAuthScope(val scopes: Set<String>)
