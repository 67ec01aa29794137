/*
 * Room access to AppInfo: loadAll emits the whole table as LiveData that re-emits on changes, and
 * deleteAppInfoValue returns the number of rows removed.
 */
package org.valtevan.mobileapp.android.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AppInfoDao {
    @Query("SELECT * FROM AppInfo")
    fun loadAll(): LiveData<List<AppInfo>>

    /**
     * REPLACE removes any row that clashes on id or on the unique name, then inserts this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateAppinfoValue(appInfoParameter: AppInfo)

    @Query("DELETE FROM appinfo WHERE name=:name")
    fun deleteAppInfoValue(name: String): Int
}
