package app.tasks;

import X2.j_2;

import Ya.m_2;
import Ya.s_2;

import app.coroutines.e_2;

import eb.h_2;

import java.util.concurrent.CancellationException;

import yb.l_2;
import yb.n_2;

public abstract class TaskAwaitKt {

  public static final Object await(final j_2 task,
      final e_2 $completion) {
    return awaitInternal(task, null, $completion);
  }

  private static final Object awaitInternal(j_2 task, X2.b_2 cancelHandle,
      e_2 $completion) {
    try {
      // On this branch the result is read without suspending. An exception takes precedence over
      // k(), and j() is returned only when neither applies.
      if (task.l()) {
        Exception exception = task.i();
        if (exception != null) {
          throw exception;
        } else if (task.k()) {
          throw new CancellationException(
              "Task " + task + " was cancelled normally.");
        } else {
          return task.j();
        }
      } else {
        n_2 cancellable =
            new n_2(
                db.b_2.c($completion), 1);
        final l_2 continuation = cancellable;
        cancellable.I();
        // DirectExecutor runs the listener on whichever thread completes the task, with no thread
        // hop before the continuation resumes.
        task.c(DirectExecutor.INSTANCE, new X2.e_2() {
          @Override
          public final void a(j_2 completedTask) {
            Exception exception = completedTask.i();
            if (exception == null) {
              if (completedTask.k()) {
                l_2.a_2.a(continuation, null, 1, null);
              } else {
                e_2 target = continuation;
                Ya.l_2.a_2 companion = Ya.l_2.n;
                target.k(Ya.l_2.a(completedTask.j()));
              }
            } else {
              e_2 target = continuation;
              Ya.l_2.a_2 companion = Ya.l_2.n;
              target.k(
                  Ya.l_2.a(m_2.a(exception)));
            }
          }
        });

        if (cancelHandle != null) {
          cancellable.n(new lb.l_2() {
            @Override
            public Object a(Object cause) {
              this.onCancel((Throwable) cause);
              return s_2.a;
            }

            public final void onCancel(Throwable it) {
              cancelHandle.a();
            }
          });
        }

        Object result = cancellable.C();
        if (result == db.b_2.e()) {
          h_2.c($completion);
        }

        return result;
      }
    } catch (Throwable thrown) {
      // Any throwable, including a checked exception rethrown above, leaves through sneakyThrow
      // without a throws clause.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Declared to return RuntimeException so the caller can write throw. It never returns
    // normally.
    throw (T) thrown;
  }
}
