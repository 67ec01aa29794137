/*
 * List item for a named field with a title and a type chosen by the caller.
 */
package com.vk.superapp.browser.internal.ui.identity.items

internal class IdentityAdapterItemField(val fieldName: String, private val fieldTitle: String, type: Int):
        IdentityAdapterItem(type) {

    companion object
}
