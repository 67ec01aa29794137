/*
 * Base list item whose type code is one of the layout resource ids below, so each kind of row
 * carries the layout it is drawn with.
 */
package com.vk.superapp.browser.internal.ui.identity.items

import com.vk.superapp.browser.R

internal open class IdentityAdapterItem(val type: Int = 0) {

    /**
     * Type codes are the layout ids themselves; the default type is 0.
     */
    companion object {
        val TYPE_DESC = R.layout.vk_identity_desc
        val TYPE_TITLE = R.layout.vk_holder_header
        val TYPE_CARD = R.layout.vk_identity_item
        val TYPE_BLUE_BUTTON = R.layout.vk_material_list_button_blue
        val TYPE_SELECTOR = R.layout.vk_identity_card_item
        val TYPE_INPUT = R.layout.vk_identity_textfield
        val TYPE_RED_BUTTON = R.layout.vk_material_list_button_red
        val TYPE_CARD_ADD = R.layout.vk_add_identity_card_item
    }
}
