package app.sequences;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * Receiver for sequence-building blocks, which yield single values or whole iterators and may
 * suspend while doing so.
 */
public abstract class SequenceScope {
    public abstract Object yieldValue(Object t, Continuation continuation);

    public abstract Object yieldAllIterator(Iterator it, Continuation continuation);

    public final Object yieldAll(Sequence sequence, Continuation continuation) {
        Object yieldAllIterator = yieldAllIterator(sequence.iterator(), continuation);
        // The suspended marker is passed on so the caller suspends too; any other result is
        // reported as Unit.
        return yieldAllIterator == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? yieldAllIterator : Unit.INSTANCE;
    }
}
