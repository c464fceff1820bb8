package app.sequence;

import java.util.Iterator;

import app.sequence.a_2;
import app.sequence.d_2;

public class IteratorSequencesKt extends ed.a_2 {
    public static final <T> d_2<T> asSequence(Iterator<? extends T> it) {
        r0.e_2.g(it, "<this>");
        // Every iterator() call returns the same iterator, so the sequence can be walked only
        // once. A second pass finds it already consumed.
        d_2<T> sequence = new d_2<T>() {
            @Override // xf.d_2
            public Iterator<T> iterator() {
                return (Iterator<T>) it;
            }
        };
        r0.e_2.g(sequence, "<this>");
        return !(sequence instanceof a_2) ? new a_2<>(sequence) : sequence;
    }
}
