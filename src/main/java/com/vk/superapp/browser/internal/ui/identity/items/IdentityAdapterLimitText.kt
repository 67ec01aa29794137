/*
 * List item that holds an identity type string and has the fixed type code 4.
 */
package com.vk.superapp.browser.internal.ui.identity.items

internal class IdentityAdapterLimitText(private val identityType: String): IdentityAdapterItem(4)
