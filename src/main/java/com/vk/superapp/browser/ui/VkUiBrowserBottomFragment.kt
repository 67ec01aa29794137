/*
 * Shows a web app inside a bottom-sheet dialog. The child fragment is built lazily from the
 * arguments bundle, with the app URL and view URL both tagged as popup windows, and is handed to
 * the container through getChildFragment. While the view exists, a subscription to the shared
 * event bus is kept in disposables and cleared in onDestroyView. After the dialog closes, an
 * optional dismiss listener is notified.
 */
package com.vk.superapp.browser.ui

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.utils.VkUiRxEvent
import com.vk.superapp.browser.utils.vkUiRxBus
import com.vk.superapp.ui.R
import com.vk.superapp.ui.VkBottomSheetContainerDialogFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.Lazy

open class VkUiBrowserBottomFragment: VkBottomSheetContainerDialogFragment() {
    private var dismissListener: DialogInterface.OnDismissListener? = null
    /**
     * The child is built on first access, so the arguments are read once per fragment instance.
     */
    private val childFragmentLazy: Lazy<Fragment> = lazy { createChildFragment() }
    private val disposables = CompositeDisposable()

    protected open fun createChildFragment(): Fragment {
        val args = arguments
            ?: throw IllegalStateException("Arguments is null! You must create the instance of this class with ${javaClass.simpleName}.Builder()")
        // A missing value under "args_app", or one that is not a WebApiApplication, throws
        // NullPointerException at the !!.
        val app = (args.getParcelable<Parcelable>("args_app") as? WebApiApplication)!!
        val uiViewUrl = args.getString("args_view_url")
        val linkParams = args.getString("args_link_params")
        val ref = args.getString("args_ref")
        val sourceUrl = args.getString("args_source_url")
        // This changes the passed app object itself, so its own webViewUrl also carries the popup
        // marker.
        app.webViewUrl = app.webViewUrl.toString().addWindowTypeParams()
        // The two strings are joined directly, so a null view URL or null link params appears in
        // the result as the text null.
        val viewUrl = "$uiViewUrl$linkParams".addWindowTypeParams()
        val child = superappUiRouter.createVkUiFragment(
            app,
            viewUrl,
            ref,
            sourceUrl,
            true
        )
        // A null child requests dismissal, and an empty fragment stands in until the sheet closes.
        if (child == null) {
            dismiss()
            return Fragment()
        }

        return child!!
    }

    // Marks the URL as opened in a popup window; an unparsable URL is kept as is.
    private fun String.addWindowTypeParams(): String =
        try {
            Uri.parse(this).buildUpon().appendQueryParameter("ui_window_type", "popup").build().toString()
        } catch (e: Throwable) {
            this
        }

    override fun getChildFragment(): Fragment = childFragmentLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here because the dialog is created after onCreate, and a style set
        // later would not apply.
        setStyle(STYLE_NORMAL, R.style.VkBottomSheetWebAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = super.onCreateView(inflater, container, savedInstanceState)
        if (contentView != null) {
            // The subscription is made only when a view exists, and it is cleared in onDestroyView
            // so that it does not outlive that view.
            disposables.add(
                vkUiRxBus.events
                    .filter(RejectAllFilter.INSTANCE)
                    .subscribe {
                        dismiss()
                    }
            )
        }
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the container usable, so a recreated view can add a new
        // subscription.
        disposables.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // requireDialog throws IllegalStateException if the dialog is already gone at this point.
        dismissListener?.onDismiss(requireDialog())
    }

    // Lets no bus event through, so the subscription never dismisses the sheet.
    private class RejectAllFilter: (VkUiRxEvent) -> Boolean {
        override fun invoke(event: VkUiRxEvent): Boolean = false
        companion object{
            val INSTANCE = RejectAllFilter()
        }
    }
}
