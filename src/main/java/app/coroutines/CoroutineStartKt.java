package app.coroutines;

import core.Result;
import core.Unit;

import functions.Function2;

import app.lang.Intrinsics;

import db.CoroutineSingletons;

public abstract class CoroutineStartKt {
    public static final void startCoroutine(Function2 $this$startCoroutine, Object receiver,
            Continuation completion) {
        Intrinsics.checkNotNullParameter($this$startCoroutine, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The continuation is created unintercepted, then wrapped by intercepted before the first
        // resume.
        Continuation probeCompletion = CoroutineSingletons.createCoroutineUnintercepted($this$startCoroutine, receiver, completion);
        Continuation $this$resume$iv = CoroutineSingletons.intercepted(probeCompletion);
        Result.Companion this_$iv = Result.Companion;
        // Resuming with a successful Unit result starts the body. Its own result goes to
        // completion.
        $this$resume$iv.resumeWith(Result.success(Unit.INSTANCE));
    }
}
