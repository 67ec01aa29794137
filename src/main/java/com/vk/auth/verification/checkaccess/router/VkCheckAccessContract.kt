/*
 * Declares the navigation a check-access screen needs: reopening check access with its options, or
 * going to the restore or passport screen.
 */
package com.vk.auth.verification.checkaccess.router

import com.vk.auth.restore.RestoreReason
import com.vk.auth.validation.VkPassportRouterInfo

interface VkCheckAccessContract {
    interface Router {
        fun openCheckAccessScreen(satToken: String?, isFullscreen: Boolean, phoneMask: String?, requestAccessFactor: Boolean)
        fun openRestoreScreen(restoreReason: RestoreReason)
        fun openPassportScreen(vkPassportRouterInfo: VkPassportRouterInfo)
    }
}
