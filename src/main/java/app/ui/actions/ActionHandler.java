/*
 * Declares lifecycle callbacks for an action; prepare and finish are suspending calls taking a
 * Continuation.
 */
package app.ui.actions;

import kotlin.coroutines.Continuation;

public interface ActionHandler {

  void start();

  void stop();

  void pause();

  Object prepare(Continuation $completion);

  void resume();

  void reset();

  void release();

  Object finish(Continuation $completion);
}
