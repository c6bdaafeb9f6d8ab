/*
 * Models the editor's states as an interface. Four states are stateless singletons: Initial,
 * PreparingCandidate, FileTypeNotSupported and AbCandidateAccepted. EditingAbCandidate carries
 * data: the candidate, the category names, a flag saying whether the candidate can be accepted,
 * and the pending LocalChanges. LocalChanges holds optional edits to title, author, category and
 * chapter mode; its no-argument constructor leaves all four null. LocalChanges is immutable: copy
 * and copy$default build a new instance with some fields replaced and never change the original.
 */
package app.edit;

import app.categories.AbCategories.AbCategoryNames;
import app.audiobook3.AbCandidate;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface EditorState {

  /**
   * Stateless starting state; INSTANCE is its only instance, and any two instances are equal.
   */
  final class Initial implements EditorState {

    /** Singleton instance of {@link Initial}. */
    public static final Initial INSTANCE = new Initial();

    private Initial() {}

    @Override public boolean equals(Object other) {
      if (this == other) return true;

      if (!(other instanceof Initial)) return false;

      return true;
    }

    /**
     * A fixed hash is consistent with equals, because every Initial equals every other.
     */
    @Override public int hashCode() {
      return 1914460200;
    }

    @Override public String toString() {
      return "Initial";
    }
  }

  final class PreparingCandidate implements EditorState {

    /** Singleton instance of {@link PreparingCandidate}. */
    public static final PreparingCandidate INSTANCE = new PreparingCandidate();

    private PreparingCandidate() {}

    @Override public boolean equals(Object other) {
      if (this == other) return true;

      if (!(other instanceof PreparingCandidate)) return false;

      return true;
    }

    @Override public int hashCode() {
      return -399294853;
    }

    @Override public String toString() {
      return "PreparingCandidate";
    }
  }

  final class EditingAbCandidate implements EditorState {
    /**
     * The user's pending edits, kept apart from the candidate itself.
     */
    private final EditorState.LocalChanges localChanges;

    /**
     * Flag that takes part in equality, so two states that differ only in this flag are unequal.
     */
    private final boolean canAcceptCandidate;

    private final AbCategoryNames abCategoryNames;

    private final AbCandidate candidate;

    /**
     * Every reference argument goes through Intrinsics.checkNotNullParameter. hashCode dereferences each of them, so none of
     * them may be null.
     */
    public EditingAbCandidate(EditorState.LocalChanges localChanges, boolean canAcceptCandidate,
        AbCategoryNames abCategoryNames, AbCandidate candidate) {
      Intrinsics.checkNotNullParameter(localChanges, "localChanges");
      Intrinsics.checkNotNullParameter(abCategoryNames, "abCategoryNames");
      Intrinsics.checkNotNullParameter(candidate, "candidate");
      this.localChanges = localChanges;
      this.canAcceptCandidate = canAcceptCandidate;
      this.abCategoryNames = abCategoryNames;
      this.candidate = candidate;
    }

    public AbCategoryNames getAbCategoryNames() {
      return abCategoryNames;
    }

    public boolean getCanAcceptCandidate() {
      return canAcceptCandidate;
    }

    public AbCandidate getCandidate() {
      return candidate;
    }

    public EditorState.LocalChanges getLocalChanges() {
      return localChanges;
    }

    @Override
    public boolean equals(Object other) {
      if (this ==  other) return true;
      if (!(other instanceof EditingAbCandidate)) return false;
      final EditingAbCandidate theEditingAbCandidate = (EditingAbCandidate) other;
      if (!Intrinsics.areEqual(localChanges, theEditingAbCandidate.localChanges)) return false;
      // The boolean flag is compared directly, with no Intrinsics call.
      if (canAcceptCandidate != theEditingAbCandidate.canAcceptCandidate) return false;
      if (!Intrinsics.areEqual(abCategoryNames, theEditingAbCandidate.abCategoryNames)) return false;
      if (!Intrinsics.areEqual(candidate, theEditingAbCandidate.candidate)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the fields as ((local * 31 + flag) * 31 + names) * 31 + candidate, where
      // Boolean.hashCode gives 1231 for true and 1237 for false. With a local hash of 1, flag
      // true, and names and candidate hashes of 0: (31 + 1231) * 31 = 39122, then 39122 * 31 =
      // 1212782.
      int result = ((localChanges.hashCode() * 31) + Boolean.hashCode(canAcceptCandidate)) * 31 + abCategoryNames.hashCode();
      return result * 31 + candidate.hashCode();
    }

    @Override
    public String toString() {
      // Prints with an On prefix, unlike the class name, in the field order of the constructor.
      final EditorState.LocalChanges localChanges = this.localChanges;
      final boolean canAcceptCandidate = this.canAcceptCandidate;
      final AbCategoryNames abCategoryNames = this.abCategoryNames;
      final AbCandidate candidate = this.candidate;
      return "OnEditingAbCandidate(localChanges=" + localChanges + ", canAcceptCandidate=" + canAcceptCandidate + ", abCategoryNames=" + abCategoryNames + ", candidate=" + candidate + ")";
    }
  }

  /**
   * Stateless singleton state with a fixed hash, consistent with equals by class alone.
   */
  final class FileTypeNotSupported implements EditorState {

    /** Singleton instance of {@link FileTypeNotSupported}. */
    public static final FileTypeNotSupported INSTANCE = new FileTypeNotSupported();

    private FileTypeNotSupported() {}

    @Override public boolean equals(Object other) {
      if (this == other) return true;

      if (!(other instanceof FileTypeNotSupported)) return false;

      return true;
    }

    @Override public int hashCode() {
      return -679807315;
    }

    @Override public String toString() {
      return "FileTypeNotSupported";
    }
  }

  /**
   * Value holder for optional edits; it does not implement EditorState, and any of its fields may
   * be null.
   */
  final class LocalChanges {

    private final String title;

    private final String author;

    /**
     * Boxed so that it can be null; equals compares it through Intrinsics.areEqual, so two Integer
     * objects holding the same value are equal.
     */
    private final Integer category;

    private final AbCandidate.ChapterMode chapterMode;

    public LocalChanges(String title, String author,
        Integer category, AbCandidate.ChapterMode chapterMode) {
      super();
      this.title = title;
      this.author = author;
      this.category = category;
      this.chapterMode = chapterMode;
    }

    /** Nothing edited yet. */
    public LocalChanges() {
      this(null, null, null, null);
    }

    // Default-arguments constructor: every bit set in mask leaves that value null.
    public LocalChanges(String title, String author, Integer category, AbCandidate.ChapterMode chapterMode, int mask, DefaultConstructorMarker marker) {
      // Bits 1, 2, 4 and 8 stand for title, author, category and chapterMode; mask 5 (1 + 4) nulls
      // title and category and keeps author and chapterMode as given. marker is ignored.
      this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : author,
          (mask & 4) != 0 ? null : category, (mask & 8) != 0 ? null : chapterMode);
    }

    // Every bit set in mask takes that value from the given instance instead.
    public static LocalChanges copy$default(LocalChanges localChanges, String title, String author, Integer category, AbCandidate.ChapterMode chapterMode, int mask, Object marker) {
      // With mask 14 (2 + 4 + 8), the title argument is kept, while author, category and
      // chapterMode come from localChanges. marker is not read.
      if ((mask & 1) != 0) {
        title = localChanges.title;
      }

      if ((mask & 2) != 0) {
        author = localChanges.author;
      }

      if ((mask & 4) != 0) {
        category = localChanges.category;
      }

      if ((mask & 8) != 0) {
        chapterMode = localChanges.chapterMode;
      }

      // Delegates to copy, so the result is always a new instance and localChanges itself is left
      // unchanged.
      return localChanges.copy(title, author, category, chapterMode);
    }

    /**
     * Takes every value as given, nulls included, with no null checks.
     */
    public final LocalChanges copy(String title, String author, Integer category, AbCandidate.ChapterMode chapterMode) {
      return new LocalChanges(title, author, category, chapterMode);
    }

    public final String getAuthor() {
      return this.author;
    }

    public final Integer getCategory() {
      return this.category;
    }

    public final AbCandidate.ChapterMode getChapterMode() {
      return this.chapterMode;
    }

    @Override
    public boolean equals(Object other) {
      if (this ==  other) return true;
      if (!(other instanceof LocalChanges)) return false;
      final LocalChanges theLocalChanges = (LocalChanges) other;
      // Intrinsics.areEqual is null-safe, so two null titles count as equal.
      if (!Intrinsics.areEqual(title, theLocalChanges.title)) return false;
      if (!Intrinsics.areEqual(author, theLocalChanges.author)) return false;
      if (!Intrinsics.areEqual(category, theLocalChanges.category)) return false;
      // chapterMode is compared by identity, while the other three fields go through Intrinsics.areEqual.
      if (chapterMode != theLocalChanges.chapterMode) return false;
      return true;
    }

    public final String getTitle() {
      return this.title;
    }

    @Override
    public int hashCode() {
      final String title = this.title;
      final int titleHashCode;
      // A null field contributes 0, matching equals, which treats two nulls as equal.
      if (title == null) {
        titleHashCode = 0;
      } else {
        titleHashCode = title.hashCode();
      }
      // Fields are folded in the order title, author, category, chapterMode. With a title hash of
      // 1 and every other field null: 1 * 31 = 31, then 31 * 31 = 961, then 961 * 31 = 29791, and
      // adding 0 leaves 29791.
      int result = titleHashCode * 31;
      final String author = this.author;
      final int authorHashCode;
      if (author == null) {
        authorHashCode = 0;
      } else {
        authorHashCode = author.hashCode();
      }
      result = (result + authorHashCode) * 31;
      final Integer category = this.category;
      final int categoryHashCode;
      if (category == null) {
        categoryHashCode = 0;
      } else {
        categoryHashCode = category.hashCode();
      }
      result = (result + categoryHashCode) * 31;
      final AbCandidate.ChapterMode chapterMode = this.chapterMode;
      final int modeHashCode;
      if (chapterMode == null) {
        modeHashCode = 0;
      } else {
        modeHashCode = chapterMode.hashCode();
      }
      // The last field is added without a further multiply by 31.
      result = result + modeHashCode;
      return result;
    }

    @Override
    public String toString() {
      final String title = this.title;
      final String author = this.author;
      final Integer category = this.category;
      final AbCandidate.ChapterMode chapterMode = this.chapterMode;
      return "LocalChanges(title=" + title + ", author=" + author + ", category=" + category + ", chapterMode=" + chapterMode + ")";
    }
  }

  /**
   * Stateless singleton for a completed acceptance; toString prints the name with an On prefix.
   */
  final class AbCandidateAccepted implements EditorState {

    /** Singleton instance of {@link AbCandidateAccepted}. */
    public static final AbCandidateAccepted INSTANCE = new AbCandidateAccepted();

    private AbCandidateAccepted() {}

    @Override public boolean equals(Object other) {
      if (this == other) return true;

      if (!(other instanceof AbCandidateAccepted)) return false;

      return true;
    }

    @Override public int hashCode() {
      return 1203517870;
    }

    @Override public String toString() {
      return "OnAbCandidateAccepted";
    }
  }
}
