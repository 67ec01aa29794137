/*
 * Pairs a cookie string with the URL whose host receives it.
 */
package com.yandex.pay.base.presentation.confirm3ds.models

internal data class WebViewCookie(val url: String, val value: String)
