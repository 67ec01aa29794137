// Stand-in for the VK super-app kit's friends picker screen contract.
package com.vk.superapp.browser.internal.ui.friends

import com.vk.dto.common.id.UserId
import com.vk.lists.PaginationHelper

/** The friends picker screen. */
interface VkFriendsPickerContract {
    /** What the presenter tells the screen. */
    interface View {
        fun buildAndBindPaginationHelper(builder: PaginationHelper.Builder): PaginationHelper
        fun onFriendsSelected(userIds: Set<UserId>)
    }
}
