package org.valtevan.mobileapp.android.model.converters

import android.net.Uri
import androidx.room.TypeConverter

class UriConverter {
    /**
     * Null and the stored text "null" yield null; any other string goes to Uri.parse.
     */
    @TypeConverter
    fun fromString(value: String?): Uri? =
        if (value == null || value == "null") null else Uri.parse(value)

    /**
     * A null uri yields the four-letter string "null", not null.
     */
    @TypeConverter
    fun toString(uri: Uri?): String = uri.toString()
}
