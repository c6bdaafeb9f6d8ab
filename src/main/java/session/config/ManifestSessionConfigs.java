/*
 * Reads session settings from the application's manifest meta-data once, at construction, and
 * answers each getter from that Bundle. A getter returns null when its key is absent, so callers
 * can tell unset values from set ones. waitForUpdate has nothing to refresh and uses the interface
 * default.
 */
package session.config;

import android.content.Context;
import android.os.Bundle;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class ManifestSessionConfigs implements SessionConfigProvider {
   private final Bundle metadata;
   private static final ManifestSessionConfigs.Companion companion = new ManifestSessionConfigs.Companion((DefaultConstructorMarker)null);

   public ManifestSessionConfigs(Context context) {
      try {
         Intrinsics.checkNotNullParameter(context, "context");
         // 128 is PackageManager.GET_META_DATA; without it, metaData would not be filled in.
         Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
         if (metaData == null) {
            // Bundle.EMPTY keeps the field non-null, so every getter finds its key absent and
            // returns null.
            metaData = Bundle.EMPTY;
         }

         this.metadata = metaData;
      } catch (Throwable thrown) {
         // Rethrows the caught throwable unchanged, including the checked NameNotFoundException
         // from getApplicationInfo. sneakyThrow never returns; the throw only satisfies the
         // compiler.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Boolean getSessionEnabled() {
      return this.metadata.containsKey("firebase_sessions_enabled") ? Boolean.valueOf(this.metadata.getBoolean("firebase_sessions_enabled")) : null;
   }

   @Override
   public Object waitForUpdate(Continuation continuation) {
      return DefaultImpls.waitForUpdate(this, continuation);
   }

   @Override
   public Duration getRestartTimeout() {
      // The stored int is taken as seconds, so 1800 becomes an 1800-second Duration before the
      // wb.a_2.l call.
      return this.metadata.containsKey("firebase_sessions_sessions_restart_timeout")
         ? wb.a_2.l(DurationKt.toDuration(this.metadata.getInt("firebase_sessions_sessions_restart_timeout"), DurationUnit.SECONDS))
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
      // The cast is unchecked and erased, so the same throwable is thrown without being wrapped.
      throw (T) thrown;
   }

   private static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
