/*
 * Marks sequences that can apply a drop of n more elements themselves, returning the shortened
 * sequence.
 */
package app.sequence;

import kotlin.sequences.Sequence;

/**
 * A sequence that can fold a further drop of n elements into itself.
 */
public interface DroppableSequence<T> extends Sequence<T> {
    Sequence<T> drop(int n);
}
