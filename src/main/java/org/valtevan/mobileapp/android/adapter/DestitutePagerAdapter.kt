/*
 * A pager adapter that shows one card per child and fills each card from a cached details response
 * or a network request. Binding a page records which holder belongs to which child id, then either
 * fills the card at once from the parent fragment's mMap or asks the API client for the details.
 * On success the response is cached in mMap and the card is filled, so later binds of that child
 * need no request. fillCard builds the letter HTML from the template, loads it into the WebView,
 * sets the image and wires the selection toggle. Separately, onPageSelected pushes the visible
 * page's audio button state, share data and current payable into the activity, the parent fragment
 * and TempDataSingleton.
 */
package org.valtevan.mobileapp.android.adapter

import android.content.Context
import android.icu.text.DecimalFormat
import android.icu.text.NumberFormat
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bugfender.sdk.Bugfender
import com.bumptech.glide.Glide

import java.util.Locale

import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.helpers.DetailsShare
import org.valtevan.mobileapp.android.helpers.ValtevanEntity
import org.valtevan.mobileapp.android.helpers.ValtevanEntityType
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.helpers.Util
import org.valtevan.mobileapp.android.model.Destitute
import org.valtevan.mobileapp.android.network.Valtevan.ValtevanApiClient
import org.valtevan.mobileapp.android.network.Valtevan.response.destitutes.DestituteAudioDataResponse
import org.valtevan.mobileapp.android.network.Valtevan.response.destitutes.DestituteResponse
import org.valtevan.mobileapp.android.network.Valtevan.response.destitutes.DoctorResponse
import org.valtevan.mobileapp.android.screens.destitutes.DetailsFragment

/**
 * The html template is filled by String.format with six values in this order: letter body, doctor
 * image URL, doctor name, position, office name and doctor comment.
 */
