package app.sequence;

import java.util.Iterator;

import app.sequence.d_2;

public final class SequenceIterable<T> implements Iterable<T>, sf.a_2 {
    public final d_2<T> sequence;

    public SequenceIterable(d_2<? extends T> sequence) {
        this.sequence = (d_2<T>) sequence;
    }

    @Override // java.lang.Iterable
    public Iterator<T> iterator() {
        // Each call asks the sequence afresh, so a one-shot sequence stays one-shot.
        return this.sequence.iterator();
    }
}
