// Stand-in: shared colours of the pay views.
package com.yandex.pay.base.presentation.views

/** Shared colours of the pay views. */
internal object UiConstants {
    /** The plus points' gradient, full label. */
    val PLUS_GRADIENT_COLORS: IntArray = intArrayOf(0xFFFF5C4D.toInt(), 0xFFEB469F.toInt(), 0xFF5A3FE8.toInt())

    /** The plus points' gradient, short label. */
    val PLUS_GRADIENT_COLORS_SHORT: IntArray = intArrayOf(0xFFFF5C4D.toInt(), 0xFF5A3FE8.toInt())
}
