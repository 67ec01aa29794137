/*
 * Wraps a possibly null URL fragment string as a typed value compared by content.
 */
package com.vk.superapp.browser.internal.data

internal data class UrlFragment(val value: String?)
