/*
 * Shows a fixed list of StatisticalYear records in a RecyclerView, one statistics_row per year.
 * RecyclerView calls onCreateViewHolder to inflate a row and cache its two TextViews in a
 * ViewHolder, then onBindViewHolder to fill those cached views from the record at that position.
 * getItemCount limits the positions to the size of the list.
 */
package org.valtevan.mobileapp.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.helpers.Util
import org.valtevan.mobileapp.android.network.Valtevan.response.donations.StatisticalYear

class StatisticsCellAdapter(yearsList: List<StatisticalYear>) : RecyclerView.Adapter<StatisticsCellAdapter.ViewHolder>() {
    /**
     * The list is set only in the constructor, so showing other data needs a new adapter.
     */
    private var mYearsList: List<StatisticalYear> = yearsList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val statViewHolder = inflater.inflate(R.layout.statistics_row, parent, false)
        return ViewHolder(statViewHolder)
    }

    override fun getItemCount(): Int {
        return mYearsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val curYear = mYearsList[position]

        holder.mYear.text = curYear.year.toString()
        holder.mSum.text = Util.IntToFormattedString(curYear.summary)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val mYear: TextView = view.findViewById(R.id.statistics_row_year)
        internal val mSum: TextView = view.findViewById(R.id.statistics_row_sum)
    }
}
