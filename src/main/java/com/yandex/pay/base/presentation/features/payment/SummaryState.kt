/*
 * Carries the order summary for display; as both Parcelable and Serializable, it can go through
 * Android bundles or be encoded with kotlinx.serialization.
 */
package com.yandex.pay.base.presentation.features.payment

import android.os.Parcelable

import com.yandex.pay.base.api.CurrencyCode

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
internal data class SummaryState(
    val merchantName: String?,
    val orderSum: String,
    val currencyCode: CurrencyCode,
    val isEnabled: Boolean,
    val countItems: Int,
) : Parcelable
