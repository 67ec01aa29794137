package org.valtevan.mobileapp.android.helpers

/**
 * Kinds of payable entity, held in ValtevanEntity.type.
 */
enum class ValtevanEntityType {
    GENERAL,
    DESTITUTE,
    GROUP
}
