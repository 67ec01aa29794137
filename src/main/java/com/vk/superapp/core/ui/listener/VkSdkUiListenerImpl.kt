/*
 * Tracks the lifecycle owners of SDK UI and counts how many of them are currently started, so
 * hasUiOnScreen can report whether any SDK screen is visible. addLifecycleOwner attaches a private
 * Observer to each new owner. That observer's onStart and onStop adjust the shared counter, and
 * its onDestroy unregisters the observer and removes the owner from the set. Owners are held
 * through weak references, so the set does not keep them alive.
 */
package com.vk.superapp.core.ui.listener

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.vk.superapp.core.utils.VKCLogger
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Implementation of the interface for tracking the UI state of SDK components
 */

internal object VkSdkUiListenerImpl : VkSdkUiListener {

    /**
     * Membership is decided by LifecycleOwnerRef equality, which compares the referenced owners,
     * so registering the same owner twice is caught as a duplicate.
     */
    private val lifecycleOwners = CopyOnWriteArraySet<LifecycleOwnerRef>()

    @Volatile
    private var startedCount = 0

    override fun addLifecycleOwner(lifecycleOwner: LifecycleOwner, tag: String, additionalInfo: String?) {
        val lifecycleOwnerRef = LifecycleOwnerRef(lifecycleOwner)
        // The key only labels log lines; for example, tag "app" with hash 42 gives "app@42".
        val key = "$tag@${lifecycleOwner.hashCode()}"
        if (lifecycleOwners.contains(lifecycleOwnerRef)) {
            VKCLogger.i("VkSdkUiListenerImpl: addLifecycleOwner was call but lifecycleOwner ($key) was already add in listener")
        } else {
            // Each owner gets its own Observer, which removes itself when the owner is destroyed.
            lifecycleOwner.lifecycle.addObserver(Observer())
            lifecycleOwners.add(lifecycleOwnerRef)
            VKCLogger.i("VkSdkUiListenerImpl: addLifecycleOwner call and lifecycleOwner ($key) add to listener ${additionalInfo.orEmpty()}")
        }
    }

    override fun hasUiOnScreen(): Boolean {
        // True while at least one observed owner is between onStart and onStop.
        return (startedCount > 0).also { hasUi ->
            if (!hasUi) VKCLogger.i("VkSdkUiListenerImpl: Active components of SDK not found at the moment, total components detected: ${lifecycleOwners.size}")
        }
    }

    private class Observer : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            lifecycleOwners.remove(LifecycleOwnerRef(owner))
        }

        override fun onStart(owner: LifecycleOwner) {
            startedCount++

        }

        override fun onStop(owner: LifecycleOwner) {
            startedCount--
        }
    }

    private class LifecycleOwnerRef(lifecycleOwner: LifecycleOwner) {
        private val ownerRef = WeakReference(lifecycleOwner)

        override fun equals(other: Any?): Boolean {
            val owner = ownerRef.get()
            return owner?.let { it == (other as? LifecycleOwnerRef)?.ownerRef?.get() } ?: (other == null)
        }

        override fun hashCode(): Int {
            // The hash follows the referenced owner, so the fresh wrapper built in onDestroy finds
            // the stored one; it becomes 0 once the owner has been collected.
            return ownerRef.get()?.hashCode() ?: 0
        }
    }
}
