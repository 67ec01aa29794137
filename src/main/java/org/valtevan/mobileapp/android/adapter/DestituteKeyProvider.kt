/*
 * Uses Destitute items themselves as selection keys, converting between keys and positions through
 * the adapter's shown list, with SCOPE_CACHED limiting lookups to cached rows.
 */
package org.valtevan.mobileapp.android.adapter

import androidx.recyclerview.selection.ItemKeyProvider

import org.valtevan.mobileapp.android.model.Destitute

class DestituteKeyProvider(private val destituteCellAdapter: DestituteCellAdapter) : ItemKeyProvider<Destitute>(SCOPE_CACHED) {

    override fun getKey(position: Int): Destitute {
        return destituteCellAdapter.getItem(position)
    }

    override fun getPosition(key: Destitute): Int {
        return destituteCellAdapter.getPosition(key)
    }

}
