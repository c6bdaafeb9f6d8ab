/*
 * Models the state of an editing screen as immutable value types grouped under one interface. Init
 * is a singleton starting value; Editing bundles a toolbar state, a main-section state and a
 * subsection state, and the main section in turn holds nested variants for load, export and
 * GarviBex status. Each variant is either a fixed singleton or a final class whose constructor
 * rejects null in its required fields. Every one defines equals, hashCode and toString over all
 * its fields, so two states built from equal parts compare equal and can replace each other. Since
 * no field is ever reassigned, a change is made by building a new object.
 */
package app.audiobook.state;

import java.io.File;

import app.audiobook.AbMetadata;
import audio.AudioSource;
import kotlin.jvm.internal.Intrinsics;

public interface ScreenState {
    // The singletons under their class names, for Kotlin callers that use them as values.
    Init Init = app.audiobook.state.ScreenState.Init.INSTANCE;
    /**
     * InitState is a second name for the same Init.INSTANCE, so a check against either constant
     * matches the same object.
     */
    Init InitState = app.audiobook.state.ScreenState.Init.INSTANCE;

  /**
   * Editing requires all three parts and compares them pairwise, so replacing any one part with an
   * unequal value yields a state unequal to the old one.
   */
  final class Editing implements ScreenState {
    private final ToolbarState toolbarState;
    private final MainSectionState mainSection;
    private final SubsectionState subsectionState;

    /**
     * Each check throws an exception naming the parameter when given null. This also lets hashCode
     * below call hashCode on every field without a null test.
     */
    public Editing(ToolbarState toolbarState, MainSectionState mainSection, SubsectionState subsectionState) {
      Intrinsics.checkNotNullParameter(toolbarState, "toolbarState");
      Intrinsics.checkNotNullParameter(mainSection, "mainSection");
      Intrinsics.checkNotNullParameter(subsectionState, "subsectionState");
      this.toolbarState = toolbarState;
      this.mainSection = mainSection;
      this.subsectionState = subsectionState;
    }

    public final MainSectionState getMainSection() {
      return mainSection;
    }

    public final SubsectionState getSubsectionState() {
      return subsectionState;
    }

    public final ToolbarState getToolbarState() {
      return toolbarState;
    }

