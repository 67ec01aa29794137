/*
 * Immutable holder of a user's fio, email and private login.
 */
package org.valtevan.mobileapp.android.helpers

data class User(val fio: String?, val email: String?, private val login: String?)
