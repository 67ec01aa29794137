/*
 * Sets a fragment's shared-element enter and return transitions as BottomSheetTransition objects,
 * each finding the enclosing BottomSheetContainerHolder lazily through a lambda. That lookup
 * climbs the parent chain and throws if no holder is found.
 */
package com.yandex.pay.core.navigation.extensions

import androidx.fragment.app.Fragment

import com.yandex.pay.core.design.R
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetContainerHolder
import com.yandex.pay.core.navigation.bottomsheet.transaction.BottomSheetTransition

public fun Fragment.setAnimationSharedElement() {
    sharedElementEnterTransition = BottomSheetTransition { getBottomSheetDialogFragment() }
    // The return transition passes the slide-to-right animators, while the enter transition keeps
    // BottomSheetTransition's default animations.
    sharedElementReturnTransition = BottomSheetTransition(
        enterAnimId = R.animator.ypay_slide_in_to_right,
        exitAnimId = R.animator.ypay_slide_out_to_right,
    ) { getBottomSheetDialogFragment() }
}

// Walks up from this fragment through its parents until a BottomSheetContainerHolder is found.
public fun Fragment.getBottomSheetDialogFragment(): BottomSheetContainerHolder {
    if (this is BottomSheetContainerHolder) return this
    val parent = parentFragment
    return when (parent) {
        is BottomSheetContainerHolder -> parent
        // Reaching a fragment with no parent ends the walk with an IllegalStateException.
        null -> error("Fragment is not a child of BottomSheetContainerHolder")
        else -> parent.getBottomSheetDialogFragment()
    }
}
