/*
 * Coroutine that forwards its end state to resultHandler: a normal finish completes the handler
 * with the value, and a cancellation or failure completes it with the throwable.
 */
package app.future;

import kotlin.coroutines.CoroutineContext;

final class ListenableFutureCoroutine extends kotlinx.coroutines.AbstractCoroutine {
    public final CoroutineResultHandler resultHandler = new CoroutineResultHandler(this);

    public ListenableFutureCoroutine(CoroutineContext context) {
        super(context, true, true);
    }

    @Override
    protected void onCancelled(Throwable th, boolean z) {
        this.resultHandler.completeExceptionally(th);
    }

    @Override
    protected void onCompleted(Object obj) {
        this.resultHandler.complete(obj);
    }
}
