// Stand-in for the VK SDK's toggle manager: answers from the toggles it was given (no server sync).
package com.vk.toggle.internal

import com.vk.toggle.FeatureManager
import com.vk.toggle.FeatureStorage
import java.util.concurrent.ConcurrentHashMap

/** Keeps a set of toggles and says which are on. */
open class ToggleManager {
    /** Where the toggles are kept and which are known from the start. */
    data class Config(
        val storageName: String = "",
        val toggles: List<FeatureManager.Toggle> = emptyList(),
        val storage: FeatureStorage = FeatureStorage.EMPTY,
    )

    private val toggles = ConcurrentHashMap<String, FeatureManager.Toggle>()

    @Volatile
    var config: Config? = null
        private set

    open fun init(config: Config) {
        this.config = config
        toggles.clear()
        config.toggles.forEach { toggle -> toggle.key?.let { toggles[it] = toggle } }
    }

    open fun isFeatureEnabled(type: FeatureManager.FeatureType): Boolean = toggles[type.key]?.enable ?: false

    fun canSync(): Boolean = config != null

    /** No server holds toggles here: the stored set stays as it is. */
    fun sync() = Unit
}

/** A change of the toggles. */
class TogglesEvent(val keys: List<String>)
