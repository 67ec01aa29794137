/*
 * Holds a picker entry with its type, group and optional payment details.
 */
package org.valtevan.mobileapp.android.helpers

data class PickerEntity(
    val id: Int,
    val name: String,
    val value: String,
    val type: ValtevanEntityType,
    val groupId: Int,
    val notEnoughMoney: Int?,
    val qiwiUrl: String?,
    val paypalUrl: String?,
    var sbpQrPayload: String?
) {
    /**
     * Text rendering shows only the name.
     */
    override fun toString(): String {
        return name
    }
}
