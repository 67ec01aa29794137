/*
 * Pairs card data with a selection flag; DEFAULT_STATE is unselected and wraps the placeholder
 * card.
 */
package com.yandex.pay.core.widgets.plus.card

data class PlusCardStateView(
    val isSelected: Boolean,
    val info: PlusCardInfo,
) {

    companion object {
        val DEFAULT_STATE = PlusCardStateView(
            isSelected = false,
            info = PlusCardInfo.DEFAULT_STATE,
        )
    }
}
