// Stand-in for the VK SDK's gender of a user, with the ids the API uses.
package com.vk.superapp.core.api.models

/** A user's gender; [id] is the API's value. */
enum class VkGender(val id: Int) {
    UNDEFINED(0), FEMALE(1), MALE(2);

    companion object {
        fun fromId(id: Int): VkGender = values().firstOrNull { it.id == id } ?: UNDEFINED
    }
}
