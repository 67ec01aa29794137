/*
 * Declares an abstract bottom-sheet dialog fragment with an empty public companion object.
 */
package com.vk.superapp.verification.account

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

public abstract class VkVerificationAccountFragment : BottomSheetDialogFragment() {

    public companion object
}
