/*
 * All fields are fixed except url, which holders may reassign after construction.
 */
package org.valtevan.mobileapp.android.helpers

data class DetailsShare (
    val childName : String?,
    val ds : String?,
    var url : String?
)
