/*
 * Wraps a plan's string identifier in its own type, so it cannot be passed where some other string
 * is expected.
 */
package com.yandex.pay.feature.splitview.model

@JvmInline
internal value class ConstructorId(
    val value: String
)
