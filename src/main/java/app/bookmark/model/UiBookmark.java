/*
 * Holds the display data for one bookmark as an immutable value: ids, title, note, playback
 * position, category, and flags for note expansion, category display and playability. Its optional
 * interval is one of three IntervalSource kinds, and its optional garviBex is one of two
 * RecordingSource kinds. Every class here implements equals, hashCode and toString over all of its
 * fields. A UiBookmark therefore equals another only when every field, nested sources included,
 * matches.
 */
package app.bookmark.model;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UiBookmark {

  @NotNull
  private final String bmId;
  @NotNull
  private final String abId;

  @Nullable
  private final String title;

  /**
   * No range is checked; like every field it takes part in equals and hashCode.
   */
  private final long playbackPosition;
  @Nullable
  private final String note;
  private final boolean processed;
  /**
   * Stored as a plain int with no range check; equality and hashing use its value.
   */
  private final int category;

  /**
   * Null when absent; otherwise AbSource, ExportedFile or MissingExportedFile.
   */
  @Nullable
  private final UiBookmark.IntervalSource interval;
  /**
   * Null when absent; otherwise RecordedFile or MissingFile.
   */
  @Nullable
  private final UiBookmark.RecordingSource garviBex;

  private final boolean expandNote;

  private final boolean showCategory;

  /**
   * toString prints this field under the label isAbPlayable rather than abPlayable.
   */
  private final boolean abPlayable;

  /**
   * Only bmId and abId are checked, and each throws if null. A null title, note, interval or
   * garviBex means that part is absent.
   */
  public UiBookmark(@NotNull String bmId, @NotNull String abId, @Nullable String title,
      long playbackPosition, @Nullable String note, boolean processed, int category,
      @Nullable UiBookmark.IntervalSource interval,
      @Nullable UiBookmark.RecordingSource garviBex, boolean expandNote, boolean showCategory,
      boolean abPlayable) {
    Intrinsics.checkNotNullParameter(bmId, "bmId");
    Intrinsics.checkNotNullParameter(abId, "abId");
    this.bmId = bmId;
    this.abId = abId;
    this.title = title;
    this.playbackPosition = playbackPosition;
    this.note = note;
    this.processed = processed;
    this.category = category;
    this.interval = interval;
    this.garviBex = garviBex;
    this.expandNote = expandNote;
    this.showCategory = showCategory;
    this.abPlayable = abPlayable;
  }

  @NotNull
  public final String getAbId() {
    return this.abId;
  }

  @NotNull
  public final String getBmId() {
    return this.bmId;
  }

  public final int getCategory() {
    return this.category;
  }

  public final boolean isExpandNote() {
    return this.expandNote;
  }

  @Nullable
  public final UiBookmark.IntervalSource getInterval() {
    return this.interval;
  }

  /**
   * Checks all twelve fields in declaration order and stops at the first difference. Nullable
   * fields go through Intrinsics.areEqual, so two nulls match and a null never matches a non-null.
   */
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof UiBookmark)) {
      return false;
    } else {
      UiBookmark that = (UiBookmark)other;
      if (!Intrinsics.areEqual(this.bmId, that.bmId)) {
        return false;
      } else if (!Intrinsics.areEqual(this.abId, that.abId)) {
        return false;
      } else if (!Intrinsics.areEqual(this.title, that.title)) {
        return false;
      } else if (this.playbackPosition != that.playbackPosition) {
        return false;
      } else if (!Intrinsics.areEqual(this.note, that.note)) {
        return false;
      } else if (this.processed != that.processed) {
        return false;
      } else if (this.category != that.category) {
        return false;
      } else if (!Intrinsics.areEqual(this.interval, that.interval)) {
        return false;
      } else if (!Intrinsics.areEqual(this.garviBex, that.garviBex)) {
        return false;
      } else if (this.expandNote != that.expandNote) {
        return false;
      } else if (this.showCategory != that.showCategory) {
        return false;
      } else {
        return this.abPlayable == that.abPlayable;
      }
    }
  }

  @Nullable
  public final String getNote() {
    return this.note;
  }

  public final long getPlaybackPosition() {
    return this.playbackPosition;
  }

  public final boolean isProcessed() {
    return this.processed;
  }

  /**
   * Builds the hash one field at a time in the same order as equals, multiplying by 31 between
   * fields; each nullable field adds 0 when null.
   */
  public int hashCode() {
    // Example: with title null this is ((bmId.hashCode()*31 + abId.hashCode())*31 + 0)*31 +
    // Long.hashCode(playbackPosition).
    int result = ((this.bmId.hashCode() * 31 + this.abId.hashCode()) * 31
        + (this.title == null ? 0 : this.title.hashCode())) * 31 + Long.hashCode(this.playbackPosition);
    int noteHash;
    if (this.note == null) {
      noteHash = 0;
    } else {
      noteHash = this.note.hashCode();
    }

    // The trailing *31 is applied before the interval hash is added at the next step, so the
    // multiplier sits between category and interval.
    result = (((result * 31 + noteHash) * 31 + Boolean.hashCode(this.processed)) * 31
        + Integer.hashCode(this.category)) * 31;
    int intervalHash;
    if (this.interval == null) {
      intervalHash = 0;
    } else {
      intervalHash = this.interval.hashCode();
    }

    // Adds the interval hash, then multiplies again to make room for garviBex.
    result = (result + intervalHash) * 31;
    int garviBexHash = 0;
    if (this.garviBex != null) {
      garviBexHash = this.garviBex.hashCode();
    }

    // Same pattern: adds garviBex, folds in expandNote, and leaves the *31 applied for
    // showCategory.
    result = ((result + garviBexHash) * 31 + Boolean.hashCode(this.expandNote)) * 31;
    int showCategoryHash = Boolean.hashCode(this.showCategory);
    int abPlayableHash = Boolean.hashCode(this.abPlayable);
    // Adds the last two flags. Equal bookmarks hash alike because every field is folded in the
    // same order as equals.
    return (result + showCategoryHash) * 31 + abPlayableHash;
  }

  public final boolean isShowCategory() {
    return this.showCategory;
  }

  @Nullable
  public final String getTitle() {
    return this.title;
  }

  @Nullable
  public final UiBookmark.RecordingSource getGarviBex() {
    return this.garviBex;
  }

  /**
   * Prints all twelve fields in declaration order; nested sources print through their own
   * toString.
   */
  public String toString() {
    String bmId = this.bmId;
    String abId = this.abId;
    String title = this.title;
    long playbackPosition = this.playbackPosition;
    String note = this.note;
    boolean processed = this.processed;
    int category = this.category;
    UiBookmark.IntervalSource interval = this.interval;
    UiBookmark.RecordingSource garviBex = this.garviBex;
    boolean expandNote = this.expandNote;
    boolean showCategory = this.showCategory;
    boolean abPlayable = this.abPlayable;
    return "UiBookmark(bmId=" + bmId + ", abId=" + abId + ", title=" + title + ", playbackPosition="
        + playbackPosition + ", note=" + note + ", processed=" + processed + ", category=" + category + ", interval="
        + interval + ", garviBex=" + garviBex + ", expandNote=" + expandNote + ", showCategory=" + showCategory
        + ", isAbPlayable=" + abPlayable + ")";
  }

  /**
   * Sealed with implicit permits from this file, so its only kinds are the three below. It
   * declares no methods, so a caller must check the kind before reading a duration or file.
   */
  public static sealed interface IntervalSource {

    /**
     * An interval given by positionMs and durationMs, both in milliseconds, with no file attached.
     */
    public static final class AbSource implements UiBookmark.IntervalSource {

      private final long positionMs;
      private final long durationMs;

      public AbSource(long positionMs, long durationMs) {
        this.positionMs = positionMs;
        this.durationMs = durationMs;
      }

      public long getDurationMs() {
        return this.durationMs;
      }

      public final long getPositionMs() {
        return this.positionMs;
      }

      public boolean equals(@Nullable Object other) {
        if (this == other) {
          return true;
        } else if (!(other instanceof UiBookmark.IntervalSource.AbSource)) {
          return false;
        } else {
          UiBookmark.IntervalSource.AbSource that = (UiBookmark.IntervalSource.AbSource)other;
          if (this.positionMs != that.positionMs) {
            return false;
          } else {
            return this.durationMs == that.durationMs;
          }
        }
      }

      /**
       * Example: positionMs 0 and durationMs 5 give 0*31 + 5 = 5.
       */
      public int hashCode() {
        return Long.hashCode(this.positionMs) * 31 + Long.hashCode(this.durationMs);
      }

      public String toString() {
        return "AbSource(positionMs=" + this.positionMs + ", durationMs=" + this.durationMs + ")";
      }
    }

    /**
     * An interval backed by a File; equality uses File.equals, which compares pathnames, not file
     * contents.
     */
    public static final class ExportedFile implements UiBookmark.IntervalSource {

      @NotNull
      private final File file;
      private final long durationMs;

      public ExportedFile(@NotNull File file, long durationMs) {
        Intrinsics.checkNotNullParameter(file, "file");
        this.file = file;
        this.durationMs = durationMs;
      }

      public long getDurationMs() {
        return this.durationMs;
      }

      @NotNull
      public final File getFile() {
        return this.file;
      }

      public boolean equals(@Nullable Object other) {
        if (this == other) {
          return true;
        } else if (!(other instanceof UiBookmark.IntervalSource.ExportedFile)) {
          return false;
        } else {
          UiBookmark.IntervalSource.ExportedFile that = (UiBookmark.IntervalSource.ExportedFile)other;
          if (!Intrinsics.areEqual(this.file, that.file)) {
            return false;
          } else {
            return this.durationMs == that.durationMs;
          }
        }
      }

      public int hashCode() {
        return this.file.hashCode() * 31 + Long.hashCode(this.durationMs);
      }

      public String toString() {
        File file = this.file;
        long durationMs = this.durationMs;
        return "ExportedFile(file=" + file + ", durationMs=" + durationMs + ")";
      }
    }

    /**
     * Holds only a name string instead of a File; equality is an exact string match plus duration.
     */
    public static final class MissingExportedFile implements UiBookmark.IntervalSource {

      @NotNull
      private final String filename;
      private final long durationMs;

      public MissingExportedFile(@NotNull String filename, long durationMs) {
        Intrinsics.checkNotNullParameter(filename, "filename");
        this.filename = filename;
        this.durationMs = durationMs;
      }

      public long getDurationMs() {
        return this.durationMs;
      }

      @NotNull
      public final String getFilename() {
        return this.filename;
      }

      public boolean equals(@Nullable Object other) {
        if (this == other) {
          return true;
        } else if (!(other instanceof UiBookmark.IntervalSource.MissingExportedFile)) {
          return false;
        } else {
          UiBookmark.IntervalSource.MissingExportedFile that = (UiBookmark.IntervalSource.MissingExportedFile)other;
          if (!Intrinsics.areEqual(this.filename, that.filename)) {
            return false;
          } else {
            return this.durationMs == that.durationMs;
          }
        }
      }

      public int hashCode() {
        return this.filename.hashCode() * 31 + Long.hashCode(this.durationMs);
      }

      public String toString() {
        String filename = this.filename;
        long durationMs = this.durationMs;
        return "MissingExportedFile(filename=" + filename + ", durationMs=" + durationMs + ")";
      }
    }
  }

  /**
   * Unlike IntervalSource, it declares getDurationMs, so a duration can be read from either kind
   * without a type check.
   */
  public static sealed interface RecordingSource {

    public long getDurationMs();

    /**
     * Counterpart of RecordedFile that keeps a filename string in place of a File.
     */
    public static final class MissingFile implements UiBookmark.RecordingSource {

      @NotNull
      private final String filename;
      private final long durationMs;

      public MissingFile(@NotNull String filename, long durationMs) {
        Intrinsics.checkNotNullParameter(filename, "filename");
        this.filename = filename;
        this.durationMs = durationMs;
      }

      @NotNull
      public final String getFilename() {
        return this.filename;
      }

      public long getDurationMs() {
        return this.durationMs;
      }

      public boolean equals(@Nullable Object other) {
        if (this == other) {
          return true;
        } else if (!(other instanceof UiBookmark.RecordingSource.MissingFile)) {
          return false;
        } else {
          UiBookmark.RecordingSource.MissingFile that = (UiBookmark.RecordingSource.MissingFile)other;
          if (!Intrinsics.areEqual(this.filename, that.filename)) {
            return false;
          } else {
            return this.durationMs == that.durationMs;
          }
        }
      }

      /**
       * The filename hash times 31 plus the duration hash; an equal name and duration always give
       * an equal hash.
       */
      public int hashCode() {
        return this.filename.hashCode() * 31 + Long.hashCode(this.durationMs);
      }

      public String toString() {
        String filename = this.filename;
        long durationMs = this.durationMs;
        return "MissingFile(filename=" + filename + ", durationMs=" + durationMs + ")";
      }
    }

    /**
     * A recording backed by a File; equality compares the pathname and the duration.
     */
    public static final class RecordedFile implements UiBookmark.RecordingSource {

      @NotNull
      private final File file;
      private final long durationMs;

      public RecordedFile(@NotNull File file, long durationMs) {
        Intrinsics.checkNotNullParameter(file, "file");
        this.file = file;
        this.durationMs = durationMs;
      }

      @NotNull
      public final File getFile() {
        return this.file;
      }

      public long getDurationMs() {
        return this.durationMs;
      }

      public boolean equals(@Nullable Object other) {
        if (this == other) {
          return true;
        } else if (!(other instanceof UiBookmark.RecordingSource.RecordedFile)) {
          return false;
        } else {
          UiBookmark.RecordingSource.RecordedFile that = (UiBookmark.RecordingSource.RecordedFile)other;
          if (!Intrinsics.areEqual(this.file, that.file)) {
            return false;
          } else {
            return this.durationMs == that.durationMs;
          }
        }
      }

      public int hashCode() {
        return this.file.hashCode() * 31 + Long.hashCode(this.durationMs);
      }

      public String toString() {
        File file = this.file;
        long durationMs = this.durationMs;
        return "RecordedFile(file=" + file + ", durationMs=" + durationMs + ")";
      }
    }
  }
}
