package app.sequence;

import java.util.Iterator;

import qf.l_2;
import app.sequence.d_2;

/**
 * Lazily maps each source element. Nothing is computed until next() is called.
 */
public final class TransformSequence<T, R> implements d_2<R> {
    public final d_2<T> sequence;
    public final l_2<T, R> transformer;

    public TransformSequence(d_2<? extends T> sequence, l_2<? super T, ? extends R> transformer) {
        this.sequence = (d_2<T>) sequence;
        this.transformer = (l_2<T, R>) transformer;
    }

    @Override // xf.d_2
    public Iterator<R> iterator() {
        final class TransformIterator implements Iterator<R>, sf.a_2 {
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
                // The transformer runs once per next() and never in hasNext(). Results are not
                // cached, so every new iteration calls it again.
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
