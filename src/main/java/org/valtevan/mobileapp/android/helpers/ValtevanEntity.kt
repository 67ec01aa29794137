/*
 * Immutable payable record; prepareNotEnough in TempDataSingleton reads its notEnoughMoney and
 * writes 0 when it is null.
 */
package org.valtevan.mobileapp.android.helpers

data class ValtevanEntity(
    val id: Int,
    val title: String,
    val quasaviaTitle: String,
    val type: ValtevanEntityType,
    val groupId: Int,
    val notEnoughMoney: Int?,
    private val price: Int?,
    val qiwiUrl: String?,
    val paypalUrl: String?,
    val sbpQrPayload: String?
)
