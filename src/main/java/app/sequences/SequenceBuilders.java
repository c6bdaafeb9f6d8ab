/*
 * Builds sequences from a suspending block that runs as a coroutine driven by
 * SequenceBuilderIterator.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

abstract class SequenceBuilders {

    public static final Iterator iteratorOf(Function2 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        SequenceBuilderIterator sequenceBuilderIterator = new SequenceBuilderIterator();
        // The iterator is both the block's receiver and its completion, and the coroutine is only
        // created here, not started.
        sequenceBuilderIterator.setContinuation(IntrinsicsKt.createCoroutineUnintercepted(block, sequenceBuilderIterator, sequenceBuilderIterator));
        return sequenceBuilderIterator;
    }

    public static Sequence sequenceOf(final Function2 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        return new Sequence() {
            @Override
            public Iterator iterator() {
                // Each call makes a new iterator and coroutine, so the sequence can be iterated
                // more than once.
                return SequenceBuilders.iteratorOf(block);
            }
        };
    }
}
