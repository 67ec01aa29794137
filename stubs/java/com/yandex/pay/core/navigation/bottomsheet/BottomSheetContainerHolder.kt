// Stand-in: the pay SDK's bottom-sheet container contract.
package com.yandex.pay.core.navigation.bottomsheet

import android.view.View

/** A bottom sheet that hosts the flow's fragments. */
public interface BottomSheetContainerHolder {
    public val decorView: View?
}
