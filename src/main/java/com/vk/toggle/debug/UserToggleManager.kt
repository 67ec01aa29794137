/*
 * Decides whether a user-set toggle differs from the stored toggle.
 */
package com.vk.toggle.debug

import android.text.TextUtils
import com.vk.toggle.FeatureManager
import com.vk.toggle.internal.ToggleManager

open class UserToggleManager(private val featureManager: ToggleManager) {
    /**
     * A null user toggle means there is no override, so it returns false. A null stored toggle
     * counts as changed. Otherwise the enable flags and values must both match; TextUtils.equals
     * treats two null values as equal.
     */
    fun isChangedByUser(toggle: FeatureManager.Toggle?, userToggle: FeatureManager.Toggle?): Boolean {
        return when {
            userToggle == null -> false
            toggle == null -> true
            !(toggle.enable == userToggle.enable && TextUtils.equals(toggle.value, userToggle.value)) -> true
            else -> false
        }
    }
}
