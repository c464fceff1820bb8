/*
 * Wraps a single Iterator as a Kotlin Sequence that can be iterated only once.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;

public class IteratorSequencesKt {
    public static final <T> Sequence<T> asSequence(Iterator<? extends T> it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "<this>");
        Sequence<T> sequence = new Sequence<T>() {
            @Override // kotlin.sequences.Sequence
            public Iterator<T> iterator() {
                return (Iterator<T>) it;
            }
        };
        // The anonymous sequence is never a ConstrainedOnceSequence, so it is always wrapped; a
        // second iterator() call then throws IllegalStateException instead of handing out the
        // already consumed iterator.
        return !(sequence instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence<>(sequence) : sequence;
    }
}
