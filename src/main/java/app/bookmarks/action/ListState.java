/*
 * Models the bookmark list screen as one of three states: an initial singleton, an unloaded
 * singleton, and a loaded value holding the bookmark list together with why it changed, the sort
 * order and two display flags. The two singletons are also exposed as interface constants, and
 * NoList and UnloadedState point at the same object. Every state defines equals, hashCode and
 * toString by value, so two loaded states built from equal inputs compare equal.
 */
package app.bookmarks.action;

import java.util.List;

import app.bookmark.model.ChangeReason;
import app.preferences.BookmarkPreferences;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sealed to exactly these three classes, so a switch or instanceof chain over a ListState can
 * cover every case.
 */
public sealed interface ListState permits ListState.UnloadedState, ListState.LoadedState, ListState.InitialState {
  // The singletons under their class names (NoList: the view model's name for UnloadedState),
  // for Kotlin callers that use them as values.
  InitialState InitialState = app.bookmarks.action.ListState.InitialState.INSTANCE;
  UnloadedState UnloadedState = app.bookmarks.action.ListState.UnloadedState.INSTANCE;
  UnloadedState NoList = app.bookmarks.action.ListState.UnloadedState.INSTANCE;


  public static final class InitialState implements ListState {

    /**
     * The private constructor makes this field the only instance created here; equals also accepts
     * any other InitialState, so callers may compare with either == or equals.
     */
    public static final InitialState INSTANCE = new InitialState();

    private InitialState() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof InitialState)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // A fixed hash stays consistent with equals, since all InitialState objects are equal to
      // each other.
      return -823303977;
    }

    @Override
    public String toString() {
      return "Initial";
    }
  }

  public static final class UnloadedState implements ListState {

    public static final UnloadedState INSTANCE = new UnloadedState();

    private UnloadedState() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof UnloadedState)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return -232697685;
    }

    @Override
    public String toString() {
      return "Unloaded";
    }
  }

  public static final class LoadedState implements ListState {

    private final boolean bmShowCategory;
    private final boolean expandAllNotes;
    private final BookmarkPreferences.BookmarkSort bmSort;
    private final ChangeReason changeReason;
    /**
     * Kept as a raw List and stored as given; getList hands it back typed as UiPlayableBookmark
     * elements without checking them.
     */
    private final List list;

    public LoadedState(
        final List list,
        final ChangeReason changeReason,
        final BookmarkPreferences.BookmarkSort bmSort,
        final boolean bmShowCategory,
        final boolean expandAllNotes) {
      // Rejects null for the three reference fields at construction, which is what lets equals and
      // hashCode use list, changeReason and bmSort without null checks.
      Intrinsics.checkNotNullParameter(list, "list");
      Intrinsics.checkNotNullParameter(changeReason, "changeReason");
      Intrinsics.checkNotNullParameter(bmSort, "bmSort");

      this.list = list;
      this.changeReason = changeReason;
      this.bmSort = bmSort;
      this.bmShowCategory = bmShowCategory;
      this.expandAllNotes = expandAllNotes;
    }

    public boolean isBmShowCategory() {
      return bmShowCategory;
    }

    public BookmarkPreferences.BookmarkSort getBmSort() {
      return bmSort;
    }

    public ChangeReason getChangeReason() {
      return changeReason;
    }

    public boolean isExpandAllNotes() {
      return expandAllNotes;
    }

    public List<app.bookmark.model.UiPlayableBookmark> getList() {
      return list;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof LoadedState)) return false;
      LoadedState that = (LoadedState) o;
      if (!Intrinsics.areEqual(list, that.list)) return false;
      // changeReason and bmSort are compared by identity, while the list goes through its own
      // equals.
      if (changeReason != that.changeReason) return false;
      if (bmSort != that.bmSort) return false;
      if (bmShowCategory != that.bmShowCategory) return false;
      if (expandAllNotes != that.expandAllNotes) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Combines all five fields in the order equals checks them, multiplying by 31 at each step;
      // Boolean.hashCode gives 1231 for true and 1237 for false, so the two flags shift the hash
      // differently.
      int result = list.hashCode();
      result = 31 * result + changeReason.hashCode();
      result = 31 * result + bmSort.hashCode();
      result = 31 * result + Boolean.hashCode(bmShowCategory);
      result = 31 * result + Boolean.hashCode(expandAllNotes);
      return result;
    }

    @Override
    public String toString() {
      return "Loaded(list="
          + list
          + ", changeReason="
          + changeReason
          + ", bmSort="
          + bmSort
          + ", bmShowCategory="
          + bmShowCategory
          + ", expandAllNotes="
          + expandAllNotes
          + ")";
    }
  }
}
