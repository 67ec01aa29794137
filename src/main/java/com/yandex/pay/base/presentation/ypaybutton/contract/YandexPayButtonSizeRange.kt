/*
 * Sorts a button width, passed through getDp, into one of five ordered width ranges.
 */
package com.yandex.pay.base.presentation.ypaybutton.contract

import com.yandex.pay.core.design.extensions.getDp

/**
 * Permissible width ranges for Yandex Pay button
 */
internal enum class YandexPayButtonSizeRange {

    MIN, SMALL, MEDIUM, LARGE, MAX;

    companion object {

        /**
         * Calculates the size range
         */
        fun calculate(widthInPx: Int): YandexPayButtonSizeRange {
            val widthFloat = getDp(widthInPx)
            return when {
                // Branches are checked top to bottom, so boundary widths such as 199 or 259 take
                // the narrower range; anything above 359, like 360, becomes MAX.
                widthFloat < 149f -> MIN
                149f <= widthFloat && widthFloat <= 199f -> SMALL
                199f <= widthFloat && widthFloat <= 259f -> MEDIUM
                259f <= widthFloat && widthFloat <= 359f -> LARGE
                else -> MAX
            }
        }
    }
}
