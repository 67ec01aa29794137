/*
 * Declares the identity list adapter: a SimpleAdapter of IdentityAdapterItem that also serves as
 * block type provider and card provider, and that holds callbacks for adding an identity by String
 * and editing a WebIdentityCard.
 */
package com.vk.superapp.browser.internal.ui.identity.adapters

import androidx.recyclerview.widget.RecyclerView
import com.vk.lists.BlockTypeProvider
import com.vk.lists.SimpleAdapter
import com.vk.lists.decoration.CardDecorationHelper
import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItem

internal class IdentityListAdapter(
    private val addIdentity: (String) -> Unit,
    private val editIdentity: (WebIdentityCard) -> Unit
) : SimpleAdapter<IdentityAdapterItem, RecyclerView.ViewHolder>(),
    BlockTypeProvider,
    CardDecorationHelper.SimpleCardProvider {

    private val cardDecorationHelper = CardDecorationHelper(this)
}
