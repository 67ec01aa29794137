/*
 * Auth screen state: a message plus the OAuth scope passed to launchers.
 */
package com.yandex.pay.base.presentation.features.auth

import com.yandex.pay.base.core.models.auth.OAuthScope

internal data class AuthUiState(val msg: String, val authScope: OAuthScope)
