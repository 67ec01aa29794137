/*
 * Holds whether a network connection is currently considered available.
 */
package com.yandex.pay.base.presentation.activity.snackbar

internal data class NetworkSnackBarState(
    internal val hasConnections: Boolean,
)
