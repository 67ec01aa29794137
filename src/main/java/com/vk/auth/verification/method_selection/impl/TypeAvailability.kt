/*
 * Maps an availability state to a RegistrationFieldItem whose entityValue is the state's code as
 * text; for example, DISABLED gives "2".
 */
package com.vk.auth.verification.method_selection.impl

import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem

@Suppress("EnumEntryName")
enum class TypeAvailability(private val value: Int) {
    GONE(0),
    ENABLED(1),
    DISABLED(2);

    fun toRegistrationField(name: RegistrationFieldItem.Name) = RegistrationFieldItem(
        name = name,
        entityId = "",
        entityName = "",
        entityValue = value.toString()
    )
}
