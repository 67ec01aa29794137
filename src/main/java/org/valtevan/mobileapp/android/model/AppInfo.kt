/*
 * A Room entity that stores one named value per row; the unique index on name allows only one row
 * per name.
 */
package org.valtevan.mobileapp.android.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(indices = arrayOf(Index(value = ["name"], unique = true)))
data class AppInfo(
    @PrimaryKey val id: Int?,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "value") val value: String?
)
