/*
 * Shows the list of Destitute records fetched through ValtevanApiClient and lets the user select
 * items in it with a RecyclerView SelectionTracker. The tracker is kept in TempDataSingleton and
 * is shared with MainActivity, which updates its selection controls. Setup runs in order:
 * onViewCreated prepares the RecyclerView, and the first onResume starts the fetch. The response
 * handler refills the list, hands it to the activity-scoped view model and builds the adapter and
 * tracker. Later resumes rebind the adapter and carry the existing selection over to a new
 * tracker. Every lifecycle step returns early when the host is QRScannerActivity.
 */
package org.valtevan.mobileapp.android.screens.destitutes

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.selection.MutableSelection
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bugfender.sdk.Bugfender
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.leinardi.android.speeddial.SpeedDialView
import io.reactivex.disposables.CompositeDisposable
import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.QRScannerActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.SelectionChecker
import org.valtevan.mobileapp.android.adapter.DestituteCellAdapter
import org.valtevan.mobileapp.android.adapter.DestituteDetailsLookup
import org.valtevan.mobileapp.android.adapter.DestituteKeyProvider
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.helpers.Util
import org.valtevan.mobileapp.android.model.Destitute
import org.valtevan.mobileapp.android.network.Valtevan.ValtevanApiClient
import org.valtevan.mobileapp.android.network.Valtevan.response.destitutes.DestitutesResponse
import org.valtevan.mobileapp.android.viewmodels.DestituteListViewModel

class DestituteListFragment : Fragment() {
    /**
     * Set only by a successful response, and never reset. onResume uses it to choose between
     * fetching again and only rebinding.
     */
    private var mIsLoaded = false
    private lateinit var mNavController: NavController
    private var mCompositeDisposable: CompositeDisposable? = null
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: DestituteCellAdapter? = null
    /**
     * Filled from the view model's LiveData, not from mDbDestituteList. navigateToDetails sends
     * these ids to the details screen.
     */
    private var mDestituteListIds: List<Int>? = null
    /**
     * Scoped to the activity, so the view model outlives this fragment's view. The cast to
     * MainActivity is first reached in onActivityCreated, after the QRScannerActivity check.
     */
    private val mDestituteListViewModel by lazy {
        val activity = activity as MainActivity
        ViewModelProvider(activity).get(DestituteListViewModel::class.java)
    }

