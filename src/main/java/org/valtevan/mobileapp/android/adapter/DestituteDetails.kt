/*
 * Carries one row's adapter position and its Destitute, handing the selection library that
 * position and the Destitute itself as the selection key.
 */
package org.valtevan.mobileapp.android.adapter

import androidx.recyclerview.selection.ItemDetailsLookup

import org.valtevan.mobileapp.android.model.Destitute

data class DestituteDetails(
        private val position: Int,
        private val destitute: Destitute?) : ItemDetailsLookup.ItemDetails<Destitute>() {
    override fun getPosition(): Int {
        return position
    }

    override fun getSelectionKey(): Destitute? {
        return destitute
    }

}
