/*
 * Stand-in for androidx recyclerview-selection, which Maven Central does not serve: a selection that
 * its owner may fill, e.g. by SelectionTracker.copySelection.
 */
package androidx.recyclerview.selection;

/** A selection that its owner fills. */
public class MutableSelection<K> extends Selection<K> {
    public MutableSelection() {
    }
}
