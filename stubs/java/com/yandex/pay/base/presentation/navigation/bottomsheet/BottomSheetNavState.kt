// Stand-in: the bottom sheet host's state (it keeps none).
package com.yandex.pay.base.presentation.navigation.bottomsheet

/** The bottom sheet host's state. */
class BottomSheetNavState
