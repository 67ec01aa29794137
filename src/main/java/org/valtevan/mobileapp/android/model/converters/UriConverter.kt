package org.valtevan.mobileapp.android.model.converters

import android.net.Uri

class UriConverter {
    /**
     * Null passes through as null; any other string goes to Uri.parse.
     */
    fun fromString(value: String?): Uri? =
        if (value == null) null else Uri.parse(value)

    /**
     * A null uri yields the four-letter string "null", not null.
     */
    fun toString(uri: Uri?): String = uri.toString()
}
