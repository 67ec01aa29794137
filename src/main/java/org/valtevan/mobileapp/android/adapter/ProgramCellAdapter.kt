/*
 * Shows program cards for DestituteListFragment. Each row gets the program's name, its
 * description, and an image loaded by Glide with a spinning placeholder. It also gets a hand logo
 * whose visibility depends on the group id. A tap passes the program's details URL and name to the
 * fragment for navigation, and does nothing when the URL is null. The context captured when
 * holders are created gates the image load.
 */
package org.valtevan.mobileapp.android.adapter

import android.content.Context
import android.icu.text.DecimalFormat
import android.icu.text.NumberFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import java.util.Locale
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.network.Valtevan.response.programs.ProgramsItemResponse
import org.valtevan.mobileapp.android.screens.destitutes.DestituteListFragment

class ProgramCellAdapter(itemsList: List<ProgramsItemResponse>, parentObj: DestituteListFragment): RecyclerView.Adapter<ProgramCellAdapter.ViewHolder>() {

    private var mItemsList = itemsList
    private val mParentObj = parentObj
    private val mDecimalFormat: NumberFormat
    private var mContext: Context? = null
    private var mViewHolder: ViewHolder? = null

    init {
        val df = NumberFormat.getInstance(Locale("ru"))
        if (df is DecimalFormat) {
            df.isDecimalSeparatorAlwaysShown = false
            df.groupingSize = 3
            mDecimalFormat = df
        } else {
            mDecimalFormat = df
        }
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        internal val mLogoHand = view.findViewById(R.id.program_logo_hand) as ImageView
        internal val mImage = view.findViewById(R.id.iv_program) as ImageView
        internal val mTitle = view.findViewById(R.id.tv_program_title) as TextView
        internal val mSubtitle = view.findViewById(R.id.tv_program_subtitle) as TextView
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramCellAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.program_cell, parent, false)
        // The context is kept for the image load in onBindViewHolder, which skips loading while it
        // is null.
        mContext = parent.context
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mItemsList.size
    }

    override fun onBindViewHolder(holder: ProgramCellAdapter.ViewHolder, position: Int) {
        mViewHolder = holder
        val item = mItemsList[position]
        holder.mTitle.text = item.name
        holder.mSubtitle.text = item.description

        // Without a context no image request is made, and the ImageView keeps whatever it showed
        // before.
        if (mContext != null) {
            val progressDrawable = CircularProgressDrawable(mContext!!)
            progressDrawable.strokeWidth = 5f
            progressDrawable.centerRadius = 30f
            progressDrawable.start()
            // Glide is tied to the captured context rather than to the row view, so its requests
            // follow that context's lifecycle.
            Glide.with(mContext!!)
                .load(item.imageUrl)
                .placeholder(progressDrawable)
                .into(holder.mImage)
        }

        // Both branches set visibility because holders are reused. INVISIBLE keeps the logo's
        // space in the layout, unlike GONE.
        if (item.groupId == 26 ||
            item.groupId == 69) {
            holder.mLogoHand.visibility = View.INVISIBLE
        } else {
            holder.mLogoHand.visibility = View.VISIBLE
        }

        // Each bind sets a new listener that captures this item, replacing the one left from the
        // holder's previous item.
        holder.itemView.setOnClickListener {
            Log.d("zzz", "click program ${item.detailsUrl}!")
            item.detailsUrl?.let { url -> mParentObj.navigateToProgram(url, item.name) }
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
    }

}
