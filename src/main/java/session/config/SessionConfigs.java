/*
 * Immutable holder of five optional values, any of which may be null. Equality, hashing and
 * toString each cover all five fields in declaration order.
 */
package session.config;

import kotlin.jvm.internal.Intrinsics;

public final class SessionConfigs {
   private final Boolean sessionEnabled;
   private final Double sessionSamplingRate;
   private final Integer sessionRestartTimeout;
   private final Integer cacheDuration;
   private final Long cacheUpdatedTime;

   /**
    * Stores the arguments as given, with no checks; null is accepted for every field.
    */
   public SessionConfigs(Boolean sessionEnabled, Double sessionSamplingRate, Integer sessionRestartTimeout, Integer cacheDuration, Long cacheUpdatedTime) {
      this.sessionEnabled = sessionEnabled;
      this.sessionSamplingRate = sessionSamplingRate;
      this.sessionRestartTimeout = sessionRestartTimeout;
      this.cacheDuration = cacheDuration;
      this.cacheUpdatedTime = cacheUpdatedTime;
   }

   public final Integer getCacheDuration() {
      return this.cacheDuration;
   }

   public final Long getCacheUpdatedTime() {
      return this.cacheUpdatedTime;
   }

   public final Boolean getSessionEnabled() {
      return this.sessionEnabled;
   }

   public final Integer getSessionRestartTimeout() {
      return this.sessionRestartTimeout;
   }

   public final Double getSessionSamplingRate() {
      return this.sessionSamplingRate;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SessionConfigs)) {
         return false;
      } else {
         SessionConfigs configs = (SessionConfigs)other;
         // areEqual delegates to equals after null checks, so the Double field follows
         // Double.equals: NaN equals NaN, while 0.0 and -0.0 differ.
         if (!Intrinsics.areEqual(this.sessionEnabled, configs.sessionEnabled)) {
            return false;
         } else if (!Intrinsics.areEqual(this.sessionSamplingRate, configs.sessionSamplingRate)) {
            return false;
         } else if (!Intrinsics.areEqual(this.sessionRestartTimeout, configs.sessionRestartTimeout)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cacheDuration, configs.cacheDuration)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.cacheUpdatedTime, configs.cacheUpdatedTime);
         }
      }
   }

   @Override
   public int hashCode() {
      // Stays 0 when cacheUpdatedTime is null, matching how the other null fields hash.
      int updatedTimeHash = 0;
      int enabledHash;
      if (this.sessionEnabled == null) {
         enabledHash = 0;
      } else {
         enabledHash = this.sessionEnabled.hashCode();
      }

      int samplingRateHash;
      if (this.sessionSamplingRate == null) {
         samplingRateHash = 0;
      } else {
         samplingRateHash = this.sessionSamplingRate.hashCode();
      }

      int restartTimeoutHash;
      if (this.sessionRestartTimeout == null) {
         restartTimeoutHash = 0;
      } else {
         restartTimeoutHash = this.sessionRestartTimeout.hashCode();
      }

      int durationHash;
      if (this.cacheDuration == null) {
         durationHash = 0;
      } else {
         durationHash = this.cacheDuration.hashCode();
      }

      if (this.cacheUpdatedTime != null) {
         updatedTimeHash = this.cacheUpdatedTime.hashCode();
      }

      // Each null field contributes 0, and int overflow wraps silently. With only sessionEnabled =
      // true (hash 1231), the result is 1231 * 31^4 = 1136854351, and a holder with all five
      // fields null hashes to 0.
      return (((enabledHash * 31 + samplingRateHash) * 31 + restartTimeoutHash) * 31 + durationHash) * 31 + updatedTimeHash;
   }

   @Override
   public String toString() {
      // Unset fields print as null, for example SessionConfigs(sessionEnabled=null, ...).
      return "SessionConfigs(sessionEnabled=" + this.sessionEnabled + ", sessionSamplingRate=" + this.sessionSamplingRate + ", sessionRestartTimeout=" + this.sessionRestartTimeout + ", cacheDuration=" + this.cacheDuration + ", cacheUpdatedTime=" + this.cacheUpdatedTime + ")";
   }
}
