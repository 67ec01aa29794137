/*
 * Wraps an order identifier string so it can be both serialized and parcelled.
 */
package com.yandex.pay.base.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
public class OrderId(
    public val value: String,
) : Parcelable
