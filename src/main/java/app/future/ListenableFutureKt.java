/*
 * Converts between Guava ListenableFuture and Kotlin coroutines in both directions. await suspends
 * the calling coroutine until a future finishes, using a FutureContinuationRunnable as the
 * future's listener, and it cancels the future if the coroutine is cancelled first.
 * startListenableFuture starts a coroutine block and returns the result handler of its
 * ListenableFutureCoroutine as the future. When a future fails, callers see the cause of the
 * ExecutionException rather than the wrapper.
 */
package app.future;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.Uninterruptibles;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import java.util.concurrent.ExecutionException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CancellableContinuationImpl;

public abstract class ListenableFutureKt {

    public static final Throwable unwrapCause(ExecutionException executionException) {
        return extractCause(executionException);
    }

    public static final Object await(ListenableFuture future, Continuation continuation) {
        try {
            try {
                // Fast path: a future that is already done is read without suspending, and
                // getUninterruptibly does not block here.
                if (future.isDone()) {
                    return Uninterruptibles.getUninterruptibly(future);
                }
            } catch (ExecutionException executionException) {
                // Throws the original cause, so the caller sees the same exception type the future
                // failed with.
                throw ListenableFutureKt.extractCause(executionException);
            }

            CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
            // Links the continuation to the caller's Job, so cancelling the caller cancels this
            // wait.
            cancellable.initCancellability();
            // directExecutor runs the listener on the thread that completes the future, or runs it
            // at once if the future is already done.
            future.addListener(new FutureContinuationRunnable(future, cancellable), MoreExecutors.directExecutor());
            cancellable.invokeOnCancellation(new Function1() {
                @Override
                public Object invoke(Object obj) {
                    this.cancelFuture((Throwable) obj);
                    return Unit.INSTANCE;
                }

                public final void cancelFuture(Throwable th) {
                    // Passing false marks the future cancelled without interrupting a running
                    // task.
                    future.cancel(false);
                }
            });
            // Either COROUTINE_SUSPENDED while the future is pending, or the value if the listener
            // has already resumed the continuation.
            Object command = cancellable.getResult();
            if (command == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                DebugProbesKt.probeCoroutineSuspended(continuation);
            }
            return command;
        } catch (Throwable thrown) {
            // Any throwable, including the cause thrown above, leaves await as it is, without
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public static final ListenableFuture startListenableFuture(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block) {
        // A lazy start is refused with IllegalArgumentException; other modes are passed on to
        // coroutine.start.
        if (start.isLazy()) {
            String message = start + " start is not supported";
            throw new IllegalArgumentException(message.toString());
        }

        CoroutineContext newContext = CoroutineContextKt.newCoroutineContext(scope, context);
        ListenableFutureCoroutine coroutine = new ListenableFutureCoroutine(newContext);
        coroutine.start(start, coroutine, block);
        return coroutine.resultHandler;
    }

    public static ListenableFuture startListenableFuture$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object handler) {
        // Bit 1 of mask means no context was given and bit 2 means no start mode was given. For
        // example, mask 3 uses EmptyCoroutineContext and CoroutineStart.DEFAULT, while mask 2
        // keeps the given context.
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return ListenableFutureKt.startListenableFuture(scope, context, start, block);
    }

    private static final Throwable extractCause(ExecutionException executionException) {
        Throwable cause = executionException.getCause();
        // Throws if the ExecutionException has no cause, so callers always get a non-null
        // throwable.
        Intrinsics.checkNotNull(cause);
        return cause;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
