package session.config;

import Ya.s_2;

/**
 * Getters return nullable values; ManifestSessionConfigs returns null for keys the manifest lacks.
 */
public interface SessionConfigProvider {
   Boolean getSessionEnabled();

   Object waitForUpdate(cb.e_2 continuation);

   wb.a_2 getRestartTimeout();

   Double getSamplingRate();

   public abstract static class DefaultImpls {
      // Nothing to wait for by default.
      public static Object waitForUpdate(SessionConfigProvider provider, cb.e_2 continuation) {
         return s_2.a;
      }
   }
}
