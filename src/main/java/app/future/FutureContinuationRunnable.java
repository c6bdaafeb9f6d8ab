/*
 * Bridges a finished ListenableFuture to a suspended coroutine. When run, it reports the future's
 * outcome to the stored continuation: it resumes the continuation with the value, resumes it with
 * the unwrapped cause of a failure, or cancels it if the future was cancelled.
 */
package app.future;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.ExecutionException;

import kotlinx.coroutines.CancellableContinuation;

final class FutureContinuationRunnable implements Runnable {
    private final ListenableFuture future;
    private final CancellableContinuation continuation;

    public FutureContinuationRunnable(ListenableFuture future, CancellableContinuation continuation) {
        this.future = future;
        this.continuation = continuation;
    }

    @Override
    public void run() {
        // Checked first because reading a cancelled future throws CancellationException, which the
        // catch below does not handle; the continuation is cancelled with no cause instead.
        if (this.future.isCancelled()) {
            this.continuation.cancel(null);
        } else {
            try {
                Continuation continuation = this.continuation;
                Result.Companion resultCompanion = Result.Companion;
                continuation.resumeWith(Uninterruptibles.getUninterruptibly(this.future));
            } catch (ExecutionException e) {
                Continuation continuation2 = this.continuation;
                Result.Companion resultCompanion2 = Result.Companion;
                continuation2.resumeWith(ResultKt.createFailure(ListenableFutureKt.unwrapCause(e)));
            }
        }
    }
}
