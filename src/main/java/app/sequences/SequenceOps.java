/*
 * Helpers that turn a single iterator or a generator function into a sequence, with both results
 * passed through constrainOnce.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

abstract class SequenceOps extends SequenceOpsBase {

    public static Sequence asSequence(final Iterator iterator) {
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        // Every call would return the same iterator object, so the wrapper is passed through
        // constrainOnce.
        return constrainOnce(new Sequence() {
            @Override
            public Iterator iterator() {
                return iterator;
            }
        });
    }

    public static final Sequence constrainOnce(Sequence inAppCommandExecutor) {
        Intrinsics.checkNotNullParameter(inAppCommandExecutor, "<this>");
        // An already constrained sequence is returned as is, so repeated calls never stack
        // wrappers.
        return !(inAppCommandExecutor instanceof ConstrainOnceSequence)
            ? new ConstrainOnceSequence(inAppCommandExecutor)
            : inAppCommandExecutor;
    }

    public static Sequence generateSequence(Function0 nextFunction) {
        Intrinsics.checkNotNullParameter(nextFunction, "nextFunction");
        // The next-value function ignores the previous element and calls nextFunction again, so
        // every element comes from a fresh invocation.
        return constrainOnce(new GeneratorSequence(nextFunction, it -> generateNext(nextFunction, it)));
    }

    private static final Object generateNext(Function0 nextFunction, Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return nextFunction.invoke();
    }
}
