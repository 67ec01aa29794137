// Stand-in: how the card number field shows the number.
package com.yandex.pay.base.presentation.views.cardbinding.contract

/** The number in full, or masked to its last digits. */
internal enum class TextState { REGULAR, MASKED }
