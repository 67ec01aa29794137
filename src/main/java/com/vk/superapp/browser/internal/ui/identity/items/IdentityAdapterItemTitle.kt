/*
 * List item for a title text that always uses the header layout type.
 */
package com.vk.superapp.browser.internal.ui.identity.items

internal class IdentityAdapterItemTitle(private val title: String): IdentityAdapterItem(IdentityAdapterItem.TYPE_TITLE)
