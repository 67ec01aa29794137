/*
 * Lets callers ask whether a given Destitute is selected.
 */
package org.valtevan.mobileapp.android

import org.valtevan.mobileapp.android.model.Destitute

interface SelectionChecker {
    fun isSelected(destitute: Destitute): Boolean
}
