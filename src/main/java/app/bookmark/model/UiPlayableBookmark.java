/*
 * Pairs a UiBookmark with what is playing for it: an optional interval source and an optional
 * PlayingGarviBex, both wrapping a PlaybackState. PlaybackState holds a playing flag, position,
 * duration, an auto-repeat flag and an ended flag. PlaybackSource tags the interval state as
 * FromFile or FromAb. All classes are immutable values with field-wise equals, hashCode and
 * toString.
 */
package app.bookmark.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UiPlayableBookmark {

  @NotNull
  private final UiBookmark uiBm;
  /**
   * Null when absent; otherwise FromFile or FromAb, which differ only in class, so equals still
   * tells them apart when their states match.
   */
  @Nullable
  private final PlaybackSource playingInterval;
  @Nullable
  private final PlayingGarviBex playingGarviBex;

  /**
   * Only uiBm is required; either playing part may be null.
   */
  public UiPlayableBookmark(@NotNull UiBookmark uiBm, @Nullable PlaybackSource playingInterval,
      @Nullable PlayingGarviBex playingGarviBex) {
    Intrinsics.checkNotNullParameter(uiBm, "uiBm");
    this.uiBm = uiBm;
    this.playingInterval = playingInterval;
    this.playingGarviBex = playingGarviBex;
  }

  @Nullable
  public final PlaybackSource getPlayingInterval() {
    return this.playingInterval;
  }

  @Nullable
  public final PlayingGarviBex getPlayingGarviBex() {
    return this.playingGarviBex;
  }

  @NotNull
  public final UiBookmark getUiBm() {
    return this.uiBm;
  }

  /**
   * Nullable parts go through Intrinsics.areEqual, so two nulls match and a null never matches a
   * non-null.
   */
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof UiPlayableBookmark)) {
      return false;
    } else {
      UiPlayableBookmark that = (UiPlayableBookmark)other;
      if (!Intrinsics.areEqual(this.uiBm, that.uiBm)) {
        return false;
      } else if (!Intrinsics.areEqual(this.playingInterval, that.playingInterval)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.playingGarviBex, that.playingGarviBex);
      }
    }
  }

  /**
   * garviBexHash starts at 0, so only the non-null case needs a branch. A null interval also adds
   * 0.
   */
  public int hashCode() {
    // Example: with both parts null the result is uiBm.hashCode()*31*31, since each null adds 0.
    int result = this.uiBm.hashCode() * 31;
    Object value = this.playingInterval;
    int garviBexHash = 0;
    int intervalHash;
    if (value == null) {
      intervalHash = 0;
    } else {
      intervalHash = value.hashCode();
    }

    result = (result + intervalHash) * 31;
    value = this.playingGarviBex;
    if (value != null) {
      garviBexHash = value.hashCode();
    }

    return result + garviBexHash;
  }

  @NotNull
  public String toString() {
    UiBookmark uiBm = this.uiBm;
    PlaybackSource playingInterval = this.playingInterval;
    PlayingGarviBex playingGarviBex = this.playingGarviBex;
    return "UiPlayableBookmark(uiBm=" + uiBm + ", playingInterval=" + playingInterval + ", playingGarviBex="
        + playingGarviBex + ")";
  }

  /**
   * Positions and durations are in milliseconds; no check ties positionMs to durationMs, or
   * hasEnded to isPlaying.
   */
  public static final class PlaybackState {

    private final boolean isPlaying;
    private final long positionMs;
    private final long durationMs;
    private final boolean autoRepeat;
    private final boolean hasEnded;

    public PlaybackState(boolean isPlaying, long positionMs, long durationMs, boolean autoRepeat,
        boolean hasEnded) {
      this.isPlaying = isPlaying;
      this.positionMs = positionMs;
      this.durationMs = durationMs;
      this.autoRepeat = autoRepeat;
      this.hasEnded = hasEnded;
    }

    public final boolean isAutoRepeat() {
      return this.autoRepeat;
    }

    public final long getDurationMs() {
      return this.durationMs;
    }

    public final boolean hasEnded() {
      return this.hasEnded;
    }

    public final long getPositionMs() {
      return this.positionMs;
    }

    public final boolean isPlaying() {
      return this.isPlaying;
    }

    public boolean equals(@Nullable Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof app.bookmark.model.UiPlayableBookmark.PlaybackState)) {
        return false;
      } else {
        app.bookmark.model.UiPlayableBookmark.PlaybackState that = (app.bookmark.model.UiPlayableBookmark.PlaybackState)other;
        if (this.isPlaying != that.isPlaying) {
          return false;
        } else if (this.positionMs != that.positionMs) {
          return false;
        } else if (this.durationMs != that.durationMs) {
          return false;
        } else if (this.autoRepeat != that.autoRepeat) {
          return false;
        } else {
          return this.hasEnded == that.hasEnded;
        }
      }
    }

    /**
     * Example: isPlaying true, position 0, duration 0, both later flags false gives (((1231*31 +
     * 0)*31 + 0)*31 + 1237)*31 + 1237, with int overflow wrapping.
     */
    public int hashCode() {
      return (((Boolean.hashCode(this.isPlaying) * 31 + Long.hashCode(this.positionMs)) * 31
          + Long.hashCode(this.durationMs)) * 31 + Boolean.hashCode(this.autoRepeat)) * 31
          + Boolean.hashCode(this.hasEnded);
    }

    @NotNull
    public String toString() {
      boolean isPlaying = this.isPlaying;
      long positionMs = this.positionMs;
      long durationMs = this.durationMs;
      boolean autoRepeat = this.autoRepeat;
      boolean hasEnded = this.hasEnded;
      return "PlaybackState(isPlaying=" + isPlaying + ", positionMs=" + positionMs + ", durationMs=" + durationMs
          + ", autoRepeat=" + autoRepeat + ", hasEnded=" + hasEnded + ")";
    }
  }

  /**
   * Sealed with only FromFile and FromAb in this file; both just wrap a PlaybackState, so the
   * class itself carries the distinction.
   */
  public sealed interface PlaybackSource {

    @NotNull
    public app.bookmark.model.UiPlayableBookmark.PlaybackState getState();

    public static final class FromFile implements PlaybackSource {

      @NotNull
      private final app.bookmark.model.UiPlayableBookmark.PlaybackState state;

      public FromFile(@NotNull app.bookmark.model.UiPlayableBookmark.PlaybackState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
      }

      @NotNull
      public app.bookmark.model.UiPlayableBookmark.PlaybackState getState() {
        return this.state;
      }

      /**
       * A FromFile never equals a FromAb, even with the same state, because of the instanceof
       * test.
       */
      public boolean equals(@Nullable Object other) {
        if (this == other) {
          return true;
        } else if (!(other instanceof FromFile)) {
          return false;
        } else {
          FromFile that = (FromFile)other;
          return Intrinsics.areEqual(this.state, that.state);
        }
      }

      /**
       * Uses the state's hash alone, so a FromFile and a FromAb with the same state hash alike
       * while staying unequal.
       */
      public int hashCode() {
        return this.state.hashCode();
      }

      @NotNull
      public String toString() {
        app.bookmark.model.UiPlayableBookmark.PlaybackState state = this.state;
        return "FromFile(state=" + state + ")";
      }
    }

    public static final class FromAb implements PlaybackSource {

      @NotNull
      private final app.bookmark.model.UiPlayableBookmark.PlaybackState state;

      public FromAb(@NotNull app.bookmark.model.UiPlayableBookmark.PlaybackState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
      }

      @NotNull
      public app.bookmark.model.UiPlayableBookmark.PlaybackState getState() {
        return this.state;
      }

      public boolean equals(@Nullable Object other) {
        if (this == other) {
          return true;
        } else if (!(other instanceof FromAb)) {
          return false;
        } else {
          FromAb that = (FromAb)other;
          return Intrinsics.areEqual(this.state, that.state);
        }
      }

      public int hashCode() {
        return this.state.hashCode();
      }

      @NotNull
      public String toString() {
        app.bookmark.model.UiPlayableBookmark.PlaybackState state = this.state;
        return "FromAb(state=" + state + ")";
      }
    }
  }

  /**
   * Wraps a PlaybackState directly, without the FromFile/FromAb split used for the interval.
   */
  public static final class PlayingGarviBex {

    @NotNull
    private final app.bookmark.model.UiPlayableBookmark.PlaybackState state;

    public PlayingGarviBex(@NotNull app.bookmark.model.UiPlayableBookmark.PlaybackState state) {
      Intrinsics.checkNotNullParameter(state, "state");
      this.state = state;
    }

    @NotNull
    public final app.bookmark.model.UiPlayableBookmark.PlaybackState getState() {
      return this.state;
    }

    public boolean equals(@Nullable Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof PlayingGarviBex)) {
        return false;
      } else {
        PlayingGarviBex that = (PlayingGarviBex)other;
        return Intrinsics.areEqual(this.state, that.state);
      }
    }

    public int hashCode() {
      return this.state.hashCode();
    }

    @NotNull
    public String toString() {
      app.bookmark.model.UiPlayableBookmark.PlaybackState state = this.state;
      return "PlayingGarviBex(state=" + state + ")";
    }
  }
}
