package com.yandex.pay.base.presentation.views.buttons

/**
 * State view for main button with price
 *
 * @property buttonState current state of button
 * @property size size of button
 * @property titleText title of button that will be displayed
 * @property sublineText subtitle of button
 */
data class MainButtonStateView(
    val buttonState: State,
    val size: Size,
    val titleText: String,
    val sublineText: String?
) {
    /**
     * @property ENABLED allows clicks on button
     * @property DISABLED doesn't allow clicks on button
     * @property LOADING doesn't allow clicks on button and shows a shimmer
     */
    enum class State {
        ENABLED,
        DISABLED,
        LOADING,
    }

    /**
     * FULL is the size DEFAULT_STATE starts with.
     */
    enum class Size {
        FULL,
        SMALL,
    }

    /**
     * DEFAULT_STATE is ENABLED with an empty title and no subline, so a button built from it
     * accepts clicks before any text is supplied.
     */
    companion object {
        /**
         * Default state for button.
         */
        val DEFAULT_STATE = MainButtonStateView(
            buttonState = State.ENABLED,
            size = Size.FULL,
            titleText = "",
            sublineText = null
        )
    }
}
