/*
 * Binds a list of Destitute items to three row layouts, filters them by name and draws their
 * selection state. The constructor list is kept as the full list, while mDestituteList holds what
 * is shown; the filter replaces mDestituteList and then notifies the view. Rows read selection
 * from mSelectionChecker and draw it only when mTracker is set. The combined row fetches programs
 * through ValtevanApiClient, and the callbacks receive the holder that made the request.
 * DestituteKeyProvider and DestituteDetailsLookup read items and positions back through getItem,
 * getPosition and CompositeViewHolder.getItemDetails.
 */
package org.valtevan.mobileapp.android.adapter

import android.content.Context
import android.icu.text.DecimalFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import java.text.NumberFormat
import java.util.Locale
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.SelectionChecker
import org.valtevan.mobileapp.android.model.Destitute
import org.valtevan.mobileapp.android.network.Valtevan.ValtevanApiClient
import org.valtevan.mobileapp.android.network.Valtevan.response.programs.ProgramsItemResponse
import org.valtevan.mobileapp.android.network.Valtevan.response.programs.ProgramsResponse
import org.valtevan.mobileapp.android.screens.destitutes.DestituteListFragment
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class DestituteCellAdapter(destituteList: List<Destitute>,
                           private val mParentObj: DestituteListFragment) : RecyclerView.Adapter<DestituteCellAdapter.CompositeViewHolder>(), Filterable {

    private var mContext: Context? = null
    private var mProgramItems: List<ProgramsItemResponse>? = null

    var mSelectionChecker: SelectionChecker? = null
    var mTracker: SelectionTracker<Destitute>? = null

    /**
     * The shown list starts as the very same object as mDestituteListAll, and getItemViewType
     * compares the two by identity.
     */
    var mDestituteList = destituteList
    /**
     * The full list that every search filters from; it is never reassigned.
     */
    val mDestituteListAll = destituteList

    /**
     * A number format for the Russian locale, used to render notEnoughMoney in each row before the
     * ruble sign.
     */
    private val mDecimalFormat: NumberFormat
    init {
        mDecimalFormat = NumberFormat.getInstance(Locale("ru"))
        if (mDecimalFormat is DecimalFormat) {
            mDecimalFormat.isDecimalSeparatorAlwaysShown = true
            mDecimalFormat.groupingSize = 3
        }
    }

    fun getItem(position: Int): Destitute {
        return mDestituteList[position]
    }

    /**
     * A linear search by equals; it returns -1 when the key is not in the shown list, for example
     * after a filter has removed it.
     */
    fun getPosition(key: Destitute): Int {
        mDestituteList.forEachIndexed { index, destitute ->
            if (destitute == key) {
                return index
            }
        }

        return -1
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            /**
             * One FilterResults object is reused across calls: performFiltering stores the list
             * into it and publishResults reads the list back from it.
             */
            private val filterResults = object : Filter.FilterResults() {}

            override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {

                // An empty query restores the full list object itself, so getItemViewType sees the
                // identity again and brings back the combined row.
                filterResults.values = if (constraint.toString().isEmpty()) {
                    mDestituteListAll
                } else {
                    // match the search string against the start of the first or second word of the name
                    mDestituteListAll.filter { destitute: Destitute ->
                        val searchString = constraint.toString().lowercase(Locale.ROOT).trim()
                        // Names are lowercased and split on single spaces. For example, "Anna
                        // Ivanova" with the query " Iv" trims to "iv" and matches the second word
                        // "ivanova", while "ova" matches neither word. A null childName excludes
                        // the item.
                        val destitute = destitute.childName?.lowercase(Locale.ROOT)?.split(" ", ignoreCase = true)
                        destitute?.get(0)?.startsWith(searchString, true) ?: false ||
                                destitute?.getOrNull(1)?.startsWith(searchString, true) ?: false
                    }
                }

                return filterResults
            }


            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) {
                mDestituteList = listOf()
                mDestituteList = filterResults.values as List<Destitute>
                // Every row is redrawn, because both the shown list and the view type at position
                // 3 can change together.
                notifyDataSetChanged()
            }

        }
    }

    /**
     * Position 3 of the whole (unfiltered) list uses the combined layout with the programs, whatever
     * its item. Other rows use the big layout when their template is not "Default".
     */
    override fun getItemViewType(position: Int): Int {
        // For example, in the unfiltered list position 3 gives 2 even with a "Default" template.
        // After a non-empty search, position 3 gives 0 with a "Default" template and 1 with any
        // other template.
        return if (position == 3 && mDestituteList === mDestituteListAll) {
            2
        } else if (mDestituteList[position].template != "Default") {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, @Suppress("UNUSED_PARAMETER")viewType: Int): CompositeViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val layoutId = when (viewType) {
            1 -> R.layout.destitute_row_big
            2 -> R.layout.destitute_row_combined
            else -> R.layout.destitute_row
        }
        val view = inflater.inflate(layoutId, parent, false)
        // The context is cached here for the checkmark drawables and the programs layout manager;
        // it stays null until the first holder is created.
        mContext = parent.context
        return CompositeViewHolder(view, viewType)
    }

    override fun getItemCount(): Int {
        return mDestituteList.size
    }

    override fun onBindViewHolder(holderComposite: CompositeViewHolder, position: Int) {

        val destitute = mDestituteList[position]
        // Without a checker, every row is treated as unselected.
        val selected = mSelectionChecker?.isSelected(destitute) ?: false

        holderComposite.itemView.setOnClickListener {
            Log.d("zzz", "** * clicked in destitute viewholder! $destitute")

           mParentObj.navigateToDetails(destitute.destituteId)
        }
        // Selection visuals are applied only once a tracker is attached. The tinted background
        // goes on the cover image when the layout has one, and otherwise on the whole row.
        if (mTracker != null) {
            holderComposite.itemView.isActivated = selected
            val targetView: View = holderComposite.mCover ?: holderComposite.itemView
            if (selected) {
                targetView.setBackgroundResource(R.color.material_gray_400)
                if (mContext != null) {
                    holderComposite.mCheckmark.setImageDrawable(
                        ContextCompat.getDrawable(mContext!!, R.drawable.ic_check_circle_green_24dp)
                    )
                }
            } else {
                targetView.setBackgroundResource(R.color.colorBackground)
                if (mContext != null) {
                    holderComposite.mCheckmark.setImageDrawable(
                        ContextCompat.getDrawable(mContext!!, R.drawable.ic_empty_circle_white_24dp)
                    )
                }
            }
        }
        // The audio icon is made INVISIBLE rather than GONE, so the row keeps the same space
        // either way.
        holderComposite.mDynamicIco.visibility = if (destitute.hasAudio == 1)
            View.VISIBLE else View.INVISIBLE
        holderComposite.mDestituteName.text = destitute.childName
        holderComposite.mDiagnosis.text = destitute.letterTitle
        val notEnoughMoneyText = "${mDecimalFormat.format(destitute.notEnoughMoney)} ₽"
        holderComposite.mNotEnoughMoney.text = notEnoughMoneyText

        // A fresh spinner is built for each bind and serves as Glide's placeholder until the image
        // loads.
        val circularProgressDrawable = CircularProgressDrawable(holderComposite.itemView.context)
        circularProgressDrawable.strokeWidth = 5f
        circularProgressDrawable.centerRadius = 30f
        circularProgressDrawable.start()

        Glide.with(holderComposite.itemView).load(destitute.image400X400Url).centerCrop()
            .placeholder(circularProgressDrawable).into(holderComposite.mImage)

        // Only layouts that contain a programs list reach this call, and the pager indicator is
        // asserted to be present in the same layout.
        holderComposite.mProgramsRecycler?.let { setupProgramsRecyclerView(holderComposite, it, holderComposite.mPager!!) }
    }

    private fun handleProgramsSuccess(programsResponse: ProgramsResponse,
                                      holderComposite: DestituteCellAdapter.CompositeViewHolder) {

        Log.d("zzz", "handleProgramsSuccess")

        holderComposite.mProgramsProgress?.visibility = View.GONE

        val recyclerView = holderComposite.mProgramsRecycler
        // The adapter and the pager are set up only the first time for a given recycler; later
        // responses for a holder that already has an adapter only hide the spinner. If the
        // response has no items, the adapter stays null but the pager is still attached.
        if (recyclerView?.adapter == null) {
            if (recyclerView != null) {
                recyclerView.adapter = programsResponse.items?.let { ProgramCellAdapter(it, mParentObj) }
            }
            holderComposite.mPager!!.attachToRecyclerView(recyclerView!!)
        }
    }

    private fun handleProgramsError(throwable: Throwable?,
                                    holderComposite: DestituteCellAdapter.CompositeViewHolder) {

        holderComposite.mProgramsProgress?.visibility = View.GONE
    }

    private fun setupProgramsRecyclerView(holderComposite: CompositeViewHolder,
                                          recyclerView: RecyclerView,
                                          mPager: ScrollingPagerIndicator) {

        // This runs only when the row has a pager indicator and mProgramItems is null. It shows
        // the spinner, requests the programs with the holder passed through to both callbacks, and
        // gives the list a horizontal layout manager.
        if (holderComposite.mPager != null && mProgramItems==null)
        {
            holderComposite.mProgramsProgress?.visibility = View.VISIBLE
            val valtevanApiClient = ValtevanApiClient()
            valtevanApiClient.getPrograms(
                ::handleProgramsSuccess,
                ::handleProgramsError,
                holderComposite
            )

            val horizontalLayoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            recyclerView.layoutManager = horizontalLayoutManager

        }

    }

    /**
     * Ids are positions, so the id of an item changes whenever filtering shifts it within the
     * shown list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class CompositeViewHolder(view: View, @Suppress("UNUSED_PARAMETER")viewType: Int) : RecyclerView.ViewHolder(view) {

        /**
         * The non-null views below are looked up in every layout; the nullable ones use a safe
         * cast and are null in layouts that lack them.
         */
        internal val mCover: ImageView?
        internal val mDestituteName: TextView = view.findViewById(R.id.destitute_name)
        internal val mDiagnosis: TextView = view.findViewById(R.id.destitute_diagnosis)
        internal val mNotEnoughMoney: TextView = view.findViewById(R.id.destitute_not_enough_money)
        internal val mImage: ImageView = view.findViewById(R.id.destitute_mImage)
        internal val mCheckmark: ImageView = view.findViewById(R.id.destitute_checkmark)
        internal val mDynamicIco: ImageView = view.findViewById(R.id.destitute_dynamic_ico)

        internal val mProgramsRecycler: RecyclerView?
        internal val mProgramsProgress: ProgressBar?
        internal val mPager: ScrollingPagerIndicator?

        init {
            mCover = view.findViewById<View>(R.id.destitute_cover) as? ImageView
            mProgramsRecycler = view.findViewById<View>(R.id.programs_recycler) as? RecyclerView
            mProgramsProgress = view.findViewById<View>(R.id.programs_progress) as? ProgressBar
            mPager = view.findViewById<View>(R.id.dots_indicator) as? ScrollingPagerIndicator

        }

        /**
         * Pairs adapterPosition with the item at that index of the shown list;
         * DestituteDetailsLookup calls this for the row under a touch.
         */
        fun getItemDetails(): DestituteDetails
                = DestituteDetails(adapterPosition, mDestituteList[adapterPosition])

    }

    companion object {
        private val TAG: String = javaClass.simpleName
    }
}
