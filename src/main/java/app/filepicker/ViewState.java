/*
 * Describes what the screen shows: Initial, which carries no data, or Ready, which pairs a file
 * listing with the reason for browsing. The reason is either NewAb, which carries a SlotLimit that
 * is Unlimited or Limited to a count of slots left, or FilesForExistingAb, which carries nothing.
 * Every type is an immutable value whose equals and hashCode follow its fields, so two states
 * built from equal parts compare equal.
 */
package app.filepicker;

import app.files.FileBrowser;

import kotlin.jvm.internal.Intrinsics;

public interface ViewState {
  /**
   * Either no cap, as the Unlimited singleton, or a cap held as an int in Limited.
   */
  public interface SlotLimit {
    public final class Unlimited implements SlotLimit {
      public static final Unlimited INSTANCE = new Unlimited();

      private Unlimited() {
      }

      @Override
      public int hashCode() {
        return -2096601199;
      }

      @Override
      public boolean equals(Object other) {
        if(this == other) {
          return true;
        }
        if(!(other instanceof Unlimited)) {
          return false;
        }
        return true;
      }

      @Override
      public String toString() {
        return "Unlimited";
      }
    }

    /**
     * Accepts any int, including zero or negative values, with no range check; two Limited values
     * are equal exactly when slotsLeft matches.
     */
    public final class Limited implements SlotLimit {
      private final int slotsLeft;

      public Limited(int slotsLeft) {
        this.slotsLeft = slotsLeft;
      }

      public final int getSlotsLeft() {
        return slotsLeft;
      }

      @Override
      public int hashCode() {
        // Integer.hashCode returns the value itself, so Limited(3) hashes to 3.
        int result = Integer.hashCode(slotsLeft);
        return result;
      }

      @Override
      public boolean equals(Object other) {
        if(this == other) {
          return true;
        }
        if(!(other instanceof Limited)) {
          return false;
        }
        Limited that = (Limited) other;
        if(!(this.slotsLeft == that.slotsLeft)) {
          return false;
        }
        return true;
      }

      @Override
      public String toString() {
        int slotsLeft = this.slotsLeft;
        return "Limited(slotsLeft=" + slotsLeft + ")";
      }
    }
  }

  public interface SearchReason {
    /**
     * Equality delegates to the SlotLimit: NewAb(new Limited(2)) equals another NewAb(new
     * Limited(2)) but not NewAb(Unlimited.INSTANCE).
     */
    public final class NewAb implements SearchReason {
      private final SlotLimit numberOfSlots;

      public NewAb(SlotLimit numberOfSlots) {
        Intrinsics.checkNotNullParameter(numberOfSlots, "numberOfSlots");
        this.numberOfSlots = numberOfSlots;
      }

      public final SlotLimit getNumberOfSlots() {
        return numberOfSlots;
      }

      @Override
      public int hashCode() {
        int result = numberOfSlots.hashCode();
        return result;
      }

      @Override
      public boolean equals(Object other) {
        if(this == other) {
          return true;
        }
        if(!(other instanceof NewAb)) {
          return false;
        }
        NewAb that = (NewAb) other;
        if(!Intrinsics.areEqual(this.numberOfSlots, that.numberOfSlots)) {
          return false;
        }
        return true;
      }

      @Override
      public String toString() {
        SlotLimit numberOfSlots = this.numberOfSlots;
        return "NewAb(numberOfSlots=" + numberOfSlots + ")";
      }
    }

    /**
     * Data-free singleton; every instance is equal and the hash is a fixed constant.
     */
    public final class FilesForExistingAb implements SearchReason {
      public static final FilesForExistingAb INSTANCE = new FilesForExistingAb();

      private FilesForExistingAb() {
      }

      @Override
      public int hashCode() {
        return 526480425;
      }

      @Override
      public boolean equals(Object other) {
        if(this == other) {
          return true;
        }
        if(!(other instanceof FilesForExistingAb)) {
          return false;
        }
        return true;
      }

      @Override
      public String toString() {
        return "FilesForExistingAb";
      }
    }
  }

  /**
   * Data-free singleton; compare against INSTANCE.
   */
  public final class Initial implements ViewState {
    public static final Initial INSTANCE = new Initial();

    private Initial() {
    }

    @Override
    public int hashCode() {
      return 469658541;
    }

    @Override
    public boolean equals(Object other) {
      if(this == other) {
        return true;
      }
      if(!(other instanceof Initial)) {
        return false;
      }
      return true;
    }

    @Override
    public String toString() {
      return "Initial";
    }
  }

  /**
   * Equality relies on the Listing's own equals, so two Ready states match only when both the
   * reason and the listing match.
   */
  public final class Ready implements ViewState {
    private final SearchReason searchReason;

    private final FileBrowser.Listing explorerState;

    public Ready(SearchReason searchReason, FileBrowser.Listing explorerState) {
      Intrinsics.checkNotNullParameter(searchReason, "searchReason");
      Intrinsics.checkNotNullParameter(explorerState, "explorerState");
      this.searchReason = searchReason;
      this.explorerState = explorerState;
    }

    public final SearchReason getSearchReason() {
      return searchReason;
    }

    public final FileBrowser.Listing getExplorerState() {
      return explorerState;
    }

    @Override
    public int hashCode() {
      // For NewAb(Limited(3)) the first term is 3, so the hash is 3 * 31 = 93 plus the listing's
      // hash.
      int result = searchReason.hashCode();
      result = result * 31 + explorerState.hashCode();
      return result;
    }

    @Override
    public boolean equals(Object other) {
      if(this == other) {
        return true;
      }
      if(!(other instanceof Ready)) {
        return false;
      }
      Ready that = (Ready) other;
      if(!Intrinsics.areEqual(this.searchReason, that.searchReason)) {
        return false;
      }
      if(!Intrinsics.areEqual(this.explorerState, that.explorerState)) {
        return false;
      }
      return true;
    }

    @Override
    public String toString() {
      SearchReason searchReason = this.searchReason;
      FileBrowser.Listing explorerState = this.explorerState;
      return "Ready(searchReason=" + searchReason + ", explorerState=" + explorerState + ")";
    }
  }
}
