/*
 * Declares the router that opens the password entry screen with prepared data.
 */
package com.vk.auth.delegates.password

import com.vk.auth.ui.password.askpassword.VkAskPasswordData

interface VkNeedPasswordContract {
    interface Router {
        fun openEnterPassword(data: VkAskPasswordData)
    }
}
