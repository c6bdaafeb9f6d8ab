package app.future;

import Ya.m_2;

import app.coroutines.e_2;

import app.future.ListenableFuture;
import com.google.common.util.concurrent.x_2;

import java.util.concurrent.ExecutionException;

import yb.l_2;

/**
 * Listener that resumes the awaiting continuation once the future has finished.
 */
final class FutureContinuationRunnable implements Runnable {
    private final ListenableFuture future;
    private final l_2 continuation;

    public FutureContinuationRunnable(ListenableFuture future, l_2 continuation) {
        this.future = future;
        this.continuation = continuation;
    }

    @Override
    public void run() {
        // Checked first, because a cancelled future has no value to read. The continuation is
        // cancelled with no cause.
        if (this.future.isCancelled()) {
            l_2.a_2.a(this.continuation, null, 1, null);
        } else {
            try {
                e_2 continuation = this.continuation;
                Ya.l_2.a_2 resultCompanion = Ya.l_2.n;
                continuation.k(Ya.l_2.a(x_2.a(this.future)));
            } catch (ExecutionException e) {
                e_2 continuation2 = this.continuation;
                Ya.l_2.a_2 resultCompanion2 = Ya.l_2.n;
                // A failure resumes with the unwrapped cause, matching the fast path in await.
                continuation2.k(Ya.l_2.a(m_2.a(ListenableFutureKt.unwrapCause(e))));
            }
        }
    }
}
