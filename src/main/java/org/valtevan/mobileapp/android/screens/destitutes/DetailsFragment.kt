/*
 * Shows a swipeable pager of destitute details and plays each entry's audio while the play button
 * is held, adding to a running price as it plays. In onCreateView the fragment reads the list from
 * a view model shared with MainActivity and the target id from its arguments. In onActivityCreated
 * it builds the pager adapter and scrolls to that entry once the pager is laid out. Pressing the
 * button loads the entry from the database off the main thread; playAudio then either prepares a
 * new MediaPlayer or resumes the current one, and a main-looper handler updates the time and price
 * labels every second. Releasing the button pauses playback, stores the position and, after enough
 * listening, opens a payment screen with the price so far.
 */
package org.valtevan.mobileapp.android.screens.destitutes

import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2

import com.bugfender.sdk.Bugfender
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.leinardi.android.speeddial.SpeedDialView

import java.io.IOException

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.adapter.DestitutePagerAdapter
import org.valtevan.mobileapp.android.helpers.DetailsShare
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.helpers.ZoomOutPageTransformer
import org.valtevan.mobileapp.android.hideKeyboard
import org.valtevan.mobileapp.android.model.Destitute
import org.valtevan.mobileapp.android.model.ValtevanDatabase
import org.valtevan.mobileapp.android.network.Valtevan.response.destitutes.DestituteResponse
import org.valtevan.mobileapp.android.viewmodels.DestituteListViewModel

import xyz.peridy.shimmerlayout.ShimmerLayout

class DetailsFragment : Fragment() {

    /**
     * The view model is scoped to MainActivity, so this fragment sees the same list the list
     * screen loaded; the cast fails if the host is any other activity.
     */
    private val destituteListViewModel: DestituteListViewModel by lazy {
        ViewModelProvider(activity as MainActivity).get(DestituteListViewModel::class.java)
    }

    /**
     * Filled once in onCreateView from the view model's current value; it stays empty when that
     * value is null, and the pager is then built over an empty list.
     */
    private var mDestituteList: List<Destitute> = listOf()

    /**
     * Pager position used to pick the entry to play. While it is 0, onActivityCreated finds the
     * position by looking up mDestituteId in the list instead.
     */
    var mCurrentPositionFromAdapter = 0
    private lateinit var htmlTemplate: String
    private lateinit var htmlTemplateWave: String

