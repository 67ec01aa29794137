/*
 * A no-argument callback that dismisses whatever dialog the shared reference holds when invoked,
 * and does nothing while it is null.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.core.ui.VkDialogInterface
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class DismissDialogAction(
    val dialogRef: Ref.ObjectRef<VkDialogInterface?>
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        val vkDialogInterface = dialogRef.element
        if (vkDialogInterface != null) {
            vkDialogInterface.dismiss()
        }
    }
}
