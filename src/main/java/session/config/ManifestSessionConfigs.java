package session.config;

import android.content.Context;
import android.os.Bundle;

import app.lang.m_2;

/**
 * Reads session settings from the app's manifest meta-data once, when constructed.
 */
public final class ManifestSessionConfigs implements SessionConfigProvider {
   private final Bundle metadata;
   private static final ManifestSessionConfigs.Companion companion = new ManifestSessionConfigs.Companion((mb.g_2)null);

   public ManifestSessionConfigs(Context context) {
      try {
         m_2.e(context, "context");
         // 128 is PackageManager.GET_META_DATA; without that flag metaData comes back null.
         Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
         // With no meta-data block, every getter returns null.
         if (metaData == null) {
            metaData = Bundle.EMPTY;
         }

         this.metadata = metaData;
      } catch (Throwable thrown) {
         // Any failure, including the checked lookup exception, escapes unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Boolean getSessionEnabled() {
      // Null means the key is absent; a present key of another type reads as false.
      return this.metadata.containsKey("firebase_sessions_enabled") ? Boolean.valueOf(this.metadata.getBoolean("firebase_sessions_enabled")) : null;
   }

   @Override
   public Object waitForUpdate(cb.e_2 continuation) {
      return DefaultImpls.waitForUpdate(this, continuation);
   }

   @Override
   public wb.a_2 getRestartTimeout() {
      // The value is in whole seconds, e.g. 1800 becomes a 30-minute timeout.
      return this.metadata.containsKey("firebase_sessions_sessions_restart_timeout")
         ? wb.a_2.l(wb.c_2.o(this.metadata.getInt("firebase_sessions_sessions_restart_timeout"), wb.d_2.SECONDS))
         : null;
   }

   @Override
   public Double getSamplingRate() {
      return this.metadata.containsKey("firebase_sessions_sampling_rate")
         ? Double.valueOf(this.metadata.getDouble("firebase_sessions_sampling_rate"))
         : null;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   private static final class Companion {
      private Companion() {
      }

      public Companion(mb.g_2 marker) {
         this();
      }
   }
}
