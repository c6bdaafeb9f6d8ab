/*
 * Collects the app's coroutine dispatchers, read from kotlinx Dispatchers once when the class
 * initializes. The getters on the singleton instance return those same static objects, and
 * ioDispatcher and mainImmediateDispatcher are also public fields for direct use.
 */
package app.coroutine;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class AppDispatchers {
   public static final AppDispatchers instance = new AppDispatchers();
   private static final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
   private static final CoroutineDispatcher mainDispatcher = Dispatchers.getMain();
   /**
    * The immediate variant runs a resumed coroutine at once when it is already on the main thread,
    * instead of posting it again.
    */
   public static final CoroutineDispatcher mainImmediateDispatcher = Dispatchers.getMain().getImmediate();
   public static final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
   /** The name Kotlin callers use for ioDispatcher. */
   public static final CoroutineDispatcher io = ioDispatcher;

   private AppDispatchers() {
   }

   public final CoroutineDispatcher getDefaultDispatcher() {
      return defaultDispatcher;
   }

   public final CoroutineDispatcher getIoDispatcher() {
      return ioDispatcher;
   }

   public final CoroutineDispatcher getMainDispatcher() {
      return mainDispatcher;
   }

   public final CoroutineDispatcher getMainImmediateDispatcher() {
      return mainImmediateDispatcher;
   }
}
