package org.valtevan.mobileapp.android.model

import androidx.room.Dao

/**
 * Declares no queries, and ValtevanDatabase exposes no accessor for it.
 */
@Dao
interface GroupDao {
}
