/*
 * List item that holds an identity type string along with its type code.
 */
package com.vk.superapp.browser.internal.ui.identity.items

internal class IdentityAdapterItemButton(private val identityType: String, type: Int): IdentityAdapterItem(type)