    /**
     * Reads an asset file into one string. It returns an empty string when the fragment has no
     * context or the read throws an IOException, so callers get a blank template rather than an
     * exception.
     */
    private fun loadHtmlTemplate(htmlFilename: String = "letterBody.html"): String {
        val htmlString: String
        try {
            // read asset file and store it into a string
            val inputStream = context?.assets?.open(htmlFilename) ?: return ""
            htmlString = inputStream.bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
        return htmlString
    }

    private lateinit var mToolbar: MaterialToolbar

    // values taken from the arguments Bundle
    private var destituteIndexInList = 0
    private var mDestituteId = 0
    /**
     * Ids received in the arguments; destituteIndexInList selects which one is opened.
     */
    private lateinit var destituteIdsList: IntArray

    // pager with the destitute details
    var mViewPager2: ViewPager2? = null

    /**
     * Asks the adapter to rebind every page so each page redraws its own check state.
     */
    fun clearCheckmarks() {
        mViewPager2?.adapter?.notifyItemRangeChanged(0, mDestituteList.size)
    }


    companion object {
        private val TAG = DetailsFragment::class.java.simpleName
    }

    /**
     * Loading overlay shown in onViewCreated and hidden about one second after the pager scrolls
     * to the opened entry.
     */
    internal lateinit var mDetailsLoader: ShimmerLayout

    /**
     * Each time the screen resumes, it turns pull-to-refresh back on and sets the activity's
     * share, search and floating-button controls for the details view.
     */
    override fun onResume() {
        Bugfender.i( "DETAILS", "Resumed " + DetailsFragment::class.java.simpleName)
        super.onResume()
        val myActivity = activity as MainActivity
        myActivity.mSwipeRefreshLayout.isEnabled = true
        myActivity.setupSelectionControls()
        myActivity.setupToolbarControls(
            useShare = true,
            useSearch = false,
            useFAB = true
        )
    }

    /**
     * Sets the toolbar title, builds the pager and schedules the initial scroll. It needs
     * mDestituteList and mDestituteId, which onCreateView sets first.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbar = (activity as MainActivity).findViewById(R.id.toolbar)
        mToolbar.title = getString(R.string.menu__destitute_list)
        mToolbar.subtitle = null
        (activity as MainActivity).initSpeedDial(savedInstanceState == null)

        // position of the opened destitute in the list, -1 if it is not there
        val idx = if (mCurrentPositionFromAdapter == 0) {
            mDestituteList.indexOfFirst { it.destituteId == mDestituteId }
        } else {
            mCurrentPositionFromAdapter
        }
        // The letter template is passed to every page through the adapter; if the asset cannot be
        // read, the pages get an empty string.
        htmlTemplate = loadHtmlTemplate()
        mViewPager2 = requireActivity().findViewById(R.id.vpDetails)
        mViewPager2?.apply {
            val manager = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
            val pages = DestitutePagerAdapter(
                mDestituteList, idx, htmlTemplate, this@DetailsFragment, activity as MainActivity, manager
            )
            this.adapter = pages
            // Page changes are forwarded to the adapter so it can react to the page now shown.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) = pages.onPageSelected(position)
            })
        }
        mViewPager2?.setPageTransformer(ZoomOutPageTransformer())

        // scroll to the opened destitute once the pager has been laid out
        val childTobeZoomed = mViewPager2?.getChildAt(0)
        // The scroll is scheduled only when the pager already has a first child. Otherwise nothing
        // here scrolls the pager or hides the loader.
        if(childTobeZoomed != null && (mViewPager2?.adapter?.itemCount ?: 0 >= idx)) {
            childTobeZoomed.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so the scroll is set up on the first
                    // layout pass only.
                    childTobeZoomed.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val handler = Handler(Looper.getMainLooper())
                    // After 700 ms the pager jumps to idx without animation, and 300 ms later the
                    // loader is hidden, so the overlay is gone about 1000 ms after the first
                    // layout.
                    handler.postDelayed({
                        mViewPager2?.setCurrentItem(idx, false)
                        // close loader after a little delay
                        Handler(Looper.getMainLooper()).postDelayed({
                            mDetailsLoader.visibility = View.GONE
                        }, 300)
                    }, 700)
                }
            })
        }
    }

    val mMap: HashMap<Int, DestituteResponse?> = hashMapOf()


    /**
     * Drops every pending callback on the tick handler and frees the player. It resets the
     * prepared flag, so the next play builds a new MediaPlayer.
     */
    override fun onDetach() {
        super.onDetach()
        if (::mHandler.isInitialized) {
            mHandler.removeCallbacksAndMessages(null)
        }
        mMediaPlayer?.release()
        mMediaPlayer = null
        mPlayerPrepared = false
    }



    var mShareData = DetailsShare(null, null, null)
    private lateinit var mHandler: Handler
    /**
     * Amount added to mAudioPrice on each one-second tick. playButtonPressed replaces it with the
     * stored tickPrice before playback starts.
     */
    private var mTickPrice: Int = 11
    /**
     * Running price. It grows by mTickPrice on every tick: with tickPrice 11 and ticks at 0, 1 and
     * 2 seconds it reaches 33.
     */
    private var mAudioPrice: Int = 0
    /**
     * Playback position in milliseconds, saved on release and used to resume. It is reset to 0
     * when a different URL is played.
     */
    private var mCurrentAudioPosition: Int = 0
    /**
     * Saves the audio URL and tick price for a destitute. The write runs on the Default dispatcher
     * in a new scope, so the call returns before the row is updated.
     */
    fun putDestituteAudioDataInDB(audioURL: String, tickPrice: Int, destituteId: Int) {
        val db = ValtevanDatabase.getInstance(activity as MainActivity)
        val scope = CoroutineScope(Dispatchers.Default + Job())
        scope.launch {
            db?.destituteDao()?.updateAudioData(audioURL, tickPrice, destituteId)
        }
    }

    /**
     * Marks playback as wanted and shows the wave view with an almost transparent background. The
     * entry is chosen by mCurrentPositionFromAdapter, so that index must be valid for
     * mDestituteList.
     */
    fun playButtonPressed() {
        Log.d("zzz", "* ** playButtonPressed")
        mPlayRequested = true
        requireView().findViewById<WebView>(R.id.details_item_wave_wv).visibility = View.VISIBLE
        requireView().findViewById<WebView>(R.id.details_item_wave_wv).setBackgroundColor(
            Color.argb(1, 255, 255, 255)
        )
        val db = ValtevanDatabase.getInstance(activity as MainActivity)
        val destituteId = mDestituteList[mCurrentPositionFromAdapter].destituteId
        val scope = CoroutineScope(Dispatchers.Default + Job())
        scope.launch {
            val destitute = db?.destituteDao()?.loadDestitute(destituteId)
            // The database read runs off the main thread. playAudio touches views, so it is posted
            // back to the main looper. Nothing plays if the button was released meanwhile or the
            // stored destitute has no audio URL.
            Handler(Looper.getMainLooper()).postDelayed({
                val audioURL = destitute?.audioURL
                if (mPlayRequested.not() || destitute == null || audioURL == null) return@postDelayed
                mTickPrice = destitute.tickPrice
                playAudio(audioURL)
            }, 300)
        }
    }

    /**
     * Turns milliseconds into "mm:ss". 125400 ms is 125.4 s, which rounds to 125 and gives
     * "02:05". Minutes are not capped at 59, so 3725000 ms gives "62:05".
     */
    fun formatDuration(duration: Float): String {
        val durationRoundedToSeconds: Int = (duration/1000).roundToInt()
        val minutes = durationRoundedToSeconds / 60
        val seconds = durationRoundedToSeconds % 60
        return if (durationRoundedToSeconds < 60) {
            String.format("%02d:%02d", minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    /**
     * A URL different from the last prepared one clears the prepared flag and the saved position,
     * so playback starts from the beginning with a new player. Otherwise the current player
     * resumes from the saved position, and a once-a-second loop on mHandler updates the elapsed
     * time and price. Any exception is logged and playback does not start.
     */
    internal fun playAudio(audioURL: String) {
        try {
            Log.d("zzz", "** * playAudio() mCurrentAudioPosition=" + mCurrentAudioPosition + " mTickPrice=" + mTickPrice + " mAudioPrice=" + mAudioPrice + " ")
            if (audioURL != mPlayerAudioURL) {
                mPlayerPrepared = false
                mCurrentAudioPosition = 0
            }
            if (mPlayerPrepared.not()) {
                initAndStartMediaPlayer(audioURL)
            } else {
                Log.d("zzz", "** * RESUME PLAYER")
                resumeMediaPlayer()
                setupAudioLabels()
            mHandler.postDelayed(object : Runnable {
                override fun run() {
                    mMediaPlayer?.let { player ->
                        requireView().findViewById<TextView>(R.id.details_audio_start_time)?.text = formatDuration(player.currentPosition.toFloat())
                    }
                    mAudioPrice += mTickPrice
                    requireView().findViewById<TextView>(R.id.details_audio_price)?.let { textView ->
                        textView.text = String.format(getString(R.string.details__audio_price), mAudioPrice)
                    }
                    mHandler.postDelayed(this, 1000)
                }
            }, 0)
            }
        }
        catch (e: Exception) {
            Bugfender.e("AUDIO", "playAudio " + e.localizedMessage + " " + e.stackTraceToString())
            Log.e("zzz", e.stackTrace.toString())
        }
    }

    /**
     * Records the resume point in mPrevAudioPosition before seeking. playButtonReleased subtracts
     * that point to measure how long this run of playback lasted.
     */
    private fun resumeMediaPlayer() {
        mPrevAudioPosition = mCurrentAudioPosition
        mMediaPlayer?.seekTo(mPrevAudioPosition)
        mMediaPlayer?.start()
    }

    /**
     * Creates the handler and starts a loop that runs at once and then every 1000 ms. Each pass
     * updates the current time, the duration and the price. The loop keeps posting itself until
     * its callbacks are removed from the handler.
     */
    private fun setupPeriodicHandler() {
        mHandler = Handler(Looper.getMainLooper())
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                mMediaPlayer?.let { player ->
                    requireView().findViewById<TextView>(R.id.details_audio_start_time)?.text = formatDuration(player.currentPosition.toFloat())
                    val duration = formatDuration(player.duration.toFloat())
                    requireView().findViewById<TextView>(R.id.details_audio_duration)?.text = duration
                }
                mAudioPrice += mTickPrice
                requireView().findViewById<TextView>(R.id.details_audio_price)?.let { textView ->
                    textView.text = String.format(getString(R.string.details__audio_price), mAudioPrice)
                }
                mHandler.postDelayed(this, 1000)
            }
        }, 0)
    }

    /**
     * The price label shows the loading text until the first tick overwrites it. The duration and
     * start-time labels are shown only once the player is prepared. MediaPlayer reports -1 when no
     * duration is available; if there is no player, duration is null and the duration text is
     * cleared.
     */
    private fun setupAudioLabels() {
        // make labels visible and bring to front
        requireView().findViewById<TextView>(R.id.details_audio_price).text = "Загрузка..."
        requireView().findViewById<TextView>(R.id.details_audio_price)?.bringToFront()
        requireView().findViewById<TextView>(R.id.details_audio_price)?.visibility = VISIBLE

        if (mPlayerPrepared) {
            val duration: Int? = mMediaPlayer?.duration
            Log.d("zzz", "** * setupAudioLabels() duration = " + duration)

            if (duration == null || duration != -1) {
                requireView().findViewById<TextView>(R.id.details_audio_duration)?.text =
                    duration?.let { formatDuration(it.toFloat()) }
                requireView().findViewById<TextView>(R.id.details_audio_duration)?.bringToFront()
                requireView().findViewById<TextView>(R.id.details_audio_duration)?.visibility = VISIBLE
                requireView().findViewById<TextView>(R.id.details_audio_start_time)?.bringToFront()
                requireView().findViewById<TextView>(R.id.details_audio_start_time)?.visibility = VISIBLE
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the labels and wave view keep their layout space while
     * hidden.
     */
    private fun hideAudioLabels() {
        requireView().findViewById<TextView>(R.id.details_audio_start_time)?.visibility = INVISIBLE
        requireView().findViewById<TextView>(R.id.details_audio_duration)?.visibility = INVISIBLE
        requireView().findViewById<TextView>(R.id.details_audio_price)?.visibility = INVISIBLE
        requireView().findViewById<WebView>(R.id.details_item_wave_wv)?.visibility = INVISIBLE
    }

    /**
     * Any earlier player is released before a new one is created, so only one MediaPlayer is held
     * at a time. Preparation is asynchronous; playback starts in the prepared listener, not in
     * this method.
     */
    private fun initAndStartMediaPlayer(audioURL: String) {
        mMediaPlayer?.release()
        mMediaPlayer = MediaPlayer()
        mPlayerAudioURL = audioURL
        Log.d("zzz", "** * INIT PLAYER")
        setupAudioLabels()
        mMediaPlayer?.run {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            setDataSource(audioURL)
            // Builds the message from both codes. For example, a server-died error with an IO
            // extra shows "MEDIA_ERROR_SERVER_DIED, MEDIA_ERROR_IO". One numeric what code returns
            // false at once without a snackbar. Returning false lets MediaPlayer go on to its
            // completion callback.
            setOnErrorListener { mp, what, extra ->
                Log.e("zzz", "** * what=" + what + " extra=" + extra)
                var errorText = when (what) {
                    MediaPlayer.MEDIA_ERROR_SERVER_DIED -> "MEDIA_ERROR_SERVER_DIED"
                    MediaPlayer.MEDIA_ERROR_UNKNOWN -> "MEDIA_ERROR_UNKNOWN"
                    -38 -> return@setOnErrorListener false
                    else -> "Ошибка загрузки аудио: "
                }
                errorText += ", "
                errorText += when (extra) {
                    MediaPlayer.MEDIA_ERROR_TIMED_OUT -> "MEDIA_ERROR_TIMED_OUT"
                    MediaPlayer.MEDIA_ERROR_IO -> "MEDIA_ERROR_IO"
                    MediaPlayer.MEDIA_ERROR_MALFORMED -> "MEDIA_ERROR_MALFORMED"
                    MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> "MEDIA_ERROR_UNSUPPORTED"
                    else -> "-"
                }
                Log.d("zzz", "** * final errorText=" + errorText)
                val anchorView = activity?.findViewById<SpeedDialView>(R.id.main_fab)

                // The cast throws if the activity or its main_fab view is missing.
                Snackbar.make(anchorView as View, errorText, Snackbar.LENGTH_LONG)
                    .setAnchorView(anchorView)
                    .show()
                false
            }

            // If the button was released while the player was preparing, the player stays prepared
            // but does not start. The handler is still created so that later isInitialized checks
            // and the removal in onDetach work.
            setOnPreparedListener {
                Log.d("zzz", "** * PREPARED, START PLAYER")
                mPlayerPrepared = true
                mPrevAudioPosition = mCurrentAudioPosition
                if (mPlayRequested.not()) {
                    if (!::mHandler.isInitialized) {
                        mHandler = Handler(Looper.getMainLooper())
                    }
                    return@setOnPreparedListener
                }
                mMediaPlayer?.seekTo(mPrevAudioPosition)
                mMediaPlayer?.start()
                setupPeriodicHandler()
            }
            // Returns at once; the prepared or error listener runs later.
            prepareAsync()
        }
    }

    /**
     * Clears the play request first, so a pending database callback or prepare callback will not
     * start playback after release.
     */
    fun playButtonReleased() {
        Log.d("zzz", "* ** playButtonReleased")
        mPlayRequested = false
        hideAudioLabels()

        // mHandler is lateinit, so it is touched only after some path has created it.
        if (::mHandler.isInitialized) {
            mHandler.removeMessages(0)
        }
        mMediaPlayer?.let {
            mCurrentAudioPosition = it.currentPosition
            Log.d("zzz", "** * stored mCurrentAudioPosition = " + mCurrentAudioPosition)
            if (mPlayerPrepared) {
                it.pause()
                // Measures how long this run played. If playback resumed at 5000 ms and is
                // released at 8500 ms, the elapsed time is 3500, which reaches the 3000 ms
                // threshold and opens the payment screen with the current price.
                mElapsed = mCurrentAudioPosition - mPrevAudioPosition
                if (mElapsed >= 3000) {
                    mElapsed = 0
                    val manager = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                    val bundle = Bundle().apply {
                        this.putInt("audioPrice", mAudioPrice)
                    }
                    // Marks in the shared singleton that the payment screen was opened from audio
                    // playback.
                    TempDataSingleton.fromAudio = true
                    manager.navigate(R.id.autoPayFragment, bundle)
                }
            }
        }
    }

    private var mShortAnimationDuration: Int = 0
    private lateinit var mLottieAnimationView: ImageView

    /**
     * True only between a successful prepare and the next URL change or detach; it decides between
     * building a new player and resuming the current one.
     */
    private var mPlayerPrepared: Boolean = false
    /**
     * Tracks whether the button is currently held. The asynchronous callbacks check it before
     * starting playback.
     */
    private var mPlayRequested: Boolean = false
    private var mPlayerAudioURL: String? = null
    private var mPrevAudioPosition: Int = 0
    private var mElapsed: Int = 0
    private var mMediaPlayer: MediaPlayer? = null
    private var mContainer: ViewGroup? = null
    /**
     * Runs before onActivityCreated and sets what that method needs: the list from the view model
     * and the opened id from the arguments.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity
        mShortAnimationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
        // The hand animation view belongs to the activity layout, not to this fragment's view;
        // onStop hides it.
        mLottieAnimationView = requireActivity().findViewById(R.id.ivCardSwiper)
        mDestituteList = destituteListViewModel.mAllDestitutes.value ?: listOf()
        setupIntentParams()
        if(container != null) mContainer = container
        return inflater.inflate(R.layout.details_fragment, container, false)
    }

    /**
     * True from onAttach until onDestroyView.
     */
    private var mViewAttached = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewAttached = true
    }

    /**
     * Shows the loader until the delayed hide in onActivityCreated. It also loads the wave page
     * into the wave view with JavaScript turned on, so that page can run its script.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        mDetailsLoader = view.findViewById(R.id.details_loader)
        mDetailsLoader.visibility = View.VISIBLE
        requireView().findViewById<WebView>(R.id.details_item_wave_wv)?.settings?.javaScriptEnabled = true
        htmlTemplateWave = loadHtmlTemplate("voicewave.html")
        requireView().findViewById<WebView>(R.id.details_item_wave_wv)?.loadDataWithBaseURL("https://fund.example/", htmlTemplateWave, "text/html", null, null)
    }



    override fun onDestroyView() {
        super.onDestroyView()
        mViewAttached = false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.reset_app_item).isVisible = true
        menu.findItem(R.id.reset_app_item)?.isVisible = true
    }

    /**
     * Resets the toolbar title, hides the hand animation and records in the shared singleton that
     * the animation was shown.
     */
    override fun onStop() {
        super.onStop()
        activity
        mToolbar.title = "Дети"
        hideAnimation()
    }

    /**
     * Reads the "positionInList" and "mDestituteListIds" arguments; a missing argument gives 0 or
     * an empty array.
     */
    private fun setupIntentParams() {
        destituteIndexInList = arguments?.getInt("positionInList") ?: 0
        destituteIdsList = arguments?.getIntArray("mDestituteListIds") ?: intArrayOf()
        updateDestituteId()
    }

    /**
     * An index outside the id array is caught and logged, and mDestituteId keeps its previous
     * value, which is 0 on first use.
     */
    private fun updateDestituteId() {
        try {
            mDestituteId = destituteIdsList[destituteIndexInList]
        } catch(e: Exception) {
            Bugfender.w("DETAILS", "updateDestituteId: " + e.localizedMessage)
            Log.e(TAG, e.localizedMessage ?: "in updateDestituteId, Array out of bounds")

        }
    }

    /**
     * Shows a message that stays until dismissed. Its retry action rebinds only the page at the
     * given position, which makes that page load again.
     */
    fun onHandleError(error: Throwable?, position: Int) {
        val anchorView = activity?.findViewById<SpeedDialView>(R.id.main_fab)
        // A missing error message leaves the text empty beside the retry action.
        Snackbar.make(anchorView as View, error?.localizedMessage.orEmpty(), Snackbar.LENGTH_INDEFINITE)
            .setAction("ПОВТОР") {
                mViewPager2?.adapter?.notifyItemChanged(position)
            }
            .setAnchorView(anchorView)
            .show()
    }

    private fun hideAnimation() {
        mLottieAnimationView.visibility = View.INVISIBLE
        TempDataSingleton.handAnimationShown = true
    }

    /**
     * Shows a message that stays until dismissed, with an action that opens the settings screen
     * through the main navigation controller.
     */
    public fun showWifiDisabledSnackbar() {
        val anchorView = activity?.findViewById<SpeedDialView>(R.id.main_fab)
        Snackbar.make(anchorView as View, R.string.snack_enable_wifi, Snackbar.LENGTH_INDEFINITE)
            .setAnchorView(anchorView)
            .setAction("ПЕРЕЙТИ") {
                val manager = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                manager.navigate(R.id.settings_fragment)
            }
            .show()
    }
}
