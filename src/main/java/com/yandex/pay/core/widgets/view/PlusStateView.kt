/*
 * State for PlusView: which display mode to render and the point count. DEFAULT_STATE hides the
 * widget.
 */
package com.yandex.pay.core.widgets.view

data class PlusStateView(
    val viewState: State,
    val points: Int
) {

    enum class State {
        PLUS_POINTS,
        ALMOST_LIMIT,
        LIMIT_REACHED,
        NO_LIMIT
    }

    companion object {

        val DEFAULT_STATE = PlusStateView(
            viewState = State.NO_LIMIT,
            points = 0
        )
    }
}
