/*
 * Defines the edit events as an interface with six final value classes: title, author, category
 * and chapter-mode changes, acceptance of a candidate together with its local changes, and a
 * stateless request to buy new slots. Each class compares by its own fields, hashes from them, and
 * prints a name prefixed with On, so the printed name differs from the class name. Constructors
 * that take references reject null through Intrinsics.checkNotNullParameter, which lets equals and
 * hashCode dereference those fields without null checks.
 */
package app.edit;

import app.audiobook3.AbCandidate;
import kotlin.jvm.internal.Intrinsics;

public interface EditEvent {

  /**
   * User changed the title.
   *
   * @param title New title.
   */
  final class TitleChanged implements EditEvent {

    private final String title;

    /**
     * The title goes through Intrinsics.checkNotNullParameter before it is stored. hashCode dereferences it, so a null title
     * would make hashCode throw.
     */
    public TitleChanged(String title) {
      Intrinsics.checkNotNullParameter(title, "title");
      this.title = title;
    }

    public String getTitle() {
      return title;
    }

    @Override public boolean equals(Object other) {
      if (this == other) return true;

      if (!(other instanceof TitleChanged)) return false;

      TitleChanged otherTitleChanged = (TitleChanged) other;
      if (!Intrinsics.areEqual(title, otherTitleChanged.title)) return false;

      return true;
    }

    @Override public int hashCode() {
      return title.hashCode();
    }

    @Override public String toString() {
      return "OnTitleChanged(title=" + title + ")";
    }
  }

  /**
   * User changed the author.
   *
   * @param author New author.
   */
  final class AuthorChanged implements EditEvent {

    private final String author;

    /**
     * A null author is rejected before it is stored, because hashCode calls author.hashCode() with
     * no null guard.
     */
    public AuthorChanged(String author) {
      Intrinsics.checkNotNullParameter(author, "author");
      this.author = author;
    }

    public String getAuthor() {
      return author;
    }

    @Override public boolean equals(Object other) {
      if (this == other) return true;

      if (!(other instanceof AuthorChanged)) return false;

      AuthorChanged otherAuthorChanged = (AuthorChanged) other;
      if (!Intrinsics.areEqual(author, otherAuthorChanged.author)) return false;

      return true;
    }

    @Override public int hashCode() {
      return author.hashCode();
    }

    @Override public String toString() {
      return "OnAuthorChanged(author=" + author + ")";
    }
  }

  /**
   * User changed the category.
   *
   * @param category New category.
   */
  final class ChangeCategory implements EditEvent {

    private final int category;

    /**
     * The category is a primitive int, so there is no null check and no range check; any value,
     * including zero or a negative number, is stored as given.
     */
    public ChangeCategory(int category) {
      this.category = category;
    }

    public int getCategory() {
      return category;
    }

    @Override public boolean equals(Object other) {
      if (this == other) return true;

      if (!(other instanceof ChangeCategory)) return false;

      ChangeCategory otherChangeCategory = (ChangeCategory) other;
      // Plain value comparison of the two ints, consistent with hashCode below.
      if (category != otherChangeCategory.category) return false;

      return true;
    }

    @Override public int hashCode() {
      // Integer.hashCode returns the value itself, so category 3 hashes to 3.
      return Integer.hashCode(category);
    }

    @Override public String toString() {
      return "OnChangeCategory(category=" + category + ")";
    }
  }

  /**
   * User selected a chapter mode.
   *
   * @param chapterMode New chapter mode.
   */
  final class ChangeChapterMode implements EditEvent {

    private final AbCandidate.ChapterMode chapterMode;

    public ChangeChapterMode(AbCandidate.ChapterMode chapterMode) {
      // chapterMode must be non-null, because hashCode dereferences it.
      Intrinsics.checkNotNullParameter(chapterMode, "chapterMode");
      this.chapterMode = chapterMode;
    }

    public AbCandidate.ChapterMode getChapterMode() {
      return chapterMode;
    }

    @Override public boolean equals(Object other) {
      if (this == other) return true;

      if (!(other instanceof ChangeChapterMode)) return false;

      ChangeChapterMode otherChangeChapterMode = (ChangeChapterMode) other;
      // Compared by reference, so two distinct ChapterMode objects that are equal by equals would
      // still make these events unequal.
      if (chapterMode != otherChangeChapterMode.chapterMode) return false;

      return true;
    }

    @Override public int hashCode() {
      return chapterMode.hashCode();
    }

    @Override public String toString() {
      return "OnChangeChapterMode(chapterMode=" + chapterMode + ")";
    }
  }

  /**
   * User accept candidate.
   *
   * @param candidate AbCandidate.
   * @param localChanges {@link EditorState.LocalChanges}.
   */
  final class AcceptCandidate implements EditEvent {

    private final AbCandidate candidate;

    private final EditorState.LocalChanges localChanges;

    public AcceptCandidate(AbCandidate candidate, EditorState.LocalChanges localChanges) {
      // Both arguments must be non-null, because hashCode dereferences both fields.
      Intrinsics.checkNotNullParameter(candidate, "candidate");
      Intrinsics.checkNotNullParameter(localChanges, "localChanges");
      this.candidate = candidate;
      this.localChanges = localChanges;
    }

    public AbCandidate getCandidate() {
      return candidate;
    }

    public EditorState.LocalChanges getLocalChanges() {
      return localChanges;
    }

    @Override public boolean equals(Object other) {
      if (this == other) return true;

      if (!(other instanceof AcceptCandidate)) return false;

      AcceptCandidate otherAcceptCandidate = (AcceptCandidate) other;
      // Intrinsics.areEqual compares with equals and treats two nulls as equal, though the
      // constructor never lets a null in.
      if (!Intrinsics.areEqual(candidate, otherAcceptCandidate.candidate)) return false;
      if (!Intrinsics.areEqual(localChanges, otherAcceptCandidate.localChanges)) return false;

      return true;
    }

    @Override public int hashCode() {
      // Combines the two field hashes in order, candidate first; a candidate hash of 2 and a
      // localChanges hash of 5 give 31 * 2 + 5 = 67, and large values wrap on int overflow.
      return (31 * candidate.hashCode()) + localChanges.hashCode();
    }

    @Override public String toString() {
      return "OnAcceptCandidate(candidate=" + candidate + ", localChanges=" + localChanges + ")";
    }
  }

  /**
   * Stateless event with no fields; the private constructor means INSTANCE is the only instance
   * created in the shown code.
   */
  final class BuyNewSlots implements EditEvent {

    /** Singleton instance of {@link BuyNewSlots}. */
    public static final BuyNewSlots INSTANCE = new BuyNewSlots();

    private BuyNewSlots() {}

    @Override public boolean equals(Object other) {
      if (this == other) return true;

      // Any BuyNewSlots equals any other, which matches the constant hashCode below.
      if (!(other instanceof BuyNewSlots)) return false;

      return true;
    }

    @Override public int hashCode() {
      return 620492265;
    }

    @Override public String toString() {
      return "OnBuyNewSlots";
    }
  }
}
