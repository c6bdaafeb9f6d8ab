/*
 * Turns a com.google.android.gms Task into a Kotlin suspending call. If the task is already
 * complete, the result is returned at once or its failure is thrown. Otherwise a cancellable
 * continuation is suspended until the task's completion listener resumes it with the result, fails
 * it with the exception, or cancels it. await passes no CancellationTokenSource, so cancelling the
 * coroutine does not cancel the task along that path. Any throwable is rethrown unchecked through
 * sneakyThrow.
 */
package app.tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public abstract class TaskAwaitKt {

  public static final Object await(final Task task,
      final Continuation $completion) {
    return awaitInternal(task, null, $completion);
  }

  private static final Object awaitInternal(Task task, CancellationTokenSource cancelHandle,
      Continuation $completion) {
    try {
      // Fast path without suspending; a stored exception is checked before cancellation, so it
      // takes precedence over it.
      if (task.isComplete()) {
        Exception exception = task.getException();
        if (exception != null) {
          throw exception;
        } else if (task.isCanceled()) {
          throw new CancellationException(
              "Task " + task + " was cancelled normally.");
        } else {
          return task.getResult();
        }
      } else {
        // intercepted wraps $completion so that resuming goes through the coroutine's dispatcher.
        CancellableContinuationImpl cancellable =
            new CancellableContinuationImpl(
                IntrinsicsKt.intercepted($completion), 1);
        final CancellableContinuation continuation = cancellable;
        // Attaches the continuation to its parent job so that cancelling the coroutine ends the
        // wait; this runs before the listener is registered.
        cancellable.initCancellability();
        // DirectExecutor runs the listener on whichever thread completes the task, with no thread
        // hop.
        task.addOnCompleteListener(DirectExecutor.INSTANCE, new OnCompleteListener() {
          @Override
          public final void onComplete(Task completedTask) {
            Exception exception = completedTask.getException();
            if (exception == null) {
              if (completedTask.isCanceled()) {
                // Cancelling the continuation makes the suspended caller receive a
                // CancellationException.
                continuation.cancel(null);
              } else {
                Continuation target = continuation;
                Result.Companion companion = Result.Companion;
                // A successful Result is represented by the value itself, so passing the raw task
                // result resumes with success.
                target.resumeWith(completedTask.getResult());
              }
            } else {
              Continuation target = continuation;
              Result.Companion companion = Result.Companion;
              // Wraps the task's exception as a failed Result, so the suspended caller sees it
              // thrown.
              target.resumeWith(
                  ResultKt.createFailure(exception));
            }
          }
        });

        // Runs only when a token source is supplied; await always passes null, so this branch is
        // skipped when called from await.
        if (cancelHandle != null) {
          cancellable.invokeOnCancellation(new Function1() {
            @Override
            public Object invoke(Object cause) {
              this.onCancel((Throwable) cause);
              return Unit.INSTANCE;
            }

            public final void onCancel(Throwable it) {
              cancelHandle.cancel();
            }
          });
        }

        // Returns either the value, if the continuation was already resumed, or the
        // COROUTINE_SUSPENDED marker, which tells the caller to suspend.
        Object result = cancellable.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
          DebugProbesKt.probeCoroutineSuspended($completion);
        }

        return result;
      }
    } catch (Throwable thrown) {
      // sneakyThrow never returns; the throw exists only so the compiler accepts the catch block
      // as ending.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable is thrown unchanged.
    throw (T) thrown;
  }
}
