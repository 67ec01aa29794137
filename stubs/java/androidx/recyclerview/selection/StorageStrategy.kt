/*
 * Stand-in for androidx recyclerview-selection, which Maven Central does not serve: keeps a
 * selection of Parcelable keys in a Bundle.
 */
package androidx.recyclerview.selection

import android.os.Bundle
import android.os.Parcelable

/** Writes a selection into a Bundle and reads it back. */
class StorageStrategy<K> private constructor(private val type: Class<K>) {
    internal fun asBundle(selection: Selection<K>): Bundle = Bundle().apply {
        putParcelableArrayList(KEYS, ArrayList(selection.map { it as Parcelable }))
    }

    internal fun asSelection(bundle: Bundle): List<K> =
        bundle.getParcelableArrayList(KEYS, Parcelable::class.java)?.map { type.cast(it) } ?: emptyList()

    companion object {
        private const val KEYS = "androidx.recyclerview.selection.keys"

        @JvmStatic
        fun <K : Parcelable> createParcelableStorage(type: Class<K>): StorageStrategy<K> = StorageStrategy(type)
    }
}
