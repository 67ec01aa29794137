// Stand-ins for the VK SDK's toggle storage helpers.
package com.vk.toggle.internal.storage

import com.vk.toggle.FeatureStorage

/** Reads and writes toggles through a [FeatureStorage]. */
interface StorageHelper {
    val storage: FeatureStorage
}

/** The toggle storage helper. */
class ToggleStorageHelper(override val storage: FeatureStorage) : StorageHelper
