// Stand-in for the VK super-app kit's screen router: the mini-app engine is not rebuilt, so a mini
// app opens as a plain screen naming the app and its address; other sheets are not offered.
package com.vk.superapp.bridges

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.vk.auth.oauth.model.VkEmailMatching
import com.vk.auth.oauth.ui.matching.EmailMatchingModal
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.clips.WebClipBox
import com.vk.superapp.core.ui.VkDialogInterface
import io.reactivex.rxjava3.disposables.Disposable

/** Opens the kit's screens. */
class DefaultSuperappUiRouter : SuperappUiRouterBridge, Application.ActivityLifecycleCallbacks {
    private var lastActivity: Activity? = null

    override fun createLoadingDialog(activity: Activity, cancelable: Boolean): Dialog? {
        lastActivity = activity
        return Dialog(activity).apply {
            setCancelable(cancelable)
            setContentView(ProgressBar(activity))
        }
    }

    override fun createLoadingDialog(cancelable: Boolean): VkDialogInterface? =
        lastActivity?.let { createLoadingDialog(it, cancelable) }?.let { dialog ->
            object : VkDialogInterface {
                override fun show() = dialog.show()
                override fun dismiss() = dialog.dismiss()
            }
        }

    /**
     * This stub ignores ref, sourceUrl and isNested and shows only the app's title and address,
     * where the kit's router opens the mini app's page in its web screen.
     */
    override fun createVkUiFragment(app: WebApiApplication, url: String, ref: String?, sourceUrl: String?, isNested: Boolean): Fragment =
        MiniAppFragment().apply {
            arguments = Bundle().apply {
                putString(MiniAppFragment.KEY_TITLE, app.title)
                putString(MiniAppFragment.KEY_URL, url)
            }
        }

    /**
     * This stub opens nothing and returns null for every clip box, where the kit's router shows
     * the clip box to the user.
     */
    override fun openClipBox(clipBox: WebClipBox, appId: Long, requestId: String): Disposable? = null

    /** Shows the e-mail matching sheet on the activity in front, when there is one. */
    override fun openEmailMatchingModal(emailMatching: VkEmailMatching): Boolean {
        val activity = lastActivity?.takeUnless { it.isFinishing } ?: return false
        EmailMatchingModal(emailMatching).open(activity)
        return true
    }

    override fun onActivityResumed(activity: Activity) {
        lastActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (lastActivity === activity) lastActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    /**
     * This stub shows no recommendation hint and returns null, so a caller gets nothing it can
     * dismiss.
     */
    override fun showRecommendationHint(activity: Activity, rect: Rect, isAdd: Boolean, onClick: () -> Unit): SuperappUiRouterBridge.Dismissible? = null

    /** A mini app as a plain screen: its title and address. */
    class MiniAppFragment : Fragment() {
        val url: String? get() = arguments?.getString(KEY_URL)

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context).apply { text = "${arguments?.getString(KEY_TITLE)}\n$url" }

        companion object {
            const val KEY_TITLE = "title"
            const val KEY_URL = "url"
        }
    }
}
