/*
 * Defines a key-value contract for toggle data plus a stored version and hash. Reads, writes,
 * contains and remove each take a userValue flag. The companion supplies one shared placeholder
 * implementation. Every member of the placeholder except helper calls a single guard. Outside
 * release builds the guard throws; in release builds it logs an error, and the member then returns
 * a fixed fallback or does nothing.
 */
package com.vk.toggle

import com.vk.core.apps.BuildInfo
import com.vk.log.L
import com.vk.toggle.internal.storage.StorageHelper
import com.vk.toggle.internal.storage.ToggleStorageHelper

public interface FeatureStorage {

    public val helper: StorageHelper

    public var version: Int

    /** Get and/or set hash from storage. */
    public var hash: Long

    public fun read(key: String, userValue: Boolean): String?

    public fun write(key: String, data: String, userValue: Boolean)

    /**
     * userValue defaults to false here and in remove and readForEach, while read and write require
     * it explicitly.
     */
    public fun contains(key: String, userValue: Boolean = false): Boolean

    public fun remove(key: String, userValue: Boolean = false)

    /**
     * Unlike remove, this takes no userValue flag.
     */
    public fun removeAll(key: String)

    public fun readForEach(userValue: Boolean = false, action: (StorageEntry) -> Unit)

    public data class StorageEntry(
        public val key: String,
        public val value: String,
    )

    public companion object {

        // A single object is created, so EMPTY returns the same instance on every access.
        private val emptyStorage = object : FeatureStorage {
            // This is the only placeholder member that never calls throwAccess; it wraps this same
            // placeholder object.
            override val helper: StorageHelper = ToggleStorageHelper(this)

            override var version: Int
                get() {
                    throwAccess()
                    return 0
                }
                set(version) {
                    throwAccess()
                }

            override var hash: Long
                get() {
                    throwAccess()
                    return 0L
                }
                set(hash) {
                    throwAccess()
                }

            override fun read(key: String, userValue: Boolean): String? {
                throwAccess()
                // This is reached only in release builds, where the guard logs instead of
                // throwing.
                return ""
            }

            override fun write(key: String, data: String, userValue: Boolean) {
                throwAccess()
            }

            override fun readForEach(userValue: Boolean, action: (StorageEntry) -> Unit) {
                throwAccess()
            }

            override fun contains(key: String, userValue: Boolean): Boolean {
                throwAccess()
                return false
            }

            override fun remove(key: String, userValue: Boolean) {
                throwAccess()
            }

            override fun removeAll(key: String) {
                throwAccess()
            }

            // Fails in non-release builds, only logs the access in release builds.
            private fun throwAccess() {
                // Throwing ends the calling member before its fallback return, so the log below
                // runs only in release builds.
                if (!BuildInfo.isReleaseApp()) {
                    throw IllegalStateException("Access to an empty FeatureStorage is prohibited. It looks like you accessed the ToggleManager before calling the init() method.")
                }
                L.e("Access to an empty FeatureStorage is prohibited. It looks like you accessed the ToggleManager before calling the init() method.")
            }
        }

        /** Placeholder storage that reports any access to it */
        public val EMPTY: FeatureStorage
            get() = emptyStorage
    }
}
