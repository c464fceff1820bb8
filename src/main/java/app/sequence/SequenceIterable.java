/*
 * Adapts a Kotlin Sequence to a Java Iterable so it works in for-each loops. Each iterator() call
 * goes to the sequence, so a once-only sequence can be looped over only one time.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class SequenceIterable<T> implements Iterable<T>, kotlin.jvm.internal.markers.KMappedMarker {
    public final Sequence<T> sequence;

    public SequenceIterable(Sequence<? extends T> sequence) {
        this.sequence = (Sequence<T>) sequence;
    }

    @Override // java.lang.Iterable
    public Iterator<T> iterator() {
        return this.sequence.iterator();
    }
}
