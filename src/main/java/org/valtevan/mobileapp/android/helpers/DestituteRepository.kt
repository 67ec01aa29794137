/*
 * Clears or bulk-inserts Destitute rows through the database DAO; with no database or DAO, both
 * calls do nothing.
 */
package org.valtevan.mobileapp.android.helpers

import android.app.Application
import android.util.Log

import org.valtevan.mobileapp.android.model.Destitute
import org.valtevan.mobileapp.android.model.DestituteDao
import org.valtevan.mobileapp.android.model.ValtevanDatabase

class DestituteRepository(application: Application) {
    private val db: ValtevanDatabase? = ValtevanDatabase.getInstance(application)
    private var mDestituteDao: DestituteDao? = db?.destituteDao()

    fun clearDB() {
        mDestituteDao?.deleteAll()
    }

    fun insert(dbDestituteList: List<Destitute>?) {
        // Each row is its own insert call; a null list inserts nothing, yet the log line below
        // still runs.
        for(elem in dbDestituteList.orEmpty()) {
            mDestituteDao?.insertDestitutes(elem)
        }
        Log.i("zzz", "****** *** * * * * * * *** Insertion completed")
    }
}
