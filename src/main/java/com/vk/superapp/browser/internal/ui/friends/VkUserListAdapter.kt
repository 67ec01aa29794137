/*
 * Adapter over the shared list data set that keeps the selected user ids and a multi-select flag.
 */
package com.vk.superapp.browser.internal.ui.friends

import com.vk.dto.common.id.UserId
import com.vk.lists.ListDataSet
import com.vk.lists.SimpleAdapter

internal class VkUserListAdapter(
    dataSet: ListDataSet<Any>,
    private val usersSelectedChangeListener: (Set<UserId>) -> Unit
) : SimpleAdapter<Any, Any>(dataSet) {

    val selectedUserIds: MutableSet<UserId> = mutableSetOf()
    var multiSelect: Boolean = false
        set(value) {
            // Skips a full redraw when the flag is set to the value it already has.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }
}
