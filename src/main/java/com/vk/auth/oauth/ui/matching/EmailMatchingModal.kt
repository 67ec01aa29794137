/*
 * Shows a bottom sheet with the email to link and a button that opens the mail service, either in
 * its app or on the web. open inflates the layout, wires the button and shows the sheet with an
 * EmailMatchingTracker as its tracking delegate. The sheet is held in a Ref.ObjectRef that is
 * created empty before the sheet exists. This lets the click handler reach and dismiss the sheet
 * once show has stored it. Each link attempt reports its kind to the tracker only after
 * startActivity returns without throwing.
 */
package com.vk.auth.oauth.ui.matching

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vk.auth.common.R
import com.vk.auth.oauth.model.VkEmailMatching
import com.vk.core.extensions.getDrawableCompat
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.internal.DynamicContentSnapStrategy
import com.vk.superapp.core.utils.VKCLogger
import kotlin.jvm.internal.Ref

internal class EmailMatchingModal(
    private val model: VkEmailMatching
) {

    private val tracker = EmailMatchingTracker()

    private fun openLink(
        activity: Activity,
        modalBottomSheet: Ref.ObjectRef<ModalBottomSheet?>,
        view: View?
    ) {
        // A null or blank mobile link sends the user straight to the web link. Otherwise the
        // mobile link is tried first.
        if (model.mobileLink.isNullOrBlank()) {
            try {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(model.webLink))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                // true marks a web-link click. This also makes the tracker skip the cancellation
                // event on a later cancel.
                tracker.onLinkClick(true)
            } catch (t: Throwable) {
                VKCLogger.e("Failed to open weblink for email matching", t)
            }
        } else {
            try {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(model.mobileLink))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                tracker.onLinkClick(false)
            } catch (e: ActivityNotFoundException) {
                // No app can handle the mobile link, fall back to the web link
                try {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(model.webLink))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    tracker.onLinkClick(true)
                } catch (t: Throwable) {
                    VKCLogger.e("Failed to open weblink for email matching", t)
                }
            } catch (t: Throwable) {
                // Failures other than a missing handler are only logged, with no web fallback and
                // no click event.
                VKCLogger.e("Failed to open mobile link for email matching", t)
            }
        }
        // The sheet is dismissed whether or not a link opened. The element is null only if show
        // has not yet stored the sheet.
        modalBottomSheet.element?.dismiss()
    }

    fun open(activity: Activity) {
        val modalBottomSheet = Ref.ObjectRef<ModalBottomSheet?>()
        val builder = ModalBottomSheet.Builder(activity, tracker)
        // The content container is passed only so the inflated view gets matching layout params,
        // because attachToRoot is false.
        val contentView: ViewGroup? = activity.window.decorView.findViewById(android.R.id.content)
        val content = activity.layoutInflater.inflate(R.layout.vk_mail_matching_modal_view, contentView, false).apply {
            // The title string is formatted with the email from the model.
            findViewById<TextView>(R.id.vk_mail_modal_title).text = context.getString(R.string.vk_mail_matching_title, model.email)
            findViewById<View>(R.id.vk_mail_modal_link).setOnClickListener {
                openLink(
                    activity = activity,
                    modalBottomSheet = modalBottomSheet,
                    view = it,
                )
            }
        }
        modalBottomSheet.element = builder
            .setView(content)
            .fullScreen(DynamicContentSnapStrategy())
            .setHandleToolbar(false)
            .setCloseButtonDrawable(activity.getDrawableCompat(R.drawable.vk_icon_cancel_outline_28))
            .setOnCancelListener {
                // Reported as a cancellation only if no link was clicked before.
                tracker.onDialogCancel()
            }
            .show("MailMatchingModal")
    }

    companion object

}