    /**
     * One list object is passed to the adapter and refilled in place, so the adapter keeps the
     * same reference across reloads.
     */
    private val mDbDestituteList = mutableListOf<Destitute>()
    private val rfClient = ValtevanApiClient()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity?.findViewById<View>(R.id.sign) as ImageView).visibility = View.INVISIBLE
        return inflater.inflate(R.layout.destitute_list_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A QRScannerActivity host leaves before any MainActivity cast below.
        if (activity is QRScannerActivity)
            return

        val mainActivity = activity as MainActivity

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again for a new one.
        mDestituteListViewModel.mAllDestitutes.observe(
            viewLifecycleOwner
        ) { destitutes ->
            mDestituteListIds = destitutes.map { d -> d.destituteId }
        }
        (mainActivity.findViewById<View>(R.id.toolbar) as MaterialToolbar).let {
            it.title = mainActivity.getString(R.string.menu__destitute_list)
            it.subtitle = null
        }
        mainActivity.setMSharingEnabled(false)
        mainActivity.setMSearchEnabled(true)
        mainActivity.setMFabEnabled(true)
        mainActivity.findViewById<ImageButton>(R.id.main_fab_audio)?.visibility = View.INVISIBLE
        mainActivity.invalidateOptionsMenu()
        // Passes true only on a fresh creation, not when recreated from saved state.
        mainActivity.initSpeedDial(savedInstanceState == null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is QRScannerActivity)
            return
        (activity as MainActivity).turnOnSwipeRefresh()
        (activity as MainActivity).setupToolbarControls(false, false, true)
        mCompositeDisposable = CompositeDisposable()
        mNavController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        TempDataSingleton.logEvent("Список детей")
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // If the view is missing, mRecyclerView keeps its previous value.
        val mainView = view?.findViewById<RecyclerView>(R.id.destitute_recycler)
        if (mainView != null) {
            mRecyclerView = mainView
            mainView.setHasFixedSize(true)
            mainView.layoutManager = LinearLayoutManager(context)
        }
    }


    /**
     * Runs the same fetch as the first resume, including the network check.
     */
    fun refresh() {
        loadJSONDestituteList()
    }

    override fun onStart() {
        super.onStart()
        // Hides the spinner on each start. loadJSONDestituteList shows it again when a request
        // begins.
        requireView().findViewById<ProgressBar>(R.id.destitute_progress)?.visibility = View.GONE
    }

    /**
     * trackerAlreadyInitialized=true means the tracker in TempDataSingleton may hold a selection
     * that must move to the tracker built here.
     */
    private fun prepareRecyclerViewAndSelection(trackerAlreadyInitialized: Boolean) {
        // The adapter is created once, on first use, and reused after that.
        val adapter = mAdapter ?: DestituteCellAdapter(mDbDestituteList, this)
       mAdapter = adapter
        // A list that already shows the adapter keeps the tracker built on it: another tracker
        // would add its own touch listener and observer beside the old ones.
        val tracked = mRecyclerView?.adapter === adapter
        mRecyclerView?.adapter = adapter
        if (tracked)
            return
        TempDataSingleton.let { singleton ->
            if (singleton.selectionTracker != null) {
                Log.d("zzz", "BEFORE: hasSelection=${singleton.selectionTracker?.hasSelection()}, count: ${singleton.selectionTracker?.selection?.size()}")
            }
            // The !! is reached only when trackerAlreadyInitialized is true, which means a tracker
            // was built on an earlier call.
            if (trackerAlreadyInitialized && singleton.selectionTracker!!.hasSelection()) {
                // Carries the selection over. For example, with 3 items selected, the keys are
                // copied out and a new tracker replaces the singleton's. It is cleared, the
                // observer is attached, and the 3 keys are selected again. The observer is
                // attached before reselection, so MainActivity refreshes its controls for those 3
                // items.
                val selectionTmp = MutableSelection<Destitute>()
                singleton.selectionTracker?.copySelection(selectionTmp)
                initSelectionTracker()
                singleton.selectionTracker?.clearSelection()
                initSelectionObserver(singleton.selectionTracker!!)
                singleton.selectionTracker?.setItemsSelected(selectionTmp, true)
                initSelectionChecker(mAdapter!!)
                // Dropping pooled view holders makes every row bind again and read its state from
                // the new tracker.
                mRecyclerView?.recycledViewPool?.clear()
            } else {
                initSelectionTracker()
                initSelectionObserver(singleton.selectionTracker!!)
                initSelectionChecker(mAdapter!!)
                mRecyclerView?.recycledViewPool?.clear()
            }
            Log.d("zzz", "AFTER: hasSelection=${singleton.selectionTracker?.hasSelection()}, count: ${singleton.selectionTracker?.selection?.size()}")

            (activity as MainActivity).destituteListAdapter = adapter
        }


    }

    /**
     * Reads TempDataSingleton at call time, so the checker always asks whichever tracker is
     * current there.
     */
    private fun initSelectionChecker(adapter: DestituteCellAdapter) {
        adapter.mSelectionChecker = object : SelectionChecker {
            override fun isSelected(destitute: Destitute): Boolean {
                return TempDataSingleton.selectionTracker!!.isSelected(destitute)
            }
        }
    }

    /**
     * Every selection change makes MainActivity rebuild its selection controls.
     */
    private fun initSelectionObserver(tracker: SelectionTracker<Destitute>) {
        tracker.addObserver(object : SelectionTracker.SelectionObserver<Destitute>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()
                Log.d(
                    TAG,
                    "onSelectionChanged tracker.hasSelection = ${tracker.hasSelection()}"
                )
                (activity as MainActivity).setupSelectionControls()
            }
        })
    }

    private fun initSelectionTracker() {
        with(TempDataSingleton) {
            // Keys are Destitute objects taken from the adapter, stored as Parcelable, and any
            // item may be selected. Assigning the result replaces any earlier tracker in the
            // singleton.
            selectionTracker = SelectionTracker.Builder(
                "mySelection",
                mRecyclerView!!,
                DestituteKeyProvider(mAdapter!!),
                DestituteDetailsLookup(mRecyclerView!!),
                StorageStrategy.createParcelableStorage(Destitute::class.java)
            ).withSelectionPredicate(SelectionPredicates.createSelectAnything()).build()

            mRecyclerView!!.setOnClickListener {
                Log.d("zzz", "** * clicked outer!")
            }

            // The adapter gets the same tracker that the singleton and the selection checker use.
            mAdapter!!.mTracker = selectionTracker
        }
    }


    /**
     * Skipped when the view is gone, since the network callback can arrive after the view is
     * destroyed.
     */
    internal fun handleDestitutesListError(error: Throwable?) {
        if (view == null)
            return
        requireView().findViewById<ProgressBar>(R.id.destitute_progress)?.visibility = View.GONE
        (activity as? MainActivity)?.turnOffSwipeRefresh()

        val mainView = activity?.findViewById<SpeedDialView>(R.id.main_fab)!!
        // Falls back to toString() when there is no localized message. The retry action runs the
        // whole load again.
        Snackbar.make(mainView, error?.localizedMessage ?: error.toString(), Snackbar.LENGTH_SHORT)
            .setAnchorView(mainView)
            .setAction("ПОВТОР") {
                loadJSONDestituteList()
            }.show()
    }

    internal fun handleDestitutesListResponse(ds: DestitutesResponse) {
        if (view == null)
            return
        // Set before the list is filled, so later resumes only rebind.
        mIsLoaded = true
        requireView().findViewById<ProgressBar>(R.id.destitute_progress)?.visibility = View.GONE
        (activity as MainActivity).turnOffSwipeRefresh()

        // A response replaces the list, so a refresh shows each child once
        mDbDestituteList.clear()
        val listIterator = mDbDestituteList.listIterator()
        // Each add advances the cursor past the new item, so new items keep their response order.
        ds.data.items.forEach {
            listIterator.add(
                Destitute(
                    destituteId = it.id,
                    childName = it.childName,
                    image400X400Url = Uri.parse(it.image400X400Url),
                    letterDate = it.letterDate,
                    letterTitle = it.letterTitle,
                    notEnoughMoney = it.notEnoughMoney,
                    price = it.price,
                    template = it.template,
                    hasAudio = if (it.hasAudio) 1 else 0,
                    audioURL = null,
                    tickPrice = 11
                )
            )
        }
        // Hands the refilled list, in response order, to the view model.
        mDestituteListViewModel.insert(mDbDestituteList)
        // Passes false because a fresh list has no selection to carry over.
        prepareRecyclerViewAndSelection(false)
    }

    private fun loadJSONDestituteList() {
        // Without a usable network no request is made. A snackbar offers a way to the settings
        // screen instead.
        if (Util.canIUseCurrentNetwork) {
            requireView().findViewById<ProgressBar>(R.id.destitute_progress)?.visibility = View.VISIBLE
            // The result arrives through one of the two callbacks, each of which hides the spinner
            // again.
            rfClient.getDestitutesList(
                this::handleDestitutesListResponse,
                this::handleDestitutesListError
            )
        } else {
            showWifiDisabledSnackbar()
        }
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<ProgressBar>(R.id.destitute_progress).setEnabled(false)
        requireView().findViewById<ProgressBar>(R.id.destitute_progress)?.visibility = View.GONE
        // Runs only when a tracker has been built. Before the first response, the singleton may
        // hold none.
        with(TempDataSingleton) {
            Log.d("zzz", "save selection, size=${selectionTracker?.selection?.size()}")
            if (selectionTracker != null) {
                selectionTracker!!.onSaveInstanceState(Bundle())
            }
        }
    }

    fun navigateToProgram(url: String, title: String) {
        // Opens the URL in whatever app handles ACTION_VIEW. startActivity throws
        // ActivityNotFoundException if none does.
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }.also {
            startActivity(it)
        }
    }

    /**
     * Returns without navigating while the ids have not yet been observed.
     */
    fun navigateToDetails(currentId: Int?) {
        val bundle = Bundle()
        if (mDestituteListIds == null) {
            return
        }
        // Linear search for currentId. With ids [7, 12, 5], currentId 12 stops at index 1. An id
        // of 9 or null runs to the end, giving 3, which equals the size and becomes -1.
        var index = 0
        run breaking@{
            mDestituteListIds!!.forEach {
                if (currentId != null && it == currentId)
                    return@breaking
                index++
            }
        }
        if (index == mDestituteListIds!!.size) {
            index = -1
        }

        bundle.putInt("positionInList", index)
        bundle.putIntArray("mDestituteListIds", mDestituteListIds!!.toIntArray())

        // Navigation failures are logged to Logcat and Bugfender, and are not rethrown.
        try {
            mNavController.navigate(
                R.id.destituteDetailsFragment,
                bundle
            )
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage ?: "navigation exception")
            Bugfender.e("DESTITUTE_LIST", e.localizedMessage)
        }

    }

    override fun onResume() {
        super.onResume()
        // Logged on each resume, before the host check, so QRScannerActivity resumes are recorded
        // too.
        Bugfender.i("DESTITUTE_LIST", "Resumed ${this::class.java.simpleName}")
        if (activity is QRScannerActivity)
            return
        // The first resume fetches data. Later resumes rebind the adapter and, for a new view,
        // carry the current selection over to a new tracker.
        if (!mIsLoaded)
            loadJSONDestituteList()
        else
            prepareRecyclerViewAndSelection(trackerAlreadyInitialized = true)

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs only when a tracker already exists in the singleton.
        if (TempDataSingleton.selectionTracker != null) {
            Log.d("zzz", "restore selection")
            TempDataSingleton.selectionTracker!!.onRestoreInstanceState(Bundle())
            Log.d("zzz", "... size=${TempDataSingleton.selectionTracker!!.selection.size()}")

        }

    }

    private fun showWifiDisabledSnackbar() {
        val mainView = activity?.findViewById<SpeedDialView>(R.id.main_fab)!!
        // Indefinite, so it stays until the user takes the action or dismisses it. The action
        // opens the settings destination.
        Snackbar.make(mainView, R.string.snack_enable_wifi, Snackbar.LENGTH_INDEFINITE)
            .setAnchorView(mainView)
            .setAction("ПЕРЕЙТИ") {
                mNavController.navigate(R.id.settings_fragment)
            }.show()
    }

    companion object {
        val TAG = this::class.java.simpleName
    }
}
