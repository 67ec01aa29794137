/*
 * Opens the screens of the check-access flow. Each method builds an explicit Intent on the stored
 * context, lets a DefaultAuthActivity helper attach that screen's data, and starts the activity
 * right away, so no state is kept between calls.
 */
package com.vk.auth.verification.checkaccess.router

import android.content.Context
import android.content.Intent
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.restore.RestoreReason
import com.vk.auth.validation.VkPassportRouterInfo
import com.vk.auth.verification.checkaccess.VkCheckAccessRequiredData

internal open class VkCheckAccessBottomSheetRouter(private val appContext: Context) : VkCheckAccessContract.Router {

    /**
     * Gives subclasses the constructor context, since that property itself is private.
     */
    protected val context: Context
        get() = appContext

    override fun openCheckAccessScreen(
        satToken: String?,
        isFullscreen: Boolean,
        phoneMask: String?,
        requestAccessFactor: Boolean
    ) {
        // The four arguments travel to the bottom-sheet activity bundled as one
        // VkCheckAccessRequiredData object.
        DefaultAuthActivity.addValidateAccess(
            Intent(appContext, DefaultAuthActivity.BottomSheetActivity::class.java),
            VkCheckAccessRequiredData(
                satToken,
                isFullscreen,
                phoneMask,
                requestAccessFactor
            )
        ).also(appContext::startActivity)
    }

    override fun openPassportScreen(vkPassportRouterInfo: VkPassportRouterInfo) {
        // Passport and restore screens target the activity class reported by AuthLibBridge, and
        // the intent passes through closeActivityOnEmptyBackstack before starting.
        DefaultAuthActivity.addPassportData(
            Intent(appContext, AuthLibBridge.authActivityClass),
            vkPassportRouterInfo
        ).let { DefaultAuthActivity.closeActivityOnEmptyBackstack(it) }.also(appContext::startActivity)
    }

    override fun openRestoreScreen(restoreReason: RestoreReason) {
        // Same sequence as the passport route, carrying the restore reason instead.
        DefaultAuthActivity.addRestoreReason(
            Intent(appContext, AuthLibBridge.authActivityClass),
            restoreReason
        ).let { DefaultAuthActivity.closeActivityOnEmptyBackstack(it) }.also(appContext::startActivity)
    }
}
