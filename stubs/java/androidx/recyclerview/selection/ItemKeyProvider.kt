/*
 * Stand-in for androidx recyclerview-selection, which Maven Central does not serve: maps adapter
 * positions to selection keys and back.
 */
package androidx.recyclerview.selection

/** Gives the key of a position and the position of a key (-1 when it is not shown). */
abstract class ItemKeyProvider<K>(private val scope: Int) {
    abstract fun getKey(position: Int): K?

    abstract fun getPosition(key: K): Int

    companion object {
        const val SCOPE_MAPPED = 0
        const val SCOPE_CACHED = 1
    }
}
