/*
 * Lets a fragment publish a BottomSheetResult as a fragment result under the request key
 * "CHILD_REQUEST_KEY". The value is stored in the bundle under "BUNDLE_RESULT_KEY".
 */
package com.yandex.pay.base.presentation.navigation.bottomsheet.extensions

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.yandex.pay.base.presentation.navigation.bottomsheet.navigation.BottomSheetResult

public interface BottomSheetResultSetter<T : BottomSheetResult> {

    public fun Fragment.setBottomSheetResult(result: T) {
        setFragmentResult(
            "CHILD_REQUEST_KEY",
            bundleOf("BUNDLE_RESULT_KEY" to result)
        )
    }
}
