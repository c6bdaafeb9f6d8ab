/*
 * Models the things a bookmark can play as immutable value types that all expose a bookmark id and
 * a duration in milliseconds. PlayableAbBmData identifies what to play by abId and a startMs
 * offset. The nested PlayingSource kinds instead carry a File and report an AudioType.
 * VoiceRecording and ExtractedInterval never store that type: each getState call recomputes it
 * through PlayingStateMapper, which chooses it from the runtime class. Every class compares,
 * hashes and prints all of its stored fields, so instances with equal field values are equal and
 * hash alike.
 */
package app.bookmark.model;

import java.io.File;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import audio.playback.PlaybackPresenter.AudioType;

/**
 * Sealed without a permits clause, so only types in this file may implement it: PlayableAbBmData
 * directly, and the two final classes through PlayingSource.
 */
public sealed interface PlayableData {

  @NotNull
  public String getBmId();

  /**
   * No implementation here checks the range, so zero or negative durations are stored and compared
   * as given.
   */
  public long getDurationMs();

  /**
   * The one kind with no File and no AudioType; it is not a PlayingSource, so code that needs a
   * file or an audio type must handle it separately.
   */
  public static final class PlayableAbBmData implements PlayableData {

    @NotNull
    private final String bmId;
    private final long durationMs;
    private final boolean processed;
    @NotNull
    private final String abId;
    private final long startMs;
    private final boolean hasGarviBex;

    /**
     * Only the two strings are null-checked, each throwing with its parameter name; the numbers
     * and flags are stored as passed.
     */
    public PlayableAbBmData(@NotNull String bmId, long durationMs, boolean processed,
        @NotNull String abId, long startMs, boolean hasGarviBex) {
      Intrinsics.checkNotNullParameter(bmId, "bmId");
      Intrinsics.checkNotNullParameter(abId, "abId");
      this.bmId = bmId;
      this.durationMs = durationMs;
      this.processed = processed;
      this.abId = abId;
      this.startMs = startMs;
      this.hasGarviBex = hasGarviBex;
    }

    @NotNull
    public String getBmId() {
      return this.bmId;
    }

    public long getDurationMs() {
      return this.durationMs;
    }

    @NotNull
    public final String getAbId() {
      return this.abId;
    }

