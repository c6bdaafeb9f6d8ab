/*
 * Bundles the list of UiBookmark entries with the ChangeReason for this update, the BookmarkSort
 * in effect and two display flags, as one immutable value. Equality covers all five fields. Two
 * lists with identical bookmarks but a different reason, sort or flag are therefore not equal.
 */
package app.bookmark.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.preferences.BookmarkPreferences.BookmarkSort;

public final class UiBookmarkList {

  /**
   * A raw List; getBookmarks hands back this same reference typed as List<UiBookmark>.
   */
  @NotNull
  private final List bookmarks;
  @NotNull
  private final ChangeReason changeReason;
  @NotNull
  private final BookmarkSort bmSort;
  private final boolean bmShowCategory;
  private final boolean expandAllNotes;

  /**
   * All three object parameters are null-checked and throw with their names; the two flags are
   * stored as passed.
   */
  public UiBookmarkList(@NotNull List bookmarks, @NotNull ChangeReason changeReason,
      @NotNull BookmarkSort bmSort, boolean bmShowCategory, boolean expandAllNotes) {
    Intrinsics.checkNotNullParameter(bookmarks, "bookmarks");
    Intrinsics.checkNotNullParameter(changeReason, "changeReason");
    Intrinsics.checkNotNullParameter(bmSort, "bmSort");
    this.bookmarks = bookmarks;
    this.changeReason = changeReason;
    this.bmSort = bmSort;
    this.bmShowCategory = bmShowCategory;
    this.expandAllNotes = expandAllNotes;
  }

  public final boolean isBmShowCategory() {
    return this.bmShowCategory;
  }

  @NotNull
  public final BookmarkSort getBmSort() {
    return this.bmSort;
  }

  @NotNull
  public final List<UiBookmark> getBookmarks() {
    return this.bookmarks;
  }

  @NotNull
  public final ChangeReason getChangeReason() {
    return this.changeReason;
  }

  public final boolean isExpandAllNotes() {
    return this.expandAllNotes;
  }

  /**
   * Bookmarks are compared with list equality, element by element in order. changeReason and
   * bmSort are compared by reference, which for the ChangeReason enum is the same as comparing
   * values.
   */
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof UiBookmarkList)) {
      return false;
    } else {
      UiBookmarkList that = (UiBookmarkList)other;
      if (!Intrinsics.areEqual(this.bookmarks, that.bookmarks)) {
        return false;
      } else if (this.changeReason != that.changeReason) {
        return false;
      } else if (this.bmSort != that.bmSort) {
        return false;
      } else if (this.bmShowCategory != that.bmShowCategory) {
        return false;
      } else {
        return this.expandAllNotes == that.expandAllNotes;
      }
    }
  }

  /**
   * Combines the list hash, which depends on element order, with the other four fields using
   * multiplier 31.
   */
  public int hashCode() {
    return (((this.bookmarks.hashCode() * 31 + this.changeReason.hashCode()) * 31
        + this.bmSort.hashCode()) * 31 + Boolean.hashCode(this.bmShowCategory)) * 31
        + Boolean.hashCode(this.expandAllNotes);
  }

  @NotNull
  public String toString() {
    List bookmarks = this.bookmarks;
    ChangeReason changeReason = this.changeReason;
    BookmarkSort bmSort = this.bmSort;
    boolean bmShowCategory = this.bmShowCategory;
    boolean expandAllNotes = this.expandAllNotes;
    return "UiBookmarkList(bookmarks=" + bookmarks + ", changeReason=" + changeReason + ", bmSort=" + bmSort
        + ", bmShowCategory=" + bmShowCategory + ", expandAllNotes=" + expandAllNotes + ")";
  }
}
