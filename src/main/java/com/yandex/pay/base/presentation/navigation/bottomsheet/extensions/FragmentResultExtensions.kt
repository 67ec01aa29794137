/*
 * Listens for fragment results under "REQUEST_KEY" and passes any BottomSheetResult found at
 * "BUNDLE_RESULT_KEY" to the callback. Bundles that lack that entry are silently ignored.
 */
package com.yandex.pay.base.presentation.navigation.bottomsheet.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.yandex.pay.base.presentation.navigation.bottomsheet.navigation.BottomSheetResult

public fun Fragment.listenBottomSheetResult(
    processResult: (BottomSheetResult) -> Unit
) {
    setFragmentResultListener("REQUEST_KEY") { _, bundle ->
        bundle.getParcelable<BottomSheetResult>("BUNDLE_RESULT_KEY")?.let { result ->
            processResult.invoke(result)
        }
    }
}
