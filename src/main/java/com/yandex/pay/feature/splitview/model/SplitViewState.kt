/*
 * Declares a state type with no fields. Item states hold it as an optional reference.
 */
package com.yandex.pay.feature.splitview.model

internal class SplitViewState
