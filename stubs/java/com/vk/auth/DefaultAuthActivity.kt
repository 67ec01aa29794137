// Stand-in for the VK SDK's sign-in host activity: shows one sign-in screen (fragment) at a time.
package com.vk.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.restore.RestoreReason
import com.vk.auth.validation.VkPassportRouterInfo
import java.lang.ref.WeakReference

/**
 * The activity the sign-in screens open on. [open] puts a screen in place of the current one (back
 * returns to it); the first screen comes from the intent ([intentFor]). Set up by the routers.
 */
open class DefaultAuthActivity : AppCompatActivity() {
    private val containerId = android.R.id.content

    /** The sign-in is done once its result is reported: the host closes. */
    private val closeOnAuth = object : VkClientAuthCallback {
        override fun onAuth(authResult: AuthResult) = finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VkClientAuthLib.addAuthCallback(closeOnAuth)
        if (savedInstanceState == null) {
            firstScreen(intent)?.let { supportFragmentManager.beginTransaction().replace(containerId, it).commitNow() }
        }
    }

    /**
     * The screen the intent asks for. Screens for the validate-phone, passport and restore data
     * (extras added by [addValidatePhoneData], [addPassportData], [addRestoreReason]) go here when
     * their fragments are in the build.
     */
    protected open fun firstScreen(intent: Intent): Fragment? = intent.getStringExtra(KEY_SCREEN)?.let { name ->
        supportFragmentManager.fragmentFactory.instantiate(classLoader, name).apply { arguments = intent.getBundleExtra(KEY_SCREEN_ARGS) }
    }

    override fun onResume() {
        super.onResume()
        current = WeakReference(this)
    }

    override fun onDestroy() {
        VkClientAuthLib.removeAuthCallback(closeOnAuth)
        if (current?.get() === this) current = null
        super.onDestroy()
    }

    /** Shows [screen] instead of the current one; back returns to the current one. */
    fun open(screen: Fragment) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction().replace(containerId, screen)
        if (manager.findFragmentById(containerId) != null) transaction.addToBackStack(null)
        transaction.commit()
    }

    /** The same host shown as a bottom sheet (here: the same plain activity). */
    class BottomSheetActivity : DefaultAuthActivity()

    companion object {
        private const val KEY_SCREEN = "screen"
        private const val KEY_SCREEN_ARGS = "screenArgs"
        private const val KEY_VALIDATE_PHONE_DATA = "validatePhoneData"
        private const val KEY_TRACKING_ELEMENTS = "trackingElements"
        private const val KEY_PASSPORT_DATA = "passportData"
        private const val KEY_RESTORE_REASON = "restoreReason"

        private var current: WeakReference<DefaultAuthActivity>? = null

        /** The host in front, if one is open. */
        fun current(): DefaultAuthActivity? = current?.get()?.takeUnless { it.isFinishing }

        /** An intent that starts the host with [screen] (its class and arguments) first. */
        fun intentFor(context: Context, screen: Fragment, activityClass: Class<out Activity> = DefaultAuthActivity::class.java): Intent =
            Intent(context, activityClass)
                .putExtra(KEY_SCREEN, screen.javaClass.name)
                .putExtra(KEY_SCREEN_ARGS, screen.arguments)
                .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }

        /** Shows [screen] on the host in front, or starts a host with it. */
        fun open(context: Context, screen: Fragment) {
            current()?.open(screen) ?: context.startActivity(intentFor(context, screen))
        }

        fun addValidatePhoneData(intent: Intent, validatePhoneData: VkValidatePhoneRouterInfo): Intent =
            intent.putExtra(KEY_VALIDATE_PHONE_DATA, validatePhoneData)

        fun addTrackingElements(intent: Intent, trackingElements: List<RegistrationTrackingElement>): Intent =
            intent.putParcelableArrayListExtra(KEY_TRACKING_ELEMENTS, ArrayList(trackingElements))

        /** Starts the host (as a new task: the router starts it from the application) with the access check of [data]: a full screen or the sheet. */
        fun addValidateAccess(intent: Intent, data: com.vk.auth.verification.checkaccess.VkCheckAccessRequiredData): Intent = intent
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(KEY_SCREEN, if (data.isFullscreen) com.vk.auth.verification.checkaccess.SmsCheckAccessFragment::class.java.name
                else com.vk.auth.verification.checkaccess.SmsCheckAccessBottomSheetFragment::class.java.name)
            .putExtra(KEY_SCREEN_ARGS, com.vk.auth.verification.checkaccess.BaseSmsCheckAccessFragment.createArgsForAccessValidation(
                data.satToken, data.phoneMask, data.requestAccessFactor))

        fun addPassportData(intent: Intent, passportData: VkPassportRouterInfo): Intent =
            intent.putExtra(KEY_PASSPORT_DATA, passportData)

        fun addRestoreReason(intent: Intent, restoreReason: RestoreReason): Intent =
            intent.putExtra(KEY_RESTORE_REASON, restoreReason)

        /** The host finishes when its last screen is closed (this host always does): [intent] as it is. */
        fun closeActivityOnEmptyBackstack(intent: Intent): Intent = intent
    }
}
