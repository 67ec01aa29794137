/*
 * Keyboard visibility as last reported, with Idle before any report.
 */
package com.yandex.pay.base.presentation.activity.insets

internal sealed class KeyboardState {
    object KeyboardShowed : KeyboardState()
    object KeyboardHide : KeyboardState()
    object Idle : KeyboardState()
}
