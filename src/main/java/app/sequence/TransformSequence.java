/*
 * Lazily maps each element of a source sequence through a transformer function. Nothing is
 * computed until iteration. Each next() pulls one source element and applies the transformer, and
 * each iterator() call starts a new pass over the source.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class TransformSequence<T, R> implements Sequence<R> {
    public final Sequence<T> sequence;
    public final Function1<T, R> transformer;

    public TransformSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transformer) {
        this.sequence = (Sequence<T>) sequence;
        this.transformer = (Function1<T, R>) transformer;
    }

    @Override // kotlin.sequences.Sequence
    public Iterator<R> iterator() {
        final class TransformIterator implements Iterator<R>, kotlin.jvm.internal.markers.KMappedMarker {
            public final Iterator<T> iterator;

            public TransformIterator() {
                this.iterator = TransformSequence.this.sequence.iterator();
            }

            @Override // java.util.Iterator
            public boolean hasNext() {
                return this.iterator.hasNext();
            }

            @Override // java.util.Iterator
            public R next() {
                // No results are cached, so iterating twice runs the transformer again for every
                // element, and any exception it throws surfaces from next().
                return TransformSequence.this.transformer.invoke(this.iterator.next());
            }

            @Override // java.util.Iterator
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new TransformIterator();
    }
}
