// Stand-in: the marker of a bottom-sheet flow's result.
package com.yandex.pay.base.presentation.navigation.bottomsheet.navigation

import android.os.Parcelable

/** A result a bottom-sheet flow hands back to the screen under it. */
interface BottomSheetResult : Parcelable
