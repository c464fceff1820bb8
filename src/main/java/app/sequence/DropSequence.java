/*
 * Lazily skips the first count elements of a source Kotlin sequence. Each iterator() call opens a
 * new source iterator and discards elements only when hasNext or next is first called. Repeated
 * drop calls fold into a single DropSequence over the original source.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class DropSequence<T> implements Sequence<T>, DroppableSequence<T> {
    public final Sequence<T> sourceSequence;

    public final int count;

    public DropSequence(Sequence<? extends T> sequence, int count) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.sourceSequence = (Sequence<T>) sequence;
        this.count = count;
        // Checked after assignment so the message can quote the value; a negative count such as -1
        // is rejected with IllegalArgumentException.
        if (count < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + this.count + '.');
        }
    }

    @Override // app.sequence.DroppableSequence
    public Sequence<T> drop(int n) {
        // Chained drops add up. For example, count 2 followed by drop(3) gives one DropSequence over
        // the source with count 5.
        int total = this.count + n;
        // A negative total means the int sum overflowed, for example count Integer.MAX_VALUE with
        // drop(1); in that case this sequence is wrapped instead of merged, so both drops still
        // apply.
        return total < 0 ? new DropSequence<T>(this, n) : new DropSequence<T>(this.sourceSequence, total);
    }

    @Override // kotlin.sequences.Sequence
    public Iterator<T> iterator() {
        final class DropIterator implements Iterator<T>, kotlin.jvm.internal.markers.KMappedMarker {
            public final Iterator<T> iterator;

            public int remaining;

            public DropIterator(DropSequence<T> source) {
                this.iterator = source.sourceSequence.iterator();
                this.remaining = source.count;
            }

            /**
             * Runs until remaining reaches zero or the source ends, so a source shorter than count
             * yields nothing and hasNext returns false.
             */
            public final void skipDropped() {
                while (this.remaining > 0 && this.iterator.hasNext()) {
                    this.iterator.next();
                    this.remaining--;
                }
            }

            @Override // java.util.Iterator
            public boolean hasNext() {
                skipDropped();
                return this.iterator.hasNext();
            }

            @Override // java.util.Iterator
            public T next() {
                skipDropped();
                return this.iterator.next();
            }

            @Override // java.util.Iterator
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new DropIterator(this);
    }
}
