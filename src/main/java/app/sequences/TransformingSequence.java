/*
 * Maps a sequence lazily: every iterator() call opens a new iterator on the source and wraps it,
 * so each next() returns the transformer applied to the next source element. Nothing is buffered,
 * so the result has as many elements as the source, and iterating twice runs the transformer
 * twice.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class TransformingSequence implements Sequence {

    private final Sequence sequence;

    private final Function1 transformer;

    public TransformingSequence(Sequence sequence, Function1 transformer) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        this.sequence = sequence;
        this.transformer = transformer;
    }

    public static final Sequence getSequence(TransformingSequence transformingSequence) {
        return transformingSequence.sequence;
    }

    public static final Function1 getTransformer(TransformingSequence transformingSequence) {
        return transformingSequence.transformer;
    }

    @Override // Sequence
    public Iterator iterator() {
        final class TransformingIterator implements Iterator, KMappedMarker {

            /**
             * Opened once per TransformingIterator, when iterator() is called, not once per
             * element.
             */
            private final Iterator iterator = getSequence(TransformingSequence.this).iterator();

            @Override // java.util.Iterator
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public Object next() {
                // The source's next runs before invoke, so if it throws, the transformer is never
                // called.
                return getTransformer(TransformingSequence.this)
                        .invoke(iterator.next());
            }

            @Override
            public void remove() {
                // Removal always fails and leaves the source unchanged.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new TransformingIterator();
    }
}
