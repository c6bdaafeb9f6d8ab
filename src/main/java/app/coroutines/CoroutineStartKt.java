/*
 * Starts a suspending function with a receiver at once, reporting its outcome to the given
 * completion. The coroutine is built, routed through the context's interceptor and then resumed to
 * run its first step.
 */
package app.coroutines;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class CoroutineStartKt {
    public static final void startCoroutine(Function2 $this$startCoroutine, Object receiver,
            Continuation completion) {
        Intrinsics.checkNotNullParameter($this$startCoroutine, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Builds the coroutine without an interceptor, so it would run on the caller's thread if
        // resumed directly.
        Continuation probeCompletion = IntrinsicsKt.createCoroutineUnintercepted($this$startCoroutine, receiver, completion);
        Continuation $this$resume$iv = IntrinsicsKt.intercepted(probeCompletion);
        Result.Companion this_$iv = Result.Companion;
        // Resuming with Unit begins execution; the function's result later reaches completion.
        $this$resume$iv.resumeWith(Unit.INSTANCE);
    }
}
