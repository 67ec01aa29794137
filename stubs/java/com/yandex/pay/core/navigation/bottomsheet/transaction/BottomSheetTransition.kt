// Stand-in: the shared-element transition between bottom-sheet screens; it only remembers its animations.
package com.yandex.pay.core.navigation.bottomsheet.transaction

import androidx.transition.Transition
import androidx.transition.TransitionValues
import com.yandex.pay.core.design.R
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetContainerHolder

/** Shared-element transition of a bottom-sheet screen with its enter and exit animators. */
public class BottomSheetTransition(
    public val enterAnimId: Int = R.animator.ypay_slide_in_to_left,
    public val exitAnimId: Int = R.animator.ypay_slide_out_to_left,
    public val provider: () -> BottomSheetContainerHolder,
) : Transition() {
    override fun captureStartValues(transitionValues: TransitionValues) = Unit

    override fun captureEndValues(transitionValues: TransitionValues) = Unit
}