    /**
     * Checks the six fields in declaration order and returns at the first mismatch; the instanceof
     * test also makes a null argument unequal.
     */
    public boolean equals(@Nullable Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof PlayableAbBmData)) {
        return false;
      } else {
        PlayableAbBmData that = (PlayableAbBmData)other;
        if (!Intrinsics.areEqual(this.bmId, that.bmId)) {
          return false;
        } else if (this.durationMs != that.durationMs) {
          return false;
        } else if (this.processed != that.processed) {
          return false;
        } else if (!Intrinsics.areEqual(this.abId, that.abId)) {
          return false;
        } else if (this.startMs != that.startMs) {
          return false;
        } else {
          return this.hasGarviBex == that.hasGarviBex;
        }
      }
    }

    public final boolean hasGarviBex() {
      return this.hasGarviBex;
    }

    public boolean isProcessed() {
      return this.processed;
    }

    public final long getStartMs() {
      return this.startMs;
    }

    /**
     * Each step multiplies the running value by 31 and adds the next field's hash, in the same
     * field order as equals. The flags add 1231 for true and 1237 for false, and int overflow
     * simply wraps.
     */
    public int hashCode() {
      return ((((this.bmId.hashCode() * 31 + Long.hashCode(this.durationMs)) * 31
          + Boolean.hashCode(this.processed)) * 31 + this.abId.hashCode()) * 31
          + Long.hashCode(this.startMs)) * 31 + Boolean.hashCode(this.hasGarviBex);
    }

    /**
     * Prints every field in declaration order, so equal instances print identically.
     */
    @NotNull
    public String toString() {
      String bmId = this.bmId;
      long durationMs = this.durationMs;
      boolean processed = this.processed;
      String abId = this.abId;
      long startMs = this.startMs;
      boolean hasGarviBex = this.hasGarviBex;
      return "PlayableAbBmData(bmId=" + bmId + ", durationMs=" + durationMs + ", processed=" + processed
          + ", abId=" + abId + ", startMs=" + startMs + ", hasGarviBex=" + hasGarviBex + ")";
    }
  }

  /**
   * Adds a backing File and an AudioType to PlayableData; being sealed, its only implementations
   * are the two nested classes below.
   */
  public sealed interface PlayingSource extends PlayableData {

    @NotNull
    public File getFile();

    @NotNull
    public AudioType getState();

    /**
     * Maps to VOICE_RECORDING; its own flag is hasInterval.
     */
    public static final class VoiceRecording implements PlayingSource {

      @NotNull
      private final String bmId;
      @NotNull
      private final File file;
      private final long durationMs;
      private final boolean processed;
      private final boolean hasInterval;

      /**
       * bmId and file must be non-null or this throws; duration and flags are not checked.
       */
      public VoiceRecording(@NotNull String bmId, @NotNull File file, long durationMs,
          boolean processed, boolean hasInterval) {
        Intrinsics.checkNotNullParameter(bmId, "bmId");
        Intrinsics.checkNotNullParameter(file, "file");
        this.bmId = bmId;
        this.file = file;
        this.durationMs = durationMs;
        this.processed = processed;
        this.hasInterval = hasInterval;
      }

      @NotNull
      public String getBmId() {
        return this.bmId;
      }

      public long getDurationMs() {
        return this.durationMs;
      }

      @NotNull
      public File getFile() {
        return this.file;
      }

      /**
       * Computed on every call rather than stored, so it is not part of equals, hashCode or
       * toString.
       */
      @NotNull
      public AudioType getState() {
        return PlayableData.PlayingSource.PlayingStateMapper.toPlaybackState(this);
      }

      public final boolean hasInterval() {
        return this.hasInterval;
      }

      /**
       * Compares bmId and file first, then duration and the two flags. File equality compares
       * pathnames, not file contents.
       */
      public boolean equals(@Nullable Object other) {
        if (this == other) {
          return true;
        } else if (!(other instanceof VoiceRecording)) {
          return false;
        } else {
          VoiceRecording that = (VoiceRecording)other;
          if (!Intrinsics.areEqual(this.bmId, that.bmId)) {
            return false;
          } else if (!Intrinsics.areEqual(this.file, that.file)) {
            return false;
          } else if (this.durationMs != that.durationMs) {
            return false;
          } else if (this.processed != that.processed) {
            return false;
          } else {
            return this.hasInterval == that.hasInterval;
          }
        }
      }

      public boolean isProcessed() {
        return this.processed;
      }

      /**
       * Same 31-multiplier fold as equals' field order, so equal recordings hash alike.
       */
      public int hashCode() {
        return (((this.bmId.hashCode() * 31 + this.file.hashCode()) * 31
            + Long.hashCode(this.durationMs)) * 31 + Boolean.hashCode(this.processed)) * 31
            + Boolean.hashCode(this.hasInterval);
      }

      @NotNull
      public String toString() {
        String bmId = this.bmId;
        File file = this.file;
        long durationMs = this.durationMs;
        boolean processed = this.processed;
        boolean hasInterval = this.hasInterval;
        return "VoiceRecording(bmId=" + bmId + ", file=" + file + ", durationMs=" + durationMs
            + ", processed=" + processed + ", hasInterval=" + hasInterval + ")";
      }
    }

    /**
     * Same shape as VoiceRecording, except its flag is hasGarviBex where VoiceRecording has
     * hasInterval. It maps to EXTRACTED_INTERVAL.
     */
    public static final class ExtractedInterval implements PlayingSource {

      @NotNull
      private final String bmId;
      @NotNull
      private final File file;
      private final long durationMs;
      private final boolean processed;
      private final boolean hasGarviBex;

      /**
       * Same checks as VoiceRecording: only bmId and file are required.
       */
      public ExtractedInterval(@NotNull String bmId, @NotNull File file, long durationMs,
          boolean processed, boolean hasGarviBex) {
        Intrinsics.checkNotNullParameter(bmId, "bmId");
        Intrinsics.checkNotNullParameter(file, "file");
        this.bmId = bmId;
        this.file = file;
        this.durationMs = durationMs;
        this.processed = processed;
        this.hasGarviBex = hasGarviBex;
      }

      @NotNull
      public String getBmId() {
        return this.bmId;
      }

      public long getDurationMs() {
        return this.durationMs;
      }

      @NotNull
      public File getFile() {
        return this.file;
      }

      /**
       * Goes through the same mapper as VoiceRecording, which returns EXTRACTED_INTERVAL for this
       * class.
       */
      @NotNull
      public AudioType getState() {
        return PlayableData.PlayingSource.PlayingStateMapper.toPlaybackState(this);
      }

      public final boolean hasGarviBex() {
        return this.hasGarviBex;
      }

      /**
       * An ExtractedInterval never equals a VoiceRecording with the same values, because the
       * instanceof test checks the exact class.
       */
      public boolean equals(@Nullable Object other) {
        if (this == other) {
          return true;
        } else if (!(other instanceof ExtractedInterval)) {
          return false;
        } else {
          ExtractedInterval that = (ExtractedInterval)other;
          if (!Intrinsics.areEqual(this.bmId, that.bmId)) {
            return false;
          } else if (!Intrinsics.areEqual(this.file, that.file)) {
            return false;
          } else if (this.durationMs != that.durationMs) {
            return false;
          } else if (this.processed != that.processed) {
            return false;
          } else {
            return this.hasGarviBex == that.hasGarviBex;
          }
        }
      }

      public boolean isProcessed() {
        return this.processed;
      }

      public int hashCode() {
        return (((this.bmId.hashCode() * 31 + this.file.hashCode()) * 31
            + Long.hashCode(this.durationMs)) * 31 + Boolean.hashCode(this.processed)) * 31
            + Boolean.hashCode(this.hasGarviBex);
      }

      @NotNull
      public String toString() {
        String bmId = this.bmId;
        File file = this.file;
        long durationMs = this.durationMs;
        boolean processed = this.processed;
        boolean hasGarviBex = this.hasGarviBex;
        return "ExtractedInterval(bmId=" + bmId + ", file=" + file + ", durationMs=" + durationMs
            + ", processed=" + processed + ", hasGarviBex=" + hasGarviBex + ")";
      }
    }

    // Maps each kind of playing source to its audio type.
    abstract class PlayingStateMapper {

      /**
       * Tests ExtractedInterval first and VoiceRecording second. Any other argument, including
       * null since instanceof rejects it, reaches the throw, so nothing falls back to a default
       * type.
       */
      @NotNull
      public static AudioType toPlaybackState(PlayingSource source) {
        AudioType audioType;
        if (source instanceof PlayableData.PlayingSource.ExtractedInterval) {
          audioType = AudioType.EXTRACTED_INTERVAL;
        } else {
          if (!(source instanceof PlayableData.PlayingSource.VoiceRecording)) {
            // Reached only when source matched neither class; with the interface sealed to these
            // two, that leaves the null case.
            throw new NoWhenBranchMatchedException();
          }

          audioType = AudioType.VOICE_RECORDING;
        }

        return audioType;
      }
    }
  }
}