    /**
     * Two Editing values are equal only when all three parts are equal by their own equals. The
     * parts are checked in toolbar, main section, subsection order, stopping at the first
     * mismatch.
     */
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Editing)) {
        return false;
      }
      Editing that = (Editing) other;
      if (!Intrinsics.areEqual(toolbarState, that.toolbarState)) {
        return false;
      }
      if (!Intrinsics.areEqual(mainSection, that.mainSection)) {
        return false;
      }
      if (!Intrinsics.areEqual(subsectionState, that.subsectionState)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      // Combines the three hashes with multiplier 31: part hashes 1, 2 and 3 give (1*31 + 2)*31 +
      // 3 = 1026. Equal states have equal part hashes, so this agrees with equals.
      return (toolbarState.hashCode() * 31 + mainSection.hashCode()) * 31 + subsectionState.hashCode();
    }

    public String toString() {
      ToolbarState t = toolbarState;
      MainSectionState a = mainSection;
      SubsectionState b = subsectionState;
      return "Editing(toolbarState=" + t + ", mainSection=" + a + ", subsectionState=" + b + ")";
    }
  }

  /**
   * Init carries no data, and because the constructor is private the only instance is INSTANCE.
   */
  final class Init implements ScreenState {
    public static final ScreenState.Init INSTANCE = new ScreenState.Init();

    private Init() {
    }

    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof ScreenState.Init)) {
        return false;
      }
      return true;
    }

    /**
     * A fixed value is enough because equals treats every Init as equal; any constant keeps the
     * two consistent.
     */
    public int hashCode() {
      return 1964816844;
    }

    public String toString() {
      return "Init";
    }
  }

  /**
   * Extraction status is either idle, as a singleton, or extracting with a progress value.
   */
  interface ExtractState {
        // The singletons under their class names, for Kotlin callers that use them as values.
        IdleState IdleState = app.audiobook.state.ScreenState.ExtractState.IdleState.INSTANCE;

    /**
     * The only idle value; its toString gives Idle rather than the class name.
     */
    final class IdleState implements ExtractState {
      public static final IdleState INSTANCE = new IdleState();

      private IdleState() {
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof IdleState)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return 112139060;
      }

      public String toString() {
        return "Idle";
      }
    }

    /**
     * progressPercent is stored exactly as given, with no range check, and two extracting states
     * are equal exactly when their percentages match.
     */
    final class ExtractingState implements ExtractState {
      private final int progressPercent;

      public ExtractingState(int progressPercent) {
        this.progressPercent = progressPercent;
      }

      public final int getProgressPercent() {
        return progressPercent;
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof ExtractingState)) {
          return false;
        }
        ExtractingState that = (ExtractingState) other;
        if (this.progressPercent != that.progressPercent) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        // Integer.hashCode returns the int itself, so Extracting(42) hashes to 42.
        return Integer.hashCode(this.progressPercent);
      }

      public String toString() {
        return "Extracting(progressPercent=" + this.progressPercent + ")";
      }
    }
  }

  /**
   * GarviBex status within the main section: none, details of a missing or an existing file, or a
   * recording in progress. The two data-free cases are singletons.
   */
  interface GarviBexState {
        // The singletons under their class names, for Kotlin callers that use them as values.
        GarviBexNone GarviBexNone = app.audiobook.state.ScreenState.GarviBexState.GarviBexNone.INSTANCE;
        GarviBexRecording GarviBexRecording = app.audiobook.state.ScreenState.GarviBexState.GarviBexRecording.INSTANCE;

    final class GarviBexNone implements GarviBexState {
      public static final GarviBexNone INSTANCE = new GarviBexNone();

      private GarviBexNone() {
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof GarviBexNone)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return 1304610053;
      }

      public String toString() {
        return "None";
      }
    }

    /**
     * Holds a file with its size in kilobytes, its duration in milliseconds and an AudioSource.
     * The file and the AudioSource must be non-null, while the two numbers are taken without
     * checks.
     */
    final class GarviBexMissing implements GarviBexState {
      private final File file;
      private final long sizeInKb;
      private final long durationMs;
      private final AudioSource bookmark;

      /**
       * The bm argument is stored in the bookmark field and is printed under that short name by
       * toString.
       */
      public GarviBexMissing(File file, long sizeInKb, long durationMs, AudioSource bm) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(bm, "bm");
        this.file = file;
        this.sizeInKb = sizeInKb;
        this.durationMs = durationMs;
        this.bookmark = bm;
      }

      public final long getDurationMs() {
        return durationMs;
      }

      public final File getFile() {
        return file;
      }

      /**
       * Compares file, then size, then duration, then bookmark. The numbers are compared by value
       * and the objects through null-safe equality.
       */
      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof GarviBexMissing)) {
          return false;
        }
        GarviBexMissing that = (GarviBexMissing) other;
        if (!Intrinsics.areEqual(file, that.file)) {
          return false;
        } else if (sizeInKb != that.sizeInKb) {
          return false;
        } else if (durationMs != that.durationMs) {
          return false;
        } else {
          return Intrinsics.areEqual(bookmark, that.bookmark);
        }
      }

      public int hashCode() {
        // Long.hashCode folds the 64-bit value as (int)(v ^ (v >>> 32)), so a duration of 5000 ms
        // contributes 5000. The four field hashes are chained with multiplier 31 in the same order
        // that equals checks them.
        return ((file.hashCode() * 31 + Long.hashCode(sizeInKb)) * 31 + Long.hashCode(durationMs)) * 31 + bookmark.hashCode();
      }

      /**
       * Prints as Missing(...) without the enclosing type, so the text resembles
       * ExportState.ExportMissing's except for the extra duration and bm fields.
       */
      public String toString() {
        File f = file;
        long s = sizeInKb;
        long d = durationMs;
        AudioSource b = bookmark;
        return "Missing(file=" + f + ", sizeInKb=" + s + ", durationMs=" + d + ", bm=" + b + ")";
      }
    }

    /**
     * Has the same file, size and duration fields as GarviBexMissing but no AudioSource. Being a
     * different class, it never equals a GarviBexMissing even when the shared fields match.
     */
    final class GarviBexExists implements GarviBexState {
      private final File file;
      private final long sizeInKb;
      private final long durationMs;

      public GarviBexExists(File file, long sizeInKb, long durationMs) {
        Intrinsics.checkNotNullParameter(file, "file");
        this.file = file;
        this.sizeInKb = sizeInKb;
        this.durationMs = durationMs;
      }

      public final long getDurationMs() {
        return durationMs;
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof GarviBexExists)) {
          return false;
        }
        GarviBexExists that = (GarviBexExists) other;
        if (!Intrinsics.areEqual(file, that.file)) {
          return false;
        } else if (sizeInKb != that.sizeInKb) {
          return false;
        } else {
          return durationMs == that.durationMs;
        }
      }

      public int hashCode() {
        return (file.hashCode() * 31 + Long.hashCode(sizeInKb)) * 31 + Long.hashCode(durationMs);
      }

      public String toString() {
        File f = file;
        long s = sizeInKb;
        long d = durationMs;
        // Prints as Exists(...); ExportExists uses the same prefix but has no durationMs.
        return "Exists(file=" + f + ", sizeInKb=" + s + ", durationMs=" + d + ")";
      }
    }

    /**
     * A singleton with no data; its toString is RecordingInProgress rather than the class name.
     */
    final class GarviBexRecording implements GarviBexState {
      public static final GarviBexRecording INSTANCE = new GarviBexRecording();

      private GarviBexRecording() {
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof GarviBexRecording)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return 770151894;
      }

      public String toString() {
        return "RecordingInProgress";
      }
    }
  }

  /**
   * Common view of both toolbar variants: a caller can read the AbMetadata and AudioSource through
   * these two getters without knowing which variant it holds.
   */
  interface ToolbarState {
    AbMetadata getAb();

    AudioSource getBookmark();

    /**
     * Both values are required. Equality is limited to this class, so an ExistingToolbar never
     * equals a NewToolbar holding the same two values, and the two kinds stay distinct when
     * Editing states are compared.
     */
    final class ExistingToolbar implements ScreenState.ToolbarState {
      private final AbMetadata audiobook;
      private final AudioSource bookmark;

      public ExistingToolbar(AbMetadata ab, AudioSource bm) {
        Intrinsics.checkNotNullParameter(ab, "ab");
        Intrinsics.checkNotNullParameter(bm, "bm");
        this.audiobook = ab;
        this.bookmark = bm;
      }

      public AbMetadata getAb() {
        return audiobook;
      }

      public AudioSource getBookmark() {
        return bookmark;
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof ExistingToolbar)) {
          return false;
        }
        ExistingToolbar that = (ExistingToolbar) other;
        if (!Intrinsics.areEqual(audiobook, that.audiobook)) {
          return false;
        } else {
          return Intrinsics.areEqual(bookmark, that.bookmark);
        }
      }

      public int hashCode() {
        // Chains the two required field hashes with multiplier 31: hashes 10 and 4 give 10*31 + 4
        // = 314.
        return audiobook.hashCode() * 31 + bookmark.hashCode();
      }

      public String toString() {
        AbMetadata a = audiobook;
        AudioSource b = bookmark;
        return "Existing(ab=" + a + ", bm=" + b + ")";
      }
    }

    /**
     * Mirrors ExistingToolbar field for field. Only the class and the New(...) toString prefix
     * differ, and equals rejects any object that is not a NewToolbar.
     */
    final class NewToolbar implements ScreenState.ToolbarState {
      private final AbMetadata audiobook;
      private final AudioSource bookmark;

      public NewToolbar(AbMetadata ab, AudioSource bm) {
        Intrinsics.checkNotNullParameter(ab, "ab");
        Intrinsics.checkNotNullParameter(bm, "bm");
        this.audiobook = ab;
        this.bookmark = bm;
      }

      public AbMetadata getAb() {
        return this.audiobook;
      }

      public AudioSource getBookmark() {
        return this.bookmark;
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof NewToolbar)) {
          return false;
        }
        NewToolbar that = (NewToolbar) other;
        if (!Intrinsics.areEqual(this.audiobook, that.audiobook)) {
          return false;
        } else {
          return Intrinsics.areEqual(this.bookmark, that.bookmark);
        }
      }

      public int hashCode() {
        return this.audiobook.hashCode() * 31 + this.bookmark.hashCode();
      }

      public String toString() {
        AbMetadata a = this.audiobook;
        AudioSource b = this.bookmark;
        return "New(ab=" + a + ", bm=" + b + ")";
      }
    }
  }

  /**
   * title, note and duration may be null. abInfo, bookmark, categoryName, exportedInterval and
   * garviBex are required and checked at construction.
   */
  final class MainSectionState {
    /**
     * Either marks the item as the one currently loaded, or carries its title and author when it
     * is not.
     */
    private final AbLoadState abInfo;
    private final String title;
    private final String note;
    private final boolean unread;
    private final AudioSource bookmark;
    private final int category;
    private final String categoryName;
    /**
     * position is a primitive and so always has a value, while duration may be null. Neither has a
     * unit or range enforced here.
     */
    private final long position;
    private final Long duration;
    /**
     * Export status of the item, one of the ExportState variants.
     */
    private final ExportState exportedInterval;
    private final GarviBexState garviBex;

    /**
     * Takes eleven arguments in declared field order. Every check runs before any field is
     * assigned, so a null required argument fails without leaving a partly built object.
     */
    public MainSectionState(AbLoadState abInfo, String title, String note, boolean unread, AudioSource bookmark, int category, String categoryName, long position, Long duration, ExportState exportedInterval, GarviBexState garviBex) {
      Intrinsics.checkNotNullParameter(abInfo, "abInfo");
      Intrinsics.checkNotNullParameter(bookmark, "bookmark");
      Intrinsics.checkNotNullParameter(categoryName, "categoryName");
      Intrinsics.checkNotNullParameter(exportedInterval, "exportedInterval");
      Intrinsics.checkNotNullParameter(garviBex, "garviBex");
      this.abInfo = abInfo;
      this.title = title;
      this.note = note;
      this.unread = unread;
      this.bookmark = bookmark;
      this.category = category;
      this.categoryName = categoryName;
      this.position = position;
      this.duration = duration;
      this.exportedInterval = exportedInterval;
      this.garviBex = garviBex;
    }

    public final AbLoadState getAbInfo() {
      return this.abInfo;
    }

    public final AudioSource getBookmark() {
      return this.bookmark;
    }

    public final int getCategory() {
      return this.category;
    }

    public final String getCategoryName() {
      return this.categoryName;
    }

    /**
     * Returns null when the state was built without a duration.
     */
    public final Long getDuration() {
      return this.duration;
    }

    /**
     * Walks all eleven fields in declaration order and returns false at the first difference.
     * Nullable title, note and duration use null-safe equality, so two states with null titles
     * match while a null and a non-null title do not.
     */
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof MainSectionState)) {
        return false;
      }
      MainSectionState that = (MainSectionState) other;
      if (!Intrinsics.areEqual(this.abInfo, that.abInfo)) {
        return false;
      } else if (!Intrinsics.areEqual(this.title, that.title)) {
        return false;
      } else if (!Intrinsics.areEqual(this.note, that.note)) {
        return false;
      } else if (this.unread != that.unread) {
        return false;
      } else if (!Intrinsics.areEqual(this.bookmark, that.bookmark)) {
        return false;
      } else if (this.category != that.category) {
        return false;
      } else if (!Intrinsics.areEqual(this.categoryName, that.categoryName)) {
        return false;
      } else if (this.position != that.position) {
        return false;
      } else if (!Intrinsics.areEqual(this.duration, that.duration)) {
        return false;
      } else if (!Intrinsics.areEqual(this.exportedInterval, that.exportedInterval)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.garviBex, that.garviBex);
      }
    }

    public final ExportState getExportedInterval() {
      return this.exportedInterval;
    }

    public final String getNote() {
      return this.note;
    }

    public final long getPosition() {
      return this.position;
    }

    /**
     * Builds the hash step by step so nullable fields count as 0 when null. With a null title the
     * step after abInfo is just (abInfo.hashCode()*31 + 0)*31. The other fields use the standard
     * hash functions, for example Boolean.hashCode gives 1231 for true and 1237 for false.
     */
    public int hashCode() {
      int result = this.abInfo.hashCode() * 31;
      String title = this.title;
      result = (result + (title == null ? 0 : title.hashCode())) * 31;
      String note = this.note;
      result = ((((((result + (note == null ? 0 : note.hashCode())) * 31 + Boolean.hashCode(this.unread)) * 31 + this.bookmark.hashCode()) * 31 + Integer.hashCode(this.category)) * 31 + this.categoryName.hashCode()) * 31 + Long.hashCode(this.position)) * 31;
      Long duration = this.duration;
      return ((result + (duration != null ? duration.hashCode() : 0)) * 31 + this.exportedInterval.hashCode()) * 31 + this.garviBex.hashCode();
    }

    public final String getTitle() {
      return this.title;
    }

    public final boolean isUnread() {
      return this.unread;
    }

    public final GarviBexState getGarviBex() {
      return this.garviBex;
    }

    public String toString() {
      AbLoadState a = this.abInfo;
      String title = this.title;
      String note = this.note;
      boolean unread = this.unread;
      AudioSource bookmark = this.bookmark;
      int category = this.category;
      String catName = this.categoryName;
      long position = this.position;
      Long duration = this.duration;
      ExportState exportedInterval = this.exportedInterval;
      GarviBexState garviBex = this.garviBex;
      return "MainSectionState(abInfo=" + a + ", title=" + title + ", note=" + note + ", unread=" + unread + ", bookmark=" + bookmark + ", category=" + category + ", categoryName=" + catName + ", position=" + position + ", duration=" + duration + ", exportedInterval=" + exportedInterval + ", garviBex=" + garviBex + ")";
    }
  }

  /**
   * Load status: the CurrentlyLoaded singleton, or a NotCurrentlyLoaded value carrying a title and
   * an optional author.
   */
  interface AbLoadState {
        // The singletons under their class names, for Kotlin callers that use them as values.
        CurrentlyLoaded CurrentlyLoaded = app.audiobook.state.ScreenState.AbLoadState.CurrentlyLoaded.INSTANCE;

    final class CurrentlyLoaded implements ScreenState.AbLoadState {
      public static final ScreenState.AbLoadState.CurrentlyLoaded INSTANCE = new ScreenState.AbLoadState.CurrentlyLoaded();

      private CurrentlyLoaded() {
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof ScreenState.AbLoadState.CurrentlyLoaded)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return -809098616;
      }

      public String toString() {
        return "CurrentlyLoaded";
      }
    }

    /**
     * title is required and author may be null. Equality compares both fields and treats two null
     * authors as equal.
     */
    final class NotCurrentlyLoaded implements ScreenState.AbLoadState {
      private final String title;
      private final String author;

      public NotCurrentlyLoaded(String title, String author) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.author = author;
      }

      public final String getAuthor() {
        return this.author;
      }

      public final String getTitle() {
        return this.title;
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof ScreenState.AbLoadState.NotCurrentlyLoaded)) {
          return false;
        }
        ScreenState.AbLoadState.NotCurrentlyLoaded that = (ScreenState.AbLoadState.NotCurrentlyLoaded) other;
        if (!Intrinsics.areEqual(this.title, that.title)) {
          return false;
        } else {
          return Intrinsics.areEqual(this.author, that.author);
        }
      }

      public int hashCode() {
        // A null author adds 0, so NotCurrentlyLoaded("X", null) hashes to "X".hashCode() * 31.
        int result = this.title.hashCode() * 31;
        String author = this.author;
        return result + (author == null ? 0 : author.hashCode());
      }

      public String toString() {
        String t = this.title;
        String a = this.author;
        return "NotCurrentlyLoaded(title=" + t + ", author=" + a + ")";
      }
    }
  }

  /**
   * Export status: two data-free singletons, a missing or an existing file with a size in
   * kilobytes, or an export in progress with a percentage.
   */
  interface ExportState {
        // The singletons under their class names, for Kotlin callers that use them as values.
        ExportNotExported ExportNotExported = app.audiobook.state.ScreenState.ExportState.ExportNotExported.INSTANCE;
        ExportNoInterval ExportNoInterval = app.audiobook.state.ScreenState.ExportState.ExportNoInterval.INSTANCE;

    /**
     * ExportNotExported and ExportNoInterval carry no data and differ only by type, hash and
     * toString text.
     */
    final class ExportNotExported implements ExportState {
      public static final ExportState.ExportNotExported INSTANCE = new ExportState.ExportNotExported();

      private ExportNotExported() {
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof ExportState.ExportNotExported)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return -1271979083;
      }

      public String toString() {
        return "NotExported";
      }
    }

    final class ExportNoInterval implements ExportState {
      public static final ExportState.ExportNoInterval INSTANCE = new ExportState.ExportNoInterval();

      private ExportNoInterval() {
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof ExportState.ExportNoInterval)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return 1598465879;
      }

      public String toString() {
        return "NoInterval";
      }
    }

    /**
     * ExportMissing and ExportExists hold the same two fields but are distinct classes. equals
     * never matches across them, so the variant alone carries the file's status.
     */
    final class ExportMissing implements ExportState {
      private final File file;
      private final long sizeInKb;

      public ExportMissing(File file, long sizeInKb) {
        Intrinsics.checkNotNullParameter(file, "file");
        this.file = file;
        this.sizeInKb = sizeInKb;
      }

      public final File getFile() {
        return this.file;
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof ExportState.ExportMissing)) {
          return false;
        }
        ExportState.ExportMissing that = (ExportState.ExportMissing) other;
        if (!Intrinsics.areEqual(this.file, that.file)) {
          return false;
        } else {
          return this.sizeInKb == that.sizeInKb;
        }
      }

      public int hashCode() {
        // File hash times 31 plus Long.hashCode of the size; a size of 2048 contributes 2048.
        return this.file.hashCode() * 31 + Long.hashCode(this.sizeInKb);
      }

      public String toString() {
        File f = this.file;
        long s = this.sizeInKb;
        return "Missing(file=" + f + ", sizeInKb=" + s + ")";
      }
    }

    final class ExportExists implements ExportState {
      private final File file;
      private final long sizeInKb;

      public ExportExists(File file, long sizeInKb) {
        Intrinsics.checkNotNullParameter(file, "file");
        this.file = file;
        this.sizeInKb = sizeInKb;
      }

      public final long getSizeInKb() {
        return this.sizeInKb;
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof ExportState.ExportExists)) {
          return false;
        }
        ExportState.ExportExists that = (ExportState.ExportExists) other;
        if (!Intrinsics.areEqual(this.file, that.file)) {
          return false;
        } else {
          return this.sizeInKb == that.sizeInKb;
        }
      }

      public int hashCode() {
        return this.file.hashCode() * 31 + Long.hashCode(this.sizeInKb);
      }

      public String toString() {
        File f = this.file;
        long s = this.sizeInKb;
        return "Exists(file=" + f + ", sizeInKb=" + s + ")";
      }
    }

    /**
     * percentage is stored unchecked. Equality depends on that number alone, and Integer.hashCode
     * makes InProgress(75) hash to 75.
     */
    final class ExportInProgress implements ExportState {
      private final int percentage;

      public ExportInProgress(int percentage) {
        this.percentage = percentage;
      }

      public final int getPercentage() {
        return this.percentage;
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof ExportState.ExportInProgress)) {
          return false;
        }
        ExportState.ExportInProgress that = (ExportState.ExportInProgress) other;
        return this.percentage == that.percentage;
      }

      public int hashCode() {
        return Integer.hashCode(this.percentage);
      }

      public String toString() {
        return "InProgress(percentage=" + this.percentage + ")";
      }
    }
  }

  /**
   * Which subsection is open under the main section: none, a GarviBex editor keyed by two ids, or
   * a playback-position adjuster.
   */
  interface SubsectionState {
        // The singletons under their class names, for Kotlin callers that use them as values.
        SubsectionNone SubsectionNone = app.audiobook.state.ScreenState.SubsectionState.SubsectionNone.INSTANCE;

    /**
     * Both ids are required and compared as strings, so two editors for the same pair of ids are
     * equal states.
     */
    final class EditGarviBex implements ScreenState.SubsectionState {
      private final String abId;
      private final String bmId;

      public EditGarviBex(String abId, String bmId) {
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(bmId, "bmId");
        this.abId = abId;
        this.bmId = bmId;
      }

      public final String getAbId() {
        return this.abId;
      }

      public final String getBmId() {
        return this.bmId;
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof ScreenState.SubsectionState.EditGarviBex)) {
          return false;
        }
        ScreenState.SubsectionState.EditGarviBex that = (ScreenState.SubsectionState.EditGarviBex) other;
        if (!Intrinsics.areEqual(this.abId, that.abId)) {
          return false;
        } else {
          return Intrinsics.areEqual(this.bmId, that.bmId);
        }
      }

      public int hashCode() {
        return this.abId.hashCode() * 31 + this.bmId.hashCode();
      }

      public String toString() {
        String a = this.abId;
        String b = this.bmId;
        return "EditGarviBex(abId=" + a + ", bmId=" + b + ")";
      }
    }

    /**
     * Holds an AudioSource, a duration and the adjustEndPosition flag. The same AudioSource and
     * duration with opposite flags give unequal states.
     */
    final class AdjustPlaybackPosition implements ScreenState.SubsectionState {
      private final AudioSource bookmark;
      private final long abDuration;
      private final boolean adjustEndPosition;

      public AdjustPlaybackPosition(AudioSource bm, long abDuration, boolean adjustEndPosition) {
        Intrinsics.checkNotNullParameter(bm, "bm");
        this.bookmark = bm;
        this.abDuration = abDuration;
        this.adjustEndPosition = adjustEndPosition;
      }

      public final long getAbDuration() {
        return this.abDuration;
      }

      public final boolean isAdjustEndPosition() {
        return this.adjustEndPosition;
      }

      public final AudioSource getBookmark() {
        return this.bookmark;
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof ScreenState.SubsectionState.AdjustPlaybackPosition)) {
          return false;
        }
        ScreenState.SubsectionState.AdjustPlaybackPosition that = (ScreenState.SubsectionState.AdjustPlaybackPosition) other;
        if (!Intrinsics.areEqual(this.bookmark, that.bookmark)) {
          return false;
        } else if (this.abDuration != that.abDuration) {
          return false;
        } else {
          return this.adjustEndPosition == that.adjustEndPosition;
        }
      }

      public int hashCode() {
        // Boolean.hashCode adds 1231 for true and 1237 for false. With the other fields fixed,
        // flipping adjustEndPosition therefore changes the hash by exactly 6.
        return (this.bookmark.hashCode() * 31 + Long.hashCode(this.abDuration)) * 31 + Boolean.hashCode(this.adjustEndPosition);
      }

      public String toString() {
        AudioSource b = this.bookmark;
        long d = this.abDuration;
        boolean s = this.adjustEndPosition;
        return "AdjustPlaybackPosition(bm=" + b + ", abDuration=" + d + ", adjustEndPosition=" + s + ")";
      }
    }

    /**
     * Singleton for no open subsection. Its toString is None, the same text as GarviBexNone, so
     * logs need the surrounding field name to tell the two apart.
     */
    final class SubsectionNone implements ScreenState.SubsectionState {
      public static final ScreenState.SubsectionState.SubsectionNone INSTANCE = new ScreenState.SubsectionState.SubsectionNone();

      private SubsectionNone() {
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof ScreenState.SubsectionState.SubsectionNone)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return 1655206358;
      }

      public String toString() {
        return "None";
      }
    }
  }
}
