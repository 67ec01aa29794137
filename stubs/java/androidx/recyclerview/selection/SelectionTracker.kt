/*
 * Stand-in for androidx recyclerview-selection, which Maven Central does not serve: a small working
 * replacement. A long press on an item starts a selection with it; while there is a selection a tap
 * on an item adds or removes it. Observers hear of each change, the adapter rebinds the items whose
 * state changed, and the selection is kept in and restored from a Bundle.
 */
package androidx.recyclerview.selection

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** Keeps which keys of a RecyclerView are selected. */
class SelectionTracker<K> private constructor(
    private val id: String,
    private val recyclerView: RecyclerView,
    private val keyProvider: ItemKeyProvider<K>,
    private val detailsLookup: ItemDetailsLookup<K>,
    private val storage: StorageStrategy<K>,
    private val predicate: SelectionPredicate<K>
) {
    private val observers = mutableListOf<SelectionObserver<K>>()

    /** The keys selected now; the tracker changes it in place. */
    val selection = Selection<K>()

    fun addObserver(observer: SelectionObserver<K>) {
        observers.add(observer)
    }

    fun hasSelection(): Boolean = !selection.isEmpty

    fun isSelected(key: K?): Boolean = selection.contains(key)

    fun select(key: K): Boolean = setState(key, true).also { if (it) changed() }

    fun deselect(key: K): Boolean = setState(key, false).also { if (it) changed() }

    fun setItemsSelected(keys: Iterable<K>, selected: Boolean): Boolean {
        var any = false
        for (key in keys) any = setState(key, selected) or any
        if (any) changed()
        return any
    }

    fun clearSelection(): Boolean = setItemsSelected(selection.toList(), false)

    fun copySelection(dest: MutableSelection<K>) {
        dest.keys.clear()
        dest.keys.addAll(selection.keys)
    }

    fun onSaveInstanceState(state: Bundle) {
        if (hasSelection()) state.putBundle(stateKey(), storage.asBundle(selection))
    }

    fun onRestoreInstanceState(state: Bundle?) {
        val stored = state?.getBundle(stateKey()) ?: return
        setItemsSelected(storage.asSelection(stored), true)
        observers.toList().forEach { it.onSelectionRestored() }
    }

    private fun stateKey() = "androidx.recyclerview.selection:$id"

    private fun setState(key: K, selected: Boolean): Boolean {
        if (selection.contains(key) == selected || !predicate.canSetStateForKey(key, selected)) return false
        if (selected) selection.keys.add(key) else selection.keys.remove(key)
        val position = keyProvider.getPosition(key)
        if (position >= 0) recyclerView.adapter?.notifyItemChanged(position, SELECTION_CHANGED_MARKER)
        observers.toList().forEach { it.onItemStateChanged(key, selected) }
        return true
    }

    private fun changed() = observers.toList().forEach { it.onSelectionChanged() }

    private fun keyAt(e: MotionEvent): K? = detailsLookup.getItemDetails(e)?.getSelectionKey()

    private fun attach() {
        val gestures = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                keyAt(e)?.let { select(it) }
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (!hasSelection()) return false
                val key = keyAt(e) ?: return false
                if (isSelected(key)) deselect(key) else select(key)
                return true
            }
        })
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                gestures.onTouchEvent(e)
                return false
            }
        })
    }

    /** Hears of selection changes. */
    abstract class SelectionObserver<K> {
        open fun onItemStateChanged(key: K, selected: Boolean) {}

        open fun onSelectionChanged() {}

        open fun onSelectionRestored() {}
    }

    /** Decides which keys may change state. */
    abstract class SelectionPredicate<K> {
        abstract fun canSetStateForKey(key: K, nextState: Boolean): Boolean
    }

    /** Builds a tracker and attaches it to its RecyclerView. */
    class Builder<K>(
        private val id: String,
        private val recyclerView: RecyclerView,
        private val keyProvider: ItemKeyProvider<K>,
        private val detailsLookup: ItemDetailsLookup<K>,
        private val storage: StorageStrategy<K>
    ) {
        private var predicate: SelectionPredicate<K> = SelectionPredicates.createSelectAnything()

        fun withSelectionPredicate(predicate: SelectionPredicate<K>): Builder<K> = apply { this.predicate = predicate }

        fun build(): SelectionTracker<K> =
            SelectionTracker(id, recyclerView, keyProvider, detailsLookup, storage, predicate).also { it.attach() }
    }

    companion object {
        /** The payload of notifyItemChanged when only an item's selection state changed. */
        const val SELECTION_CHANGED_MARKER = "Selection-Changed"
    }
}
