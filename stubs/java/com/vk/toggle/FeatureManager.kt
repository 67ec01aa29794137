// Stand-in for the VK SDK's feature toggle manager of the signed-in user.
package com.vk.toggle

import com.vk.toggle.internal.ToggleManager

/** The toggles of the signed-in user. */
object FeatureManager : ToggleManager() {
    /** A toggle's key. */
    interface FeatureType {
        val key: String
    }

    /** A toggle: whether it is on and its value. */
    open class Toggle(val key: String?, val enable: Boolean, val value: String?) {
        constructor(key: String) : this(key, false, null)
    }
}
