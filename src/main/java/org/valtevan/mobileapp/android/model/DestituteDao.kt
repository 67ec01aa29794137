/*
 * Room access to Destitute: inserts replace rows on conflict, loadDestitute looks up by
 * destituteId rather than the row id, and updateAudioData changes only two columns.
 */
package org.valtevan.mobileapp.android.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DestituteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDestitutes(vararg destitutes: Destitute)

    @Query("SELECT * FROM Destitute WHERE destituteId=:destituteId")
    fun loadDestitute(destituteId: Int): Destitute

    @Query("DELETE FROM destitute")
    fun deleteAll()

    @Query("UPDATE destitute SET audioURL=:audioURL, tickPrice=:tickPrice WHERE destituteId=:destituteId")
    fun updateAudioData(audioURL: String, tickPrice: Int, destituteId: Int)

}
