/*
 * Maps each SplitStatus to a color value. A status with no entry has no color.
 */
package com.yandex.pay.feature.splitview.model

internal data class PlanColorsPalette(
    val colorMap: Map<SplitStatus, Int>,
)
