package app.future;

import app.coroutines.i_2;

/**
 * The future handed to callers is resultHandler. Y0 completes it with the failure, and Z0
 * completes it with the value.
 */
final class ListenableFutureCoroutine extends yb.a_2 {
    public final CoroutineResultHandler resultHandler = new CoroutineResultHandler(this);

    public ListenableFutureCoroutine(i_2 context) {
        super(context, true, true);
    }

    @Override
    protected void Y0(Throwable th, boolean z) {
        this.resultHandler.completeExceptionally(th);
    }

    @Override
    protected void Z0(Object obj) {
        this.resultHandler.complete(obj);
    }
}
