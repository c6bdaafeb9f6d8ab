/*
 * Declares rewind and recording preferences: a stream of RewindPrefData snapshots and a setter per
 * field, plus default methods that give the Bookmarks screen its own names. getData passes the
 * stream to RewindPrefsCalls.data to get a RewindPrefsData stream, and each renamed setter
 * forwards to exactly one setter on this interface. Implementations therefore only provide the
 * abstract methods, and the renamed ones follow automatically.
 */
package app.prefs7;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RewindPrefs {
  @NotNull
  Flow<RewindPrefData> observeSettings();

  /** The Bookmarks screen's names: the settings as RewindPrefsData, and the setters. */
  @NotNull
  default Flow<RewindPrefsData> getData() {
    return RewindPrefsCalls.data(observeSettings());
  }

  /**
   * Mapping: MaxDuration goes to setMaxDurationMs, MinDuration to setMinEndDurationMs,
   * RewindBeforeTi to setRewindBeforeTrackingIntervalMs, and ResumeAfterVm to
   * setResumePlayingAfterGarviBex; three of these take Long, so a wrong pairing would still
   * compile.
   */
  default void setMaxDuration(Long value) {
    setMaxDurationMs(value);
  }

  default void setMinDuration(Long value) {
    setMinEndDurationMs(value);
  }

  default void setRewindBeforeTi(Long value) {
    setRewindBeforeTrackingIntervalMs(value);
  }

  default void setResumeAfterVm(boolean value) {
    setResumePlayingAfterGarviBex(value);
  }

  /** RewindPrefData under the Bookmarks screen's names. */
  final class RewindPrefsData {
    /**
     * Keeps a reference to the wrapped snapshot, and each getter reads through to it rather than
     * copying values.
     */
    private final RewindPrefData data;

    public RewindPrefsData(@NotNull RewindPrefData data) {
      this.data = data;
    }

    /**
     * MinDuration is the minEndDurationMs field under the Bookmarks screen's name.
     */
    public final long getMinDuration() {
      return data.getMinEndDurationMs();
    }

    public final long getMaxDuration() {
      return data.getMaxDurationMs();
    }

    public final boolean getUseBtMic() {
      return data.getUseBtMic();
    }

    public final boolean getResumeAfterVm() {
      return data.getResumePlayingAfterGarviBex();
    }
  }

  void setMaxDurationMs(Long maxDurationMs);

  void setMinEndDurationMs(Long minEndDurationMs);

  void setResumePlayingAfterGarviBex(boolean resumePlayingAfterGarviBex);

  void setRewindBeforeTrackingIntervalMs(Long rewindBeforeTrackingIntervalMs);

  void setUseBtMic(boolean useBtMic);

  /**
   * The snapshot that observeSettings emits; equals and hashCode both cover all five fields.
   */
  public static final class RewindPrefData {
    private final long maxDurationMs;
    private final long minEndDurationMs;
    private final boolean resumePlayingAfterGarviBex;
    private final long rewindBeforeTrackingIntervalMs;
    private final boolean useBtMic;

    /**
     * Parameter order differs from field order: rewindBeforeTrackingIntervalMs, minEndDurationMs,
     * maxDurationMs, useBtMic, resumePlayingAfterGarviBex. The three longs share a type, so
     * swapped arguments still compile.
     */
    public RewindPrefData(long rewindBeforeTrackingIntervalMs, long minEndDurationMs, long maxDurationMs, boolean useBtMic, boolean resumePlayingAfterGarviBex) {
      this.rewindBeforeTrackingIntervalMs = rewindBeforeTrackingIntervalMs;
      this.minEndDurationMs = minEndDurationMs;
      this.maxDurationMs = maxDurationMs;
      this.useBtMic = useBtMic;
      this.resumePlayingAfterGarviBex = resumePlayingAfterGarviBex;
    }

    public final long getMaxDurationMs() {
      return this.maxDurationMs;
    }

    public final long getMinEndDurationMs() {
      return this.minEndDurationMs;
    }

    public final boolean getResumePlayingAfterGarviBex() {
      return this.resumePlayingAfterGarviBex;
    }

    public final boolean getUseBtMic() {
      return this.useBtMic;
    }

    public boolean equals(@Nullable Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof RewindPrefData)) {
        return false;
      }
      RewindPrefData rewindPrefData = (RewindPrefData) obj;
      if (this.rewindBeforeTrackingIntervalMs != rewindPrefData.rewindBeforeTrackingIntervalMs) {
        return false;
      }
      if (this.minEndDurationMs != rewindPrefData.minEndDurationMs) {
        return false;
      }
      if (this.maxDurationMs != rewindPrefData.maxDurationMs) {
        return false;
      }
      if (this.useBtMic != rewindPrefData.useBtMic) {
        return false;
      }
      return this.resumePlayingAfterGarviBex == rewindPrefData.resumePlayingAfterGarviBex;
    }

    public int hashCode() {
      return (((((((Long.hashCode(this.rewindBeforeTrackingIntervalMs) * 31) + Long.hashCode(this.minEndDurationMs)) * 31) + Long.hashCode(this.maxDurationMs)) * 31) + Boolean.hashCode(this.useBtMic)) * 31) + Boolean.hashCode(this.resumePlayingAfterGarviBex);
    }

    @NotNull
    public String toString() {
      // Labelled "Pref" like the other preference snapshots, so the field names are what identify
      // it in logs.
      return "Pref(rewindBeforeTrackingIntervalMs=" + this.rewindBeforeTrackingIntervalMs + ", minEndDurationMs=" + this.minEndDurationMs + ", maxDurationMs=" + this.maxDurationMs + ", useBtMic=" + this.useBtMic + ", resumePlayingAfterGarviBex=" + this.resumePlayingAfterGarviBex + ")";
    }
  }
}