class DestitutePagerAdapter(
    destituteList: List<Destitute>,
    idx: Int,
    html: String,
    parentFragment: DetailsFragment,
    mainActivity: MainActivity,
    navController: NavController
) : RecyclerView.Adapter<DestitutePagerAdapter.ViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder is
     * inflated; checkmark updates are skipped while it is null.
     */
    private var mContext: Context? = null
    /**
     * Holds the holder from the most recent bind, which getDestitute uses right away. Answers that
     * arrive later go to the holder bound to their child (mHolders).
     */
    private lateinit var mViewHolder: ViewHolder
    /**
     * Keyed by child id. Each holder sits under at most one key because onBindViewHolder drops its
     * old entry first. A response for a child whose page was recycled finds no entry, and fillCard
     * ignores it.
     */
    private val mHolders = mutableMapOf<Int, ViewHolder>()

    private val mActivity = mainActivity
    private val mNavController = navController
    private val mDestituteList = destituteList
    private val rfClient = ValtevanApiClient()
    /**
     * Overwritten on every bind; getDestitute captures the value at request time for its
     * error report.
     */
    private var mCurrentPosition = idx
    private val mHtmlTemplate = html
    private val mParentFragment = parentFragment
    /**
     * Set only by onPageSelected; fillCard reads it for the share URL, so that URL tracks the
     * selected page rather than the card being filled.
     */
    private var mSelectedDestituteId: Int? = null
    private var mSelectedDestituteName: String? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val mCheckmark: ImageView = view.findViewById(R.id.main_details_item_checkmark)
        internal val mChildName: TextView = view.findViewById(R.id.main_title)
        internal val mDiagnosis: TextView = view.findViewById(R.id.main_subtitle)
        internal val mImage: ImageView = view.findViewById(R.id.card_image)
        internal val mProgress: ProgressBar = view.findViewById(R.id.details_progress)
        internal val mWebView: WebView = view.findViewById(R.id.details_web_view)
        internal val mExtInfo: TextView = view.findViewById(R.id.main_details_item_extinfo)
        internal val mNotEnoughMoney: TextView = view.findViewById(R.id.main_details_item_notenoughmoney)

        init {
            // Set once per holder because the inflated WebView is reused across binds.
            mWebView.settings.javaScriptEnabled = true
        }
    }

    /**
     * Russian-locale formatting groups the integer part in threes with the locale's separator, and
     * drops the decimal separator for whole numbers; the amount gets a ₽ suffix in
     * onBindViewHolder.
     */
    private val mDecimalFormat = NumberFormat.getInstance(Locale("ru")).apply {
        if (this is DecimalFormat) {
            isDecimalSeparatorAlwaysShown = false
            groupingSize = 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.details_item, parent, false)
        mContext = parent.context
        return ViewHolder(view)
    }

    override fun getItemCount() = mDestituteList.size

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        Log.d("zzz", "** * DETACH VIEW FROM WINDOW")
    }

    fun onPageSelected(position: Int) {
        // Runs each time a page becomes the one on screen, so the audio button, share data and
        // current payable always follow it rather than a neighbour laid out beside it.
        val item = mDestituteList[position]
        mSelectedDestituteId = mDestituteList[position].destituteId
        val hasAudio = mDestituteList[position].hasAudio
        mSelectedDestituteName = mDestituteList[position].childName
        mParentFragment.mCurrentPositionFromAdapter = position
        TempDataSingleton.fromAudio = false

        if (hasAudio == 1) {
            mActivity.findViewById<ImageButton>(R.id.main_fab_audio).visibility = View.VISIBLE
            mActivity.findViewById<ImageButton>(R.id.main_fab_audio).bringToFront()
        } else
            mActivity.findViewById<ImageButton>(R.id.main_fab_audio).visibility = View.INVISIBLE
        Log.i(
            "zzz", "** * set audio fab visible=${mActivity.findViewById<ImageButton>(R.id.main_fab_audio).visibility == View.VISIBLE}" +
                    " hasAudio=$hasAudio for $mSelectedDestituteName"
        )

        // Posted so the scroll reset runs after the new page has been laid out, not before.
        mActivity.findViewById<NestedScrollView>(R.id.nestedScrollView2).post {
            mActivity.findViewById<NestedScrollView>(R.id.nestedScrollView2).scrollTo(0, 0)
        }

        // The share URL is empty until the child's response is cached; fillCard overwrites it once
        // the details arrive.
        mParentFragment.mShareData = DetailsShare(
            item.childName,
            item.letterTitle,
            mSelectedDestituteId?.let {
                mParentFragment.mMap[it]?.letterUrl ?: ""
            } ?: ""
        )
        Log.i("zzz", mParentFragment.mShareData.toString())

        // Built from the list item, not the response, so it is available before the details load.
        TempDataSingleton.currentPayable = ValtevanEntity(
            item.destituteId,
            item.childName ?: "",
            "Организация лечения (${item.childName})",
            ValtevanEntityType.DESTITUTE,
            0,
            item.notEnoughMoney,
            item.price,
            null,
            null,
            null
        )

    }


    /**
     * The order matters here: the holder must be registered in mHolders before fillCard or
     * getDestitute run, because both find the card by child id. If the id is null, neither branch
     * runs and only the text fields are set.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mViewHolder = holder
        mCurrentPosition = position
        val destitute = mDestituteList[position]
        // values.remove drops the entry that still points at this recycled holder, so a late
        // answer for its previous child cannot overwrite the new card.
        mHolders.values.remove(holder)
        mHolders[destitute.destituteId] = holder
        if (mParentFragment.mMap.containsKey(destitute.destituteId)) {
            destitute.destituteId?.let { fillCard(it, mActivity, mNavController) }
        } else
            destitute.destituteId?.let { getDestitute(it) }

        holder.mChildName.text = destitute.childName
        holder.mDiagnosis.text = destitute.letterTitle
        holder.mNotEnoughMoney.text = "${mDecimalFormat.format(mDestituteList[position].notEnoughMoney)} ₽"


        // A click on the image calls notifyItemChanged, which rebinds the card and redraws this
        // checkmark.
        if (TempDataSingleton.selectionTracker?.isSelected(destitute) == true) {
            mContext?.let {
                holder.mCheckmark.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_check_circle_green_24dp))
            }
        } else {
            mContext?.let {
                holder.mCheckmark.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_empty_circle_white_24dp))
            }
        }
    }

    /**
     * Uses mViewHolder, the holder from the bind that just happened, to show progress. The
     * position is copied before the call, so the error report names the requesting page even after
     * later binds change mCurrentPosition. Without a usable network it only shows the snackbar.
     */
    private fun getDestitute(id: Int) {
        if (Util.canIUseCurrentNetwork) {
            mViewHolder.mProgress.visibility = View.VISIBLE
            val position = mCurrentPosition
            rfClient.getDestitute(id.toString(), ::onDetailsLoadedSuccess) { t: Throwable ->
                mParentFragment.onHandleError(t, position)
            }
        } else {
            mParentFragment.showWifiDisabledSnackbar()
        }
    }

    private fun withHiddenChrome(uri: Uri): String =
        uri.buildUpon()
            .appendQueryParameter("hideHeader", "true")
            .appendQueryParameter("hideFooter", "true")
            .build()
            .toString()

    /**
     * Stops whatever the mapped WebView is loading, and stores the first audio entry's URL and
     * tick price. It then caches the response in mMap before fillCard reads it back by id.
     */
    private fun onDetailsLoadedSuccess(it: DestituteResponse) {
        mHolders[it.id]?.mWebView?.stopLoading()
        Log.i("zzz", "onDetailsLoadedSuccess ${it.id} ${it.childName}")
        if (it.audio?.isNotEmpty() == true) {
            val audioData: DestituteAudioDataResponse? = it.audio?.get(0)
            val tickPrice = audioData?.tickPrice!!
            val audioUrl = audioData.url
            mParentFragment.putDestituteAudioDataInDB(audioUrl, tickPrice, it.id)
        }
        mParentFragment.mMap[it.id] = it
        fillCard(it.id, mActivity, mNavController)
    }

    private fun fillCard(it: Int, activity: MainActivity, navController: NavController) {
        // The page may have been rebound to another child while its answer was on the way.
        val holder = mHolders[it] ?: return
        val currentMapElement = mParentFragment.mMap[it]
        Log.i("zzz", "fillCard for $it")
        val swipeLayout = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        swipeLayout?.isRefreshing = false
        // Only the first doctor and that doctor's first comment are shown; an empty list yields
        // null for either.
        val doctor: DoctorResponse? = currentMapElement?.doctors?.let { doctors ->
            if (doctors.isNotEmpty()) {
                doctors[0]
            } else {
                null
            }
        }
        val doctorComment: String? = doctor?.comments?.let {
            if (it.isNotEmpty()) {
                it[0]
            } else {
                null
            }
        }
        // Exceptions from formatting or view setup are logged, and the remaining steps in this
        // block are skipped.
        try {

            val html = String.format(
                mHtmlTemplate,
                currentMapElement?.letterBody,
                doctor?.doctorImageAbsoluteUrl,
                doctor?.name,
                doctor?.position,
                doctor?.fullOfficeName,
                doctorComment
            )

            // onPageFinished hides the spinner shown by getDestitute. On API 24 and later the
            // WebView calls the request overload, which opens links through Util.openExternal.
            // Older versions call the string overload, which loads the link inside the same
            // WebView instead. Both add the hide parameters.
            holder.mWebView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    holder.mProgress.visibility = View.GONE
                    super.onPageFinished(view, url)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    Util.openExternal(
                        navController,
                        withHiddenChrome(request.url)
                    )
                    return true
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    view.loadUrl(
                        withHiddenChrome(Uri.parse(url))
                    )
                    return true
                }
            }

            // Relative links and resources in the template resolve against this base URL.
            holder.mWebView.loadDataWithBaseURL(
                "https://charity.example/",
                html,
                "text/html",
                null,
                null
            )
            holder.mExtInfo.text = currentMapElement?.extInfo
            Log.i("zzz", "mSelectedDestituteId=$mSelectedDestituteId audioURL=${mSelectedDestituteId?.let { mParentFragment.mMap[it]?.audio } } letterUrl=${mSelectedDestituteId?.let { mParentFragment.mMap[it]?.letterUrl } }")
            mParentFragment.mShareData.url = mSelectedDestituteId?.let { mParentFragment.mMap[it]?.letterUrl }

            val drawableS = CircularProgressDrawable(mParentFragment.requireContext())
            drawableS.setStrokeWidth(5f)
            drawableS.setCenterRadius(30f)
            drawableS.start()
            Log.i("zzz", "load image ${currentMapElement?.image400X400Url}")
            Glide.with(mParentFragment)
                .load(currentMapElement?.image400X400Url)
                .centerCrop()
                .into(holder.mImage)
            holder.mImage.contentDescription = currentMapElement?.childName

            // select returns true when the item becomes newly selected; otherwise the item is
            // deselected, so each tap toggles it. The position is read at click time, so it
            // follows later moves of the holder. isMulti then reflects whether any selection
            // remains.
            holder.mImage.setOnClickListener {
                val item = mDestituteList[holder.adapterPosition]
                val selectionTracker = TempDataSingleton.selectionTracker
                if (selectionTracker?.select(item) == true) {
                    Log.d("zzz", "show checkmark")
                } else {
                    TempDataSingleton.selectionTracker?.deselect(item)
                    Log.d("zzz", "hide checkmark")
                }
                TempDataSingleton.isMulti = selectionTracker?.hasSelection() ?: false
                this.notifyItemChanged(holder.adapterPosition)
            }
        } catch (t: Exception) {
            Bugfender.e("DETAILS", "fillCard error: " + t.localizedMessage)
            Log.e("zzz", "fillCard error: " + t.localizedMessage)
        }

        // The payable logged here comes from the last onPageSelected, which need not be the card
        // just filled.
        Bugfender.i("DETAILS", "Экран ПП ${TempDataSingleton.currentPayable.title} ${TempDataSingleton.currentPayable.id}")
        TempDataSingleton.logEvent("Экран ПП ${TempDataSingleton.currentPayable.title} ${TempDataSingleton.currentPayable.id}")

    }

}
