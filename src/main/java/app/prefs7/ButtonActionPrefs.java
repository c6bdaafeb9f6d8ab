/*
 * Declares the contract for media-button preferences and the value types it emits. observeOverride
 * streams a ButtonActionPref that wraps either Disabled or an Enabled mapping of next and
 * previous, while playing and while paused, each to a ButtonAction. The setters change the tap
 * actions and the override. The value classes compare by content, so a consumer can compare
 * successive emissions with equals.
 */
package app.prefs7;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ButtonActionPrefs {
  /**
   * Implemented here by the Disabled singleton and the Enabled class with its four actions, so
   * code that branches on an override must handle both.
   */
  interface ButtonActionOverride {

    public static final class Enabled implements ButtonActionOverride {
      @NotNull
      private final ButtonAction nextWhilePause;
      @NotNull
      private final ButtonAction nextWhilePlay;
      @NotNull
      private final ButtonAction previousWhilePause;
      @NotNull
      private final ButtonAction previousWhilePlay;

      /**
       * The argument order is nextWhilePlay, nextWhilePause, previousWhilePlay,
       * previousWhilePause, which differs from the field declaration order; all four share one
       * type, so swapped arguments still compile.
       */
      public Enabled(@NotNull ButtonAction nextWhilePlay, @NotNull ButtonAction nextWhilePause, @NotNull ButtonAction previousWhilePlay, @NotNull ButtonAction previousWhilePause) {
        Intrinsics.checkNotNullParameter(nextWhilePlay, "nextWhilePlay");
        Intrinsics.checkNotNullParameter(nextWhilePause, "nextWhilePause");
        Intrinsics.checkNotNullParameter(previousWhilePlay, "previousWhilePlay");
        Intrinsics.checkNotNullParameter(previousWhilePause, "previousWhilePause");
        this.nextWhilePlay = nextWhilePlay;
        this.nextWhilePause = nextWhilePause;
        this.previousWhilePlay = previousWhilePlay;
        this.previousWhilePause = previousWhilePause;
      }

      @NotNull
      public final ButtonAction getNextWhilePause() {
        return this.nextWhilePause;
      }

      @NotNull
      public final ButtonAction getNextWhilePlay() {
        return this.nextWhilePlay;
      }

      @NotNull
      public final ButtonAction getPreviousWhilePause() {
        return this.previousWhilePause;
      }

      @NotNull
      public final ButtonAction getPreviousWhilePlay() {
        return this.previousWhilePlay;
      }

      public boolean equals(@Nullable Object obj) {
        if (this == obj) {
          return true;
        }
        if (!(obj instanceof Enabled)) {
          return false;
        }
        Enabled enabled = (Enabled) obj;
        // Enum constants are singletons, so comparing references is the same as comparing values
        // here.
        if (this.nextWhilePlay != enabled.nextWhilePlay) {
          return false;
        }
        if (this.nextWhilePause != enabled.nextWhilePause) {
          return false;
        }
        if (this.previousWhilePlay != enabled.previousWhilePlay) {
          return false;
        }
        return this.previousWhilePause == enabled.previousWhilePause;
      }

      public int hashCode() {
        // Combines the four fields in constructor order with multiplier 31, matching the fields
        // equals checks; enum hash codes are identity-based, so the result can differ between runs
        // and should not be stored.
        return (((((this.nextWhilePlay.hashCode() * 31) + this.nextWhilePause.hashCode()) * 31) + this.previousWhilePlay.hashCode()) * 31) + this.previousWhilePause.hashCode();
      }

      @NotNull
      public String toString() {
        ButtonAction buttonAction = this.nextWhilePlay;
        ButtonAction buttonAction2 = this.nextWhilePause;
        ButtonAction buttonAction3 = this.previousWhilePlay;
        ButtonAction buttonAction4 = this.previousWhilePause;
        return "Enabled(nextWhilePlay=" + buttonAction + ", nextWhilePause=" + buttonAction2 + ", previousWhilePlay=" + buttonAction3 + ", previousWhilePause=" + buttonAction4 + ")";
      }
    }

    public static final class Disabled implements ButtonActionOverride {
      @NotNull
      public static final Disabled INSTANCE = new Disabled();

      private Disabled() {
      }

      public boolean equals(@Nullable Object obj) {
        if (this == obj) {
          return true;
        }
        if (!(obj instanceof Disabled)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        // A fixed value, consistent with equals because every Disabled is equal.
        return 177133796;
      }

      @NotNull
      public String toString() {
        return "Disabled";
      }
    }
  }

  /**
   * The value observeOverride emits; equality and hashing delegate to the wrapped override, so two
   * wrappers holding Disabled are equal.
   */
  public static final class ButtonActionPref {
    @NotNull
    private final ButtonActionOverride override;

    public ButtonActionPref(@NotNull ButtonActionOverride buttonActionOverride) {
      Intrinsics.checkNotNullParameter(buttonActionOverride, "override");
      this.override = buttonActionOverride;
    }

    @NotNull
    public final ButtonActionOverride getOverride() {
      return this.override;
    }

    public boolean equals(@Nullable Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof ButtonActionPref)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.override, ((ButtonActionPref) obj).override)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      return this.override.hashCode();
    }

    @NotNull
    public String toString() {
      // The text reads "Pref", not the class name, so log output alone does not tell it apart from
      // other snapshots labelled the same way.
      return "Pref(override=" + this.override + ")";
    }
  }

  public enum ButtonAction {
    REW_BIG,
    REW_SMALL,
    INTERVAL_START_END,
    INTERVAL_CANCEL,
    VOICE_RECORDING_START_END,
    VOICE_RECORDING_CANCEL;
    
    /**
     * Built once from values() when the class loads and kept in ordinal order, so getEntries
     * returns the same object on each call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
      return ENTRIES;
    }
  }

  @NotNull
  Flow<ButtonActionPref> observeOverride();

  void resetOverride();

  void setDoubleTapAction(ButtonAction buttonAction);

  void setLongTapAction(ButtonAction buttonAction);

  void setOverrideEnabled(boolean enabled);

  void setSingleTapAction(ButtonAction buttonAction);

  void setTripleTapAction(ButtonAction buttonAction);

  /** The Media keys screen's setters: the action of next/previous while playing/paused. */
  void setOverridePlayNext(@NotNull ButtonAction buttonAction);

  void setOverridePlayPrevious(@NotNull ButtonAction buttonAction);

  void setOverridePauseNext(@NotNull ButtonAction buttonAction);

  void setOverridePausePrevious(@NotNull ButtonAction buttonAction);
}
