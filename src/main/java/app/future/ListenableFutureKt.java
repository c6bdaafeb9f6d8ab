package app.future;

import Ya.s_2;

import app.coroutines.e_2;
import app.coroutines.i_2;
import app.coroutines.j_2;

import app.future.ListenableFuture;
import com.google.common.util.concurrent.r_2;
import com.google.common.util.concurrent.x_2;

import db.b_2;

import eb.h_2;

import java.util.concurrent.ExecutionException;

import lb.l_2;
import lb.p_2;

import app.lang.m_2;

import yb.F_2;
import yb.K_2;
import yb.M_2;
import yb.n_2;

public abstract class ListenableFutureKt {

    /**
     * Public route to extractCause, so the listener and await unwrap failures the same way.
     */
    public static final Throwable unwrapCause(ExecutionException executionException) {
        return extractCause(executionException);
    }

    public static final Object await(ListenableFuture future, e_2 continuation) {
        try {
            try {
                // A future that is already done is read directly, without registering a listener
                // or suspending.
                if (future.isDone()) {
                    return x_2.a(future);
                }
            } catch (ExecutionException executionException) {
                // The caller sees the task's own failure, not the ExecutionException wrapper.
                throw ListenableFutureKt.extractCause(executionException);
            }

            n_2 cancellable = new n_2(b_2.c(continuation), 1);
            cancellable.I();
            future.addListener(new FutureContinuationRunnable(future, cancellable), r_2.a());
            // Cancelling the awaiting coroutine also cancels the future. Passing false leaves a
            // running task uninterrupted.
            cancellable.n(new l_2() {
                @Override
                public Object a(Object obj) {
                    this.cancelFuture((Throwable) obj);
                    return s_2.a;
                }

                public final void cancelFuture(Throwable th) {
                    future.cancel(false);
                }
            });
            Object command = cancellable.C();
            if (command == b_2.e()) {
                h_2.c(continuation);
            }
            return command;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final ListenableFuture startListenableFuture(K_2 scope, i_2 context, M_2 start, p_2 block) {
        // Start modes for which j() is true are refused before any coroutine is created.
        if (start.j()) {
            String message = start + " start is not supported";
            throw new IllegalArgumentException(message.toString());
        }

        i_2 newContext = F_2.k(scope, context);
        ListenableFutureCoroutine coroutine = new ListenableFutureCoroutine(newContext);
        coroutine.a1(start, coroutine, block);
        // Callers receive resultHandler, not the coroutine itself.
        return coroutine.resultHandler;
    }

    public static ListenableFuture startListenableFuture$default(K_2 scope, i_2 context, M_2 start, p_2 block, int mask, Object handler) {
        // Bit 1 of mask selects the default context, and bit 2 selects DEFAULT start. A mask of 3
        // replaces both.
        if ((mask & 1) != 0) {
            context = j_2.n;
        }
        if ((mask & 2) != 0) {
            start = M_2.DEFAULT;
        }
        return ListenableFutureKt.startListenableFuture(scope, context, start, block);
    }

    private static final Throwable extractCause(ExecutionException executionException) {
        Throwable cause = executionException.getCause();
        m_2.b(cause);
        return cause;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
