/*
 * Source of optional settings, where null means unset. waitForUpdate takes a Continuation, so
 * Kotlin sees it as suspending; the DefaultImpls version returns Unit at once.
 */
package session.config;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface SessionConfigProvider {
   Boolean getSessionEnabled();

   Object waitForUpdate(Continuation continuation);

   Duration getRestartTimeout();

   Double getSamplingRate();

   public abstract static class DefaultImpls {
      // Nothing to wait for by default.
      public static Object waitForUpdate(SessionConfigProvider provider, Continuation continuation) {
         return Unit.INSTANCE;
      }
   }
}
