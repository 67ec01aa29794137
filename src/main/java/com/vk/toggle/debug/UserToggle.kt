/*
 * A toggle type whose companion object compares user overrides through FeatureManager.
 */
package com.vk.toggle.debug

import com.vk.toggle.FeatureManager

class UserToggle protected constructor() : FeatureManager.Toggle(null, false, null) {

    companion object : UserToggleManager(FeatureManager)
}
