/*
 * Declares chapter display preferences: a flow of ChaptersState snapshots holding the visibility
 * mode and a rewind-before-play offset in milliseconds, with a setter for each. getState only
 * forwards to observeState, so both expose the same stream.
 */
package app.prefs7;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChaptersPrefs {
  @NotNull
  Flow<ChaptersState> observeState();

  /** observeState under the Audiobooks screen's name. */
  @NotNull
  default Flow<ChaptersState> getState() {
    return observeState();
  }

  void setChaptersVisibility(@NotNull ChaptersVisibility chaptersVisibility);

  /**
   * Takes a boxed Long, unlike the primitive long in ChaptersState, so callers may pass null here.
   */
  void setRewindBeforePlayMs(Long rewindBeforePlayMs);

  public static final class ChaptersState {
    private final long rewindBeforePlayMs;
    @NotNull
    private final ChaptersVisibility chaptersVisibility;

    public ChaptersState(long rewindBeforePlayMs, @NotNull ChaptersVisibility chaptersVisibility) {
      Intrinsics.checkNotNullParameter(chaptersVisibility, "chaptersVisibility");
      this.rewindBeforePlayMs = rewindBeforePlayMs;
      this.chaptersVisibility = chaptersVisibility;
    }

    @NotNull
    public final ChaptersVisibility getChaptersVisibility() {
      return this.chaptersVisibility;
    }

    public final long getRewindBeforePlayMs() {
      return this.rewindBeforePlayMs;
    }

    public boolean equals(@Nullable Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof ChaptersState)) {
        return false;
      }
      ChaptersState chaptersState = (ChaptersState) obj;
      // The long is compared by value and the enum by reference, which for enum constants is the
      // same as equality.
      if (this.rewindBeforePlayMs != chaptersState.rewindBeforePlayMs) {
        return false;
      }
      return this.chaptersVisibility == chaptersState.chaptersVisibility;
    }

    public int hashCode() {
      return (Long.hashCode(this.rewindBeforePlayMs) * 31) + this.chaptersVisibility.hashCode();
    }

    @NotNull
    public String toString() {
      // Labelled "Pref" like other preference snapshots, so log lines do not name the type.
      return "Pref(rewindBeforePlayMs=" + this.rewindBeforePlayMs + ", chaptersVisibility=" + this.chaptersVisibility + ")";
    }
  }

  /**
   * The ordinal order is HIDDEN, VISIBLE, ON_TIMELINE, and ENTRIES follows that order.
   */
  public enum ChaptersVisibility {
    HIDDEN,
    VISIBLE,
    ON_TIMELINE;
    
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
      return ENTRIES;
    }
  }
}
