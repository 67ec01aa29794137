package com.vk.superapp.browser.ui

import android.view.View
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.core.ui.VkDialogInterface
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class LoadingDialogLauncher(
    val browserView: VkBrowserView,
    val dialogRef: Ref.ObjectRef<VkDialogInterface?>
) : Lambda<Unit>(1), (Disposable) -> Unit {

    /**
     * The dialog is shown each time a subscription starts; the disposable itself is not consulted.
     */
    override fun invoke(disposable: Disposable) {
        postShowLoadingDialog()
    }

    // Shows a loading dialog on the UI thread and keeps it in the shared reference so it can be dismissed later.
    fun postShowLoadingDialog() {
        val contentView: View? = browserView.contentView
        // Without a content view nothing is posted and dialogRef keeps its previous value.
        if (contentView != null) {
            val objectRef = dialogRef
            contentView.post {
                val dialog = superappUiRouter.createLoadingDialog(false)
                // Stored before show, even when null, so a later dismiss sees the current value.
                objectRef.element = dialog
                if (dialog != null) {
                    dialog.show()
                }
            }
        }
    }
}
