/*
 * Declares playback preferences as a single stream of PlaybackSettings, which bundles a
 * PlaybackPrefData (seek step lengths and equalizer flags) with a SleepTimerPref
 * (shake-to-postpone and beep-before-sleep settings). Each setter targets one field. Durations are
 * passed to the setters as boxed Longs, while the snapshots hold primitive longs. All snapshot
 * classes compare by content, so an unchanged snapshot equals the previous one.
 */
package app.prefs7;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlaybackPrefs {
  @NotNull
  Flow<PlaybackSettings> observeSettings();

  void setBeepBeforeSleep(boolean beepBeforeSleep);

  /**
   * Like the other duration setters here, this takes a nullable Long even though the snapshot
   * field it corresponds to is a primitive long.
   */
  void setBeepBeforeSleepTimeMs(Long beepBeforeSleepTimeMs);

  void setBigStepMs(Long bigStepMs);

  void setEqualizerEnabled(boolean enabled);

  /**
   * No range is enforced on the int here, and SleepTimerPref stores whatever value it is given.
   */
  void setShakeSensitivity(int shakeSensitivity);

  void setShakeToPostpone(boolean shakeToPostpone);

  void setShakeToPostponeTimeMs(Long shakeToPostponeTimeMs);

  void setSmallStepMs(Long smallStepMs);

  /**
   * The two equalizer flags are stored independently; nothing here prevents enabled being true
   * while supported is false.
   */
  public static final class PlaybackPrefData {
    private final long bigStepMs;
    private final boolean isEqualizerEnabled;
    private final boolean isEqualizerSupported;
    private final long smallStepMs;

    /**
     * The argument order is smallStepMs, bigStepMs, then the enabled and supported flags; both
     * step lengths are long, so swapping them still compiles.
     */
    public PlaybackPrefData(long smallStepMs, long bigStepMs, boolean isEqualizerEnabled, boolean isEqualizerSupported) {
      this.smallStepMs = smallStepMs;
      this.bigStepMs = bigStepMs;
      this.isEqualizerEnabled = isEqualizerEnabled;
      this.isEqualizerSupported = isEqualizerSupported;
    }

    public final long getBigStepMs() {
      return this.bigStepMs;
    }

    public final long getSmallStepMs() {
      return this.smallStepMs;
    }

    public final boolean getEqualizerEnabled() {
      return this.isEqualizerEnabled;
    }

    /** The Playback screen's names. */
    public final boolean getEqualizerAvailable() {
      // getEqualizerAvailable maps to the supported flag and getEqualizerOn maps to the enabled
      // flag, not the reverse.
      return getEqualizerSupported();
    }

    public final boolean getEqualizerOn() {
      return getEqualizerEnabled();
    }

    public final boolean getEqualizerSupported() {
      return this.isEqualizerSupported;
    }

    public boolean equals(@Nullable Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof PlaybackPrefData)) {
        return false;
      }
      PlaybackPrefData playbackPrefData = (PlaybackPrefData) obj;
      if (this.smallStepMs != playbackPrefData.smallStepMs) {
        return false;
      }
      if (this.bigStepMs != playbackPrefData.bigStepMs) {
        return false;
      }
      if (this.isEqualizerEnabled != playbackPrefData.isEqualizerEnabled) {
        return false;
      }
      return this.isEqualizerSupported == playbackPrefData.isEqualizerSupported;
    }

    public int hashCode() {
      // Folds the four fields in constructor order with multiplier 31, covering exactly the fields
      // equals compares.
      return (((((Long.hashCode(this.smallStepMs) * 31) + Long.hashCode(this.bigStepMs)) * 31) + Boolean.hashCode(this.isEqualizerEnabled)) * 31) + Boolean.hashCode(this.isEqualizerSupported);
    }

    @NotNull
    public String toString() {
      // The text label "PlaybackPref" differs from the class name, which matters when searching
      // logs.
      return "PlaybackPref(smallStepMs=" + this.smallStepMs + ", bigStepMs=" + this.bigStepMs + ", isEqualizerEnabled=" + this.isEqualizerEnabled + ", isEqualizerSupported=" + this.isEqualizerSupported + ")";
    }
  }

  /**
   * The top-level value of observeSettings; equality needs both parts to be equal, so a change in
   * either part produces an unequal snapshot.
   */
  public static final class PlaybackSettings {
    @NotNull
    private final PlaybackPrefData playback;
    @NotNull
    private final SleepTimerPref sleepTimer;

    public PlaybackSettings(@NotNull PlaybackPrefData playbackPrefData, @NotNull SleepTimerPref sleepTimerPref) {
      Intrinsics.checkNotNullParameter(playbackPrefData, "playback");
      Intrinsics.checkNotNullParameter(sleepTimerPref, "sleepTimer");
      this.playback = playbackPrefData;
      this.sleepTimer = sleepTimerPref;
    }

    @NotNull
    public final PlaybackPrefData getPlayback() {
      return this.playback;
    }

    @NotNull
    public final SleepTimerPref getSleepTimer() {
      return this.sleepTimer;
    }

    public boolean equals(@Nullable Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof PlaybackSettings)) {
        return false;
      }
      PlaybackSettings playbackSettings = (PlaybackSettings) obj;
      if (!Intrinsics.areEqual(this.playback, playbackSettings.playback)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.sleepTimer, playbackSettings.sleepTimer)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      return (this.playback.hashCode() * 31) + this.sleepTimer.hashCode();
    }

    @NotNull
    public String toString() {
      PlaybackPrefData playbackPrefData = this.playback;
      SleepTimerPref sleepTimerPref = this.sleepTimer;
      return "Pref(playback=" + playbackPrefData + ", sleepTimer=" + sleepTimerPref + ")";
    }
  }

  /**
   * Sleep-timer snapshot with two switches and their times; the time fields are kept even when
   * their switch is off.
   */
  public static final class SleepTimerPref {
    private final boolean beepBeforeSleep;
    private final long beepBeforeSleepTimeMs;
    private final int shakeSensitivity;
    private final boolean shakeToPostpone;
    private final long shakeToPostponeTimeMs;

    /**
     * The argument order is shakeToPostpone, shakeToPostponeTimeMs, shakeSensitivity,
     * beepBeforeSleep, beepBeforeSleepTimeMs, which differs from the field declaration order.
     */
    public SleepTimerPref(boolean shakeToPostpone, long shakeToPostponeTimeMs, int shakeSensitivity, boolean beepBeforeSleep, long beepBeforeSleepTimeMs) {
      this.shakeToPostpone = shakeToPostpone;
      this.shakeToPostponeTimeMs = shakeToPostponeTimeMs;
      this.shakeSensitivity = shakeSensitivity;
      this.beepBeforeSleep = beepBeforeSleep;
      this.beepBeforeSleepTimeMs = beepBeforeSleepTimeMs;
    }

    public final boolean getBeepBeforeSleep() {
      return this.beepBeforeSleep;
    }

    public final long getBeepBeforeSleepTimeMs() {
      return this.beepBeforeSleepTimeMs;
    }

    public final int getShakeSensitivity() {
      return this.shakeSensitivity;
    }

    public final boolean getShakeToPostpone() {
      return this.shakeToPostpone;
    }

    public final long getShakeToPostponeTimeMs() {
      return this.shakeToPostponeTimeMs;
    }

    public boolean equals(@Nullable Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof SleepTimerPref)) {
        return false;
      }
      SleepTimerPref sleepTimerPref = (SleepTimerPref) obj;
      if (this.shakeToPostpone != sleepTimerPref.shakeToPostpone) {
        return false;
      }
      if (this.shakeToPostponeTimeMs != sleepTimerPref.shakeToPostponeTimeMs) {
        return false;
      }
      if (this.shakeSensitivity != sleepTimerPref.shakeSensitivity) {
        return false;
      }
      if (this.beepBeforeSleep != sleepTimerPref.beepBeforeSleep) {
        return false;
      }
      return this.beepBeforeSleepTimeMs == sleepTimerPref.beepBeforeSleepTimeMs;
    }

    public int hashCode() {
      // Combines all five fields in constructor order with multiplier 31, consistent with equals.
      return (((((((Boolean.hashCode(this.shakeToPostpone) * 31) + Long.hashCode(this.shakeToPostponeTimeMs)) * 31) + Integer.hashCode(this.shakeSensitivity)) * 31) + Boolean.hashCode(this.beepBeforeSleep)) * 31) + Long.hashCode(this.beepBeforeSleepTimeMs);
    }

    @NotNull
    public String toString() {
      return "SleepTimerPref(shakeToPostpone=" + this.shakeToPostpone + ", shakeToPostponeTimeMs=" + this.shakeToPostponeTimeMs + ", shakeSensitivity=" + this.shakeSensitivity + ", beepBeforeSleep=" + this.beepBeforeSleep + ", beepBeforeSleepTimeMs=" + this.beepBeforeSleepTimeMs + ")";
    }
  }
}
