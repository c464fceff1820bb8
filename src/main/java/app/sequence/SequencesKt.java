/*
 * Collects every element of a sequence into a list, consuming the sequence fully; it never returns
 * for an infinite sequence.
 */
package app.sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

public final class SequencesKt extends IteratorSequencesKt {
    public static final <T> List<T> toList(Sequence<? extends T> sequence) {
        ArrayList<T> arrayList = new ArrayList<>();
        Iterator<? extends T> it = sequence.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        // The result goes through optimizeReadOnlyList, so callers should treat it as read-only.
        return CollectionsKt.optimizeReadOnlyList(arrayList);
    }
}
