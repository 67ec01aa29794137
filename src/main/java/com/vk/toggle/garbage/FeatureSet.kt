/*
 * Builds default toggles and a list of supported names from a single keys list.
 */
package com.vk.toggle.garbage

import com.vk.toggle.FeatureManager

interface FeatureSet {
    val keys: List<String>

    /**
     * Duplicate keys collapse into one map entry, each holding a new Toggle(key).
     */
    fun getDefaultFeatures(): Map<String, FeatureManager.Toggle> {
        val map = HashMap<String, FeatureManager.Toggle>()
        for (key in keys) {
            map[key] = FeatureManager.Toggle(key)
        }
        return map
    }

    /**
     * Returns a new list, so callers can change it without altering keys.
     */
    fun getSupportedFeatures(): List<String> {
        val names = ArrayList<String>()
        for (key in keys) {
            names.add(key)
        }
        return names
    }

    fun debugNotify() {}
}
