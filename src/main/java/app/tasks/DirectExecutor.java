package app.tasks;

import java.util.concurrent.Executor;

/**
 * Implementation of the {@link Executor} interface that runs the runnable directly on the calling
 * thread, without sending it to any different thread.
 */
final class DirectExecutor implements Executor {

  /** Singleton instance of the DirectExecutor. */
  public static final DirectExecutor INSTANCE = new DirectExecutor();

  private DirectExecutor() {}

  /**
   * Runs synchronously on the calling thread, so any exception from the runnable reaches the
   * caller of execute.
   */
  @Override public void execute(Runnable runnable) {
    runnable.run();
  }
}
