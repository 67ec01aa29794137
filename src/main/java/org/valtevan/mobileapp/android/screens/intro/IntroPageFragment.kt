/*
 * Shows one intro story slide: its image loads by URL into the page, with a progress bar shown
 * until the load ends, and a touch listener turns taps and a downward swipe into navigation.
 * newInstance packs the story's image URL, details URL and destitute id into the arguments, and
 * onCreate unpacks them into fields that the touch handler reads later. A tap opens the details
 * URL in another app when one is set; otherwise it hands the destitute id back to the host
 * IntroSliderActivity as its result and finishes it. Swiping down just finishes the host.
 */
package org.valtevan.mobileapp.android.screens.intro

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import org.valtevan.mobileapp.android.IntroSliderActivity
import org.valtevan.mobileapp.android.OnMySwipeTouchListener
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.network.Valtevan.response.startup.StoriesResponse

/**
 * Implementing RequestListener lets Glide report the end of the image load to onResourceReady or
 * onLoadFailed below.
 */
class IntroPageFragment : Fragment(), RequestListener<Drawable?> {

    /**
     * Image URL read from the arguments in onCreate and passed to Glide as it is, null included.
     */
    private var pageUrl: String? = null
    // Ссылка открыаемая при клике на слайд
    var detailsUrl: String? = null
    // Идентификатор нуждающегося - запись открывается после клика на слайде
    var destituteId: Int? = null

    /**
     * Set in newInstance and not stored in the arguments bundle; a fragment rebuilt from saved
     * state takes it from its host activity in onCreate.
     */
    var mParentActivity: IntroSliderActivity? = null

    companion object {
        /**
         * A null destituteId is stored as 0 because a Bundle int cannot hold null. onCreate turns
         * 0 back into null, so an id of 0 cannot be told apart from no id.
         */
        fun newInstance(item: StoriesResponse, parentActivity: IntroSliderActivity): IntroPageFragment {
            val f = IntroPageFragment()
            f.mParentActivity = parentActivity
            val args = Bundle()
            args.putString("PAGE_URL", item.imageUrl)
            args.putInt("DESTITUTE_ID", item.destituteId ?: 0)
            args.putString("DETAILS_URL", item.detailsUrl)
            f.arguments = args
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With as?, the field stays null when the host is some other activity; the destitute tap
        // and the downward swipe then do nothing.
        if (mParentActivity == null) mParentActivity = activity as? IntroSliderActivity
        arguments?.let {
            pageUrl = it.getString("PAGE_URL", null)
            detailsUrl = it.getString("DETAILS_URL", null)
            destituteId = it.getInt("DESTITUTE_ID", 0)
            // Example: newInstance stores a story with destituteId null as 0, this line reads it
            // back as 0 and resets it to null, and a tap on that slide skips the letter branch.
            if (destituteId != null && destituteId == 0)
                destituteId = null
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.intro_fragment_page, container, false)
    }

    /**
     * Прямая реакция на события, ожидание выхода из фрагмента.
     */
    private fun onActivityResultNew(result: ActivityResult) {
        // Выходим если из вызванного активити не получены данные
        if (result.resultCode == Activity.RESULT_CANCELED) {
            return
        }
        val resCode = result.resultCode
    }

    // Получаем ответ
    val mActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The launcher is a property initializer, so it is registered while the fragment is
        // constructed; the Activity Result API requires registration before the fragment is
        // created.
        onActivityResultNew(it)
    }

    /**
     * The listener below calls performClick itself on every event it handles.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown before the load starts and hidden in onResourceReady or onLoadFailed.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        Glide.with(this)
                .load(pageUrl)
                .listener(this)
                .into(requireView().findViewById<AppCompatImageView>(R.id.image))

        view.setOnTouchListener(object : OnMySwipeTouchListener(view.context) {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // A tap is the last event of a touch that the detector did not take as a swipe.
                val swiped = super.onTouch(v, event)
                val tapped = event.action == MotionEvent.ACTION_UP && !swiped
                // The details URL takes precedence: when both it and destituteId are set, only the
                // browser intent is launched.
                if (tapped && detailsUrl != null) {
                    TempDataSingleton.logEvent("Переход с интро слайда по URL $detailsUrl")
                    val openInBrowser = Intent(Intent.ACTION_VIEW)
                    openInBrowser.data = Uri.parse(detailsUrl)
                    // It is launched through the result launcher, so coming back from the other
                    // app leads to onActivityResultNew.
                    mActivityLauncher.launch(openInBrowser)
                } else if (tapped && destituteId != null) {
                    TempDataSingleton.logEvent("Переход с интро слайда на письмо ID $destituteId")
                    // Инициируем открытие полной информации
                    val mainActivity = mParentActivity
                    if (mainActivity != null) {
                        val intent = Intent()
                        intent.putExtra("destituteId", destituteId)
                        // Whoever started IntroSliderActivity receives RESULT_OK with the id under
                        // the extra key "destituteId".
                        mainActivity.setResult(Activity.RESULT_OK, intent)
                        mainActivity.finish()
                    }
                }
                v.performClick()
                // The event is reported as consumed only when the detector took it as a swipe.
                return swiped
            }

            /**
             * Свайп сверху вниз завершает работу активити с заставкой
             */
            override fun onSwipeBottom() {
                super.onSwipeBottom()
                // Finishing without setResult leaves the activity's result at its default,
                // RESULT_CANCELED unless it was set earlier.
                mParentActivity?.finish()
            }
        })
    }

    override fun onResourceReady(resource: Drawable?, model: Any?,
                                 target: Target<Drawable?>?, dataSource: DataSource?,
                                 isFirstResource: Boolean): Boolean {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        // Returning false lets Glide go on and put the drawable into the image view.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?,
                              target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        // Returning true tells Glide the failure is handled, so the target's own failure handling
        // is not called.
        return true
    }
}
