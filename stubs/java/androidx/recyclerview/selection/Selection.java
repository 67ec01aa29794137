/*
 * Stand-in for androidx recyclerview-selection, which Maven Central does not serve: a small working
 * replacement with the members the app calls. The keys that are selected, in the order they were.
 */
package androidx.recyclerview.selection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** The selected keys. */
public class Selection<K> implements Iterable<K> {
    final Set<K> keys = new LinkedHashSet<>();

    Selection() {
    }

    public int size() {
        return keys.size();
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    public boolean contains(K key) {
        return keys.contains(key);
    }

    @Override
    public Iterator<K> iterator() {
        return new ArrayList<>(keys).iterator();
    }

    @Override
    public String toString() {
        return "Selection" + keys;
    }
}
