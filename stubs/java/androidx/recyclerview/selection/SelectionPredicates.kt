/*
 * Stand-in for androidx recyclerview-selection, which Maven Central does not serve: which keys may
 * be selected.
 */
package androidx.recyclerview.selection

/** Ready-made rules for what may be selected. */
object SelectionPredicates {
    @JvmStatic
    fun <K> createSelectAnything(): SelectionTracker.SelectionPredicate<K> = object : SelectionTracker.SelectionPredicate<K>() {
        override fun canSetStateForKey(key: K, nextState: Boolean) = true
    }
}
