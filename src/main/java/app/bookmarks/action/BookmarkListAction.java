/*
 * Defines action values with final fields for a bookmark list, each comparable, hashable and
 * printable by its content. Classes with parameters store them in final fields, reject null
 * reference arguments in the constructor (OnBulkOperationsClicked excepted), and build equals,
 * hashCode and toString from the fields in declaration order. Actions without parameters are
 * singletons reached through INSTANCE or an interface constant of the same name. Three nested
 * sub-interfaces group the per-player actions, so a receiver can branch first on the sub-interface
 * and then on the concrete class. Every class is final and equals tests instanceof, so instances
 * of different classes never compare equal.
 */
package app.bookmarks.action;

import java.io.File;
import app.preferences.BookmarkPreferences;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bookmark List actions. Actions with parameters are classes; actions without parameters are
 * singletons. Each player (voice memo, audio file, interval) has its own sub-set of actions.
 */
public interface BookmarkListAction {
    // The singletons under their class names, for Kotlin callers that use them as values.
    OpenPreferences OpenPreferences = app.bookmarks.action.BookmarkListAction.OpenPreferences.INSTANCE;

    /**
     * Holds one boolean, stored as showCategory although the constructor calls it enabled; both
     * values are valid, so nothing is validated.
     */
    final class OnShowCategoryChanged implements BookmarkListAction {
        private final boolean showCategory;

        public OnShowCategoryChanged(boolean enabled) {
            this.showCategory = enabled;
        }

        public final boolean getShowCategory() {
            return showCategory;
        }

        @Override
        public boolean equals(Object o) {
            // The identity check lets comparing an action with itself return before any cast.
            if (this == o) {
                return true;
            }
            // instanceof also rejects null, and because the class is final it matches only this
            // exact class, which keeps equality symmetric.
            if (!(o instanceof OnShowCategoryChanged)) {
                return false;
            }
            OnShowCategoryChanged other = (OnShowCategoryChanged) o;
            // The field is a primitive, so it is compared directly and there is no null case to
            // handle.
            return showCategory == other.showCategory;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, so the only two values of
            // this class hash to fixed, distinct numbers.
            return Boolean.hashCode(showCategory);
        }

        @Override
        public String toString() {
            // The label says enabled, not showCategory, so the printed text and the getter name
            // differ.
            return "OnShowCategoryChanged(enabled=" + showCategory + ")";
        }
    }

    /**
     * Same shape as OnShowCategoryChanged but a separate final class, so
     * OnExpandAllNotesChanged(true) never equals OnShowCategoryChanged(true), even though both
     * hash to 1231.
     */
    final class OnExpandAllNotesChanged implements BookmarkListAction {
        private final boolean expandAllNotes;

        public OnExpandAllNotesChanged(boolean enabled) {
            this.expandAllNotes = enabled;
        }

        public final boolean getExpandAllNotes() {
            return expandAllNotes;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof OnExpandAllNotesChanged)) {
                return false;
            }
            OnExpandAllNotesChanged other = (OnExpandAllNotesChanged) o;
            return expandAllNotes == other.expandAllNotes;
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(expandAllNotes);
        }

        @Override
        public String toString() {
            // Labelled enabled, like OnShowCategoryChanged, while the getter is getExpandAllNotes.
            return "OnExpandAllNotesChanged(enabled=" + expandAllNotes + ")";
        }
    }

    final class OnNewBmSortPicked implements BookmarkListAction {
        private final BookmarkPreferences.BookmarkSort bmSort;

        public OnNewBmSortPicked(BookmarkPreferences.BookmarkSort bmSort) {
            // A null sort fails here at construction rather than later in hashCode, which calls
            // bmSort.hashCode() without a null test.
            Intrinsics.checkNotNullParameter(bmSort, "bmSort");
            this.bmSort = bmSort;
        }

        /**
         * Returns the stored sort object itself, the same reference that equals compares with ==.
         */
        public final BookmarkPreferences.BookmarkSort getBmSort() {
            return bmSort;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof OnNewBmSortPicked)) {
                return false;
            }
            OnNewBmSortPicked other = (OnNewBmSortPicked) o;
            // The sort is compared with ==, by identity, not through its equals method, so two
            // actions are equal only when they hold the very same sort object.
            return bmSort == other.bmSort;
        }

        @Override
        public int hashCode() {
            // Delegates to the sort's own hashCode; the same sort object always hashes the same,
            // which agrees with the identity test in equals.
            return bmSort.hashCode();
        }

        @Override
        public String toString() {
            // The value text comes from the sort's own toString.
            return "OnNewBmSortPicked(bmSort=" + bmSort + ")";
        }
    }

    /**
     * Targets one bookmark by bmId and carries the new category as a plain int; no range is
     * checked, so negative or unknown numbers are stored as given.
     */
    final class OnNewCategoryPicked implements BookmarkListAction {
        private final String bmId;
        private final int category;

        public OnNewCategoryPicked(String bmId, int category) {
            // A null bmId throws before any field is set, so equals and hashCode can rely on it
            // being present; category is a primitive and needs no check.
            Intrinsics.checkNotNullParameter(bmId, "bmId");
            this.bmId = bmId;
            this.category = category;
        }

        public final String getBmId() {
            return bmId;
        }
        public final int getCategory() {
            return category;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof OnNewCategoryPicked)) {
                return false;
            }
            OnNewCategoryPicked other = (OnNewCategoryPicked) o;
            // Intrinsics.areEqual is a null-tolerant equals; bmId was checked non-null at
            // construction, so here it acts like String.equals.
            if (!Intrinsics.areEqual(bmId, other.bmId)) {
                return false;
            }
            return category == other.category;
        }

        @Override
        public int hashCode() {
            // Combines the fields with the multiplier 31: for bmId "a" (hash 97) and category 2
            // the result is 97 * 31 + 2 = 3009. Int overflow wraps, which changes only the value
            // and never throws.
            return bmId.hashCode() * 31 + Integer.hashCode(category);
        }

        @Override
        public String toString() {
            return "OnNewCategoryPicked(bmId=" + bmId + ", category=" + category + ")";
        }
    }

    /**
     * Identifies a bookmark by bmId and abId and carries playbackPosition as a long with no range
     * check.
     */
    final class PlayFromBmStartPosition implements BookmarkListAction {
        private final String bmId;
        private final String abId;
        private final long playbackPosition;

        public PlayFromBmStartPosition(String bmId, String abId, long playbackPosition) {
            // The ids are checked in parameter order, so a call with both null reports bmId first.
            Intrinsics.checkNotNullParameter(bmId, "bmId");
            Intrinsics.checkNotNullParameter(abId, "abId");
            this.bmId = bmId;
            this.abId = abId;
            this.playbackPosition = playbackPosition;
        }

        public final String getAbId() {
            return abId;
        }
        public final String getBmId() {
            return bmId;
        }
        public final long getPlaybackPosition() {
            return playbackPosition;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PlayFromBmStartPosition)) {
                return false;
            }
            PlayFromBmStartPosition other = (PlayFromBmStartPosition) o;
            // Fields are compared in declaration order and the first mismatch returns false, so
            // the long comparison runs only after both strings match.
            if (!Intrinsics.areEqual(bmId, other.bmId)) {
                return false;
            }
            if (!Intrinsics.areEqual(abId, other.abId)) {
                return false;
            }
            return playbackPosition == other.playbackPosition;
        }

        @Override
        public int hashCode() {
            // Nested multiplication by 31 weights earlier fields more: bmId "a", abId "b" and
            // position 5000 give (97 * 31 + 98) * 31 + 5000 = 101255, since Long.hashCode(5000) is
            // 5000.
            return (bmId.hashCode() * 31 + abId.hashCode()) * 31 + Long.hashCode(playbackPosition);
        }

        @Override
        public String toString() {
            return "PlayFromBmStartPosition(bmId=" + bmId + ", abId=" + abId + ", playbackPosition=" + playbackPosition + ")";
        }
    }

    /**
     * Carries only the bmId; equality and hashing depend on that id alone.
     */
    final class OpenCategoryPicker implements BookmarkListAction {
        private final String bmId;

        public OpenCategoryPicker(String bmId) {
            Intrinsics.checkNotNullParameter(bmId, "bmId");
            this.bmId = bmId;
        }

        public final String getBmId() {
            return bmId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof OpenCategoryPicker)) {
                return false;
            }
            OpenCategoryPicker other = (OpenCategoryPicker) o;
            if (!Intrinsics.areEqual(bmId, other.bmId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // With bmId as the only field the hash is just the string's hash, so
            // OpenCategoryPicker("x") and MarkBookmarkAsChecked("x") hash alike but are unequal by
            // class.
            return bmId.hashCode();
        }

        @Override
        public String toString() {
            return "OpenCategoryPicker(bmId=" + bmId + ")";
        }
    }

    /**
     * Needs both bmId and abId; both must be non-null and both take part in equality.
     */
    final class EditBookmark implements BookmarkListAction {
        private final String bmId;
        private final String abId;

        public EditBookmark(String bmId, String abId) {
            Intrinsics.checkNotNullParameter(bmId, "bmId");
            Intrinsics.checkNotNullParameter(abId, "abId");
            this.bmId = bmId;
            this.abId = abId;
        }

        public final String getAbId() {
            return abId;
        }
        public final String getBmId() {
            return bmId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof EditBookmark)) {
                return false;
            }
            EditBookmark other = (EditBookmark) o;
            if (!Intrinsics.areEqual(bmId, other.bmId)) {
                return false;
            }
            if (!Intrinsics.areEqual(abId, other.abId)) {
                return false;
            }
            // Both ids must match, so two actions for the same bookmark with different abIds are
            // different actions.
            return true;
        }

        @Override
        public int hashCode() {
            // For bmId "a" and abId "b" the hash is 97 * 31 + 98 = 3105; swapping the ids gives 98
            // * 31 + 97 = 3135, so the order of fields matters.
            return bmId.hashCode() * 31 + abId.hashCode();
        }

        @Override
        public String toString() {
            return "EditBookmark(bmId=" + bmId + ", abId=" + abId + ")";
        }
    }

    /**
     * Built with an abId or with null; the field name ties a non-null value to a shown, non-empty
     * list, which this class itself does not check.
     */
    final class OnBulkOperationsClicked implements BookmarkListAction {
        /**
         * Unlike the id fields of the other actions, this one may be null. The constructor does
         * not pass it to Intrinsics.checkNotNullParameter, and hashCode maps null to 0.
         */
        private final String abIdForShownNonEmptyBookmarkList;

        public OnBulkOperationsClicked(String abIdForShownNonEmptyBookmarkList) {
            this.abIdForShownNonEmptyBookmarkList = abIdForShownNonEmptyBookmarkList;
        }

        public final String getAbIdForShownNonEmptyBookmarkList() {
            return abIdForShownNonEmptyBookmarkList;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof OnBulkOperationsClicked)) {
                return false;
            }
            OnBulkOperationsClicked other = (OnBulkOperationsClicked) o;
            // Intrinsics.areEqual treats two nulls as equal, so two actions built with null are
            // equal, and null never equals a non-null id.
            if (!Intrinsics.areEqual(abIdForShownNonEmptyBookmarkList, other.abIdForShownNonEmptyBookmarkList)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String abId = abIdForShownNonEmptyBookmarkList;
            return abId == null ? 0 : abId.hashCode();
        }

        @Override
        public String toString() {
            // A null id is printed as the text null by string concatenation.
            return "OnBulkOperationsClicked(abIdForShownNonEmptyBookmarkList=" + abIdForShownNonEmptyBookmarkList + ")";
        }
    }

    /**
     * Without parameters a single shared instance is enough: the private constructor blocks
     * construction outside the class, and INSTANCE is also exposed as the interface constant
     * OpenPreferences.
     */
    final class OpenPreferences implements BookmarkListAction {
        /**
         * Set when the class is initialised, so the interface constant that reads it gets this
         * same object.
         */
        public static final OpenPreferences INSTANCE = new OpenPreferences();
        private OpenPreferences() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Any OpenPreferences counts as equal to any other, so equality does not depend on
            // there being only one instance.
            if (!(o instanceof OpenPreferences)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed literal rather than an identity hash, so it is the same in every run and
            // agrees with equals for every instance.
            return -682774294;
        }

        @Override
        public String toString() {
            return "OpenPreferences";
        }
    }

    /**
     * Carries the bmId of the bookmark to mark as checked; equality and hash depend on that id
     * alone.
     */
    final class MarkBookmarkAsChecked implements BookmarkListAction {
        private final String bmId;

        public MarkBookmarkAsChecked(String bmId) {
            Intrinsics.checkNotNullParameter(bmId, "bmId");
            this.bmId = bmId;
        }

        public final String getBmId() {
            return bmId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MarkBookmarkAsChecked)) {
                return false;
            }
            MarkBookmarkAsChecked other = (MarkBookmarkAsChecked) o;
            if (!Intrinsics.areEqual(bmId, other.bmId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return bmId.hashCode();
        }

        @Override
        public String toString() {
            return "MarkBookmarkAsChecked(bmId=" + bmId + ")";
        }
    }

    // Actions for the voice memo player.
    interface GarviBexPlayerAction extends BookmarkListAction {
        /**
         * The initialiser spells out the full class name because a simple GarviBexPause in an
         * expression here would name this very field, not the class.
         */
        GarviBexPause GarviBexPause = app.bookmarks.action.BookmarkListAction.GarviBexPlayerAction.GarviBexPause.INSTANCE;
        GarviBexPlay GarviBexPlay = app.bookmarks.action.BookmarkListAction.GarviBexPlayerAction.GarviBexPlay.INSTANCE;
        GarviBexReplay GarviBexReplay = app.bookmarks.action.BookmarkListAction.GarviBexPlayerAction.GarviBexReplay.INSTANCE;

        /**
         * One load-and-play request with six values: two required ids, two long millisecond values
         * and two flags; none of the numbers is range-checked.
         */
        final class GarviBexLoadAndPlay implements GarviBexPlayerAction {
            private final String bmId;
            /**
             * Duration and position are long milliseconds, so values here can exceed what the
             * int-based AudioFileSeekTo and IntervalSeekTo can carry.
             */
            private final long durationMs;
            private final boolean processed;
            private final String abId;
            private final long positionMs;
            private final boolean hasGarviBex;

            public GarviBexLoadAndPlay(String bmId, long durationMs, boolean processed, String abId, long positionMs, boolean hasGarviBex) {
                // Only the two String ids are null-checked; the longs and booleans are primitives
                // and cannot be null.
                Intrinsics.checkNotNullParameter(bmId, "bmId");
                Intrinsics.checkNotNullParameter(abId, "abId");
                this.bmId = bmId;
                this.durationMs = durationMs;
                this.processed = processed;
                this.abId = abId;
                this.positionMs = positionMs;
                this.hasGarviBex = hasGarviBex;
            }

            public final String getAbId() {
                return abId;
            }
            public final String getBmId() {
                return bmId;
            }
            public final long getDurationMs() {
                return durationMs;
            }
            public final boolean getHasGarviBex() {
                return hasGarviBex;
            }
            public final long getPositionMs() {
                return positionMs;
            }
            public final boolean getProcessed() {
                return processed;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof GarviBexLoadAndPlay)) {
                    return false;
                }
                GarviBexLoadAndPlay other = (GarviBexLoadAndPlay) o;
                // All six fields must match, so two requests for the same bookmark that differ
                // only in positionMs are different actions.
                if (!Intrinsics.areEqual(bmId, other.bmId)) {
                    return false;
                }
                if (durationMs != other.durationMs) {
                    return false;
                }
                if (processed != other.processed) {
                    return false;
                }
                if (!Intrinsics.areEqual(abId, other.abId)) {
                    return false;
                }
                if (positionMs != other.positionMs) {
                    return false;
                }
                return hasGarviBex == other.hasGarviBex;
            }

            @Override
            public int hashCode() {
                // Folds the six field hashes left to right, multiplying the running value by 31
                // before each addition; int overflow wraps and only changes the value.
                return ((((bmId.hashCode() * 31 + Long.hashCode(durationMs)) * 31 + Boolean.hashCode(processed)) * 31 + abId.hashCode()) * 31
                        + Long.hashCode(positionMs)) * 31 + Boolean.hashCode(hasGarviBex);
            }

            @Override
            public String toString() {
                // The text starts with LoadAndPlay, the same prefix the audio file and interval
                // variants print, so the printed form alone does not show which player the action
                // belongs to.
                return "LoadAndPlay(bmId=" + bmId + ", durationMs=" + durationMs + ", processed=" + processed + ", abId=" + abId
                        + ", positionMs=" + positionMs + ", hasGarviBex=" + hasGarviBex + ")";
            }
        }

        /**
         * Parameterless singleton like OpenPreferences; its fixed hash and its text Pause carry no
         * player name, so only the class tells it apart from AudioFilePause and IntervalPause.
         */
        final class GarviBexPause implements GarviBexPlayerAction {
            /**
             * Created once during class initialisation; the interface constant
             * GarviBexPlayerAction.GarviBexPause refers to this same object.
             */
            public static final GarviBexPause INSTANCE = new GarviBexPause();
            private GarviBexPause() {}

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof GarviBexPause)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 794866733;
            }

            @Override
            public String toString() {
                return "Pause";
            }
        }

        /**
         * Same singleton scheme as GarviBexPause; equal only to itself and to no other player's
         * Play.
         */
        final class GarviBexPlay implements GarviBexPlayerAction {
            public static final GarviBexPlay INSTANCE = new GarviBexPlay();
            private GarviBexPlay() {}

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof GarviBexPlay)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 995482141;
            }

            @Override
            public String toString() {
                return "Play";
            }
        }

        /**
         * Singleton with no fields; it carries no position or bookmark id, so any such context
         * comes from the receiver.
         */
        final class GarviBexReplay implements GarviBexPlayerAction {
            public static final GarviBexReplay INSTANCE = new GarviBexReplay();
            private GarviBexReplay() {}

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof GarviBexReplay)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return -1068138352;
            }

            @Override
            public String toString() {
                return "Replay";
            }
        }

        /**
         * Same shape as the other players' SetRepeat, but a separate class, so
         * GarviBexSetRepeat(true) never equals AudioFileSetRepeat(true).
         */
        final class GarviBexSetRepeat implements GarviBexPlayerAction {
            private final boolean repeatEnabled;

            public GarviBexSetRepeat(boolean repeatEnabled) {
                this.repeatEnabled = repeatEnabled;
            }

            public final boolean getRepeatEnabled() {
                return repeatEnabled;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof GarviBexSetRepeat)) {
                    return false;
                }
                GarviBexSetRepeat other = (GarviBexSetRepeat) o;
                // Equal only to another GarviBexSetRepeat with the same flag, so this class has
                // exactly two distinct values.
                return repeatEnabled == other.repeatEnabled;
            }

            @Override
            public int hashCode() {
                // Hashes to 1231 for true and 1237 for false, the same numbers as the other
                // players' SetRepeat actions.
                return Boolean.hashCode(repeatEnabled);
            }

            @Override
            public String toString() {
                // Printed without a player prefix, so SetRepeat(enabled=true) looks the same for
                // every player's variant.
                return "SetRepeat(enabled=" + repeatEnabled + ")";
            }
        }

        /**
         * Holds a single long field that alone decides equality and hashing.
         */
        final class GarviBexSeekTo implements GarviBexPlayerAction {
            /**
             * Kept as a long, so it matches positionMs and durationMs in GarviBexLoadAndPlay
             * without narrowing. No range is enforced, and a negative value is stored as given.
             */
            private final long positionMs;

            public GarviBexSeekTo(long positionMs) {
                this.positionMs = positionMs;
            }

            public final long getPositionMs() {
                return positionMs;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof GarviBexSeekTo)) {
                    return false;
                }
                GarviBexSeekTo other = (GarviBexSeekTo) o;
                return positionMs == other.positionMs;
            }

            @Override
            public int hashCode() {
                // Long.hashCode folds the high and low 32 bits with XOR, so 5000 hashes to 5000,
                // and both 0 and -1 hash to 0 while staying unequal.
                return Long.hashCode(positionMs);
            }

            @Override
            public String toString() {
                // Uses the same SeekTo text as the int-based variants, so equal positions print
                // alike whatever their type.
                return "SeekTo(positionMs=" + positionMs + ")";
            }
        }
    }

    // Actions for the audio file player.
    interface AudioFilePlayerAction extends BookmarkListAction {
        /**
         * Fully qualified for the same reason as in GarviBexPlayerAction: a simple name here would
         * refer to the field, not the class.
         */
        AudioFilePause AudioFilePause = app.bookmarks.action.BookmarkListAction.AudioFilePlayerAction.AudioFilePause.INSTANCE;
        AudioFilePlay AudioFilePlay = app.bookmarks.action.BookmarkListAction.AudioFilePlayerAction.AudioFilePlay.INSTANCE;
        AudioFileReplay AudioFileReplay = app.bookmarks.action.BookmarkListAction.AudioFilePlayerAction.AudioFileReplay.INSTANCE;

        /**
         * Unlike GarviBexLoadAndPlay, this action holds a File and has no abId or start position.
         */
        final class AudioFileLoadAndPlay implements AudioFilePlayerAction {
            private final String bmId;
            /**
             * equals compares this with File.equals, which matches abstract pathnames, so one file
             * reached through a relative path and through an absolute path gives unequal actions.
             */
            private final File file;
            private final long durationMs;
            private final boolean processed;
            private final boolean hasGarviBex;

            public AudioFileLoadAndPlay(String bmId, File file, long durationMs, boolean processed, boolean hasGarviBex) {
                Intrinsics.checkNotNullParameter(bmId, "bmId");
                // A null File is rejected here, so the file.hashCode() call in hashCode cannot
                // meet null.
                Intrinsics.checkNotNullParameter(file, "file");
                this.bmId = bmId;
                this.file = file;
                this.durationMs = durationMs;
                this.processed = processed;
                this.hasGarviBex = hasGarviBex;
            }

            public final String getBmId() {
                return bmId;
            }
            public final long getDurationMs() {
                return durationMs;
            }
            public final File getFile() {
                // Returns the File the caller passed in; java.io.File is immutable, so sharing it
                // exposes no mutable state.
                return file;
            }
            public final boolean getHasGarviBex() {
                return hasGarviBex;
            }
            public final boolean getProcessed() {
                return processed;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof AudioFileLoadAndPlay)) {
                    return false;
                }
                AudioFileLoadAndPlay other = (AudioFileLoadAndPlay) o;
                if (!Intrinsics.areEqual(bmId, other.bmId)) {
                    return false;
                }
                if (!Intrinsics.areEqual(file, other.file)) {
                    return false;
                }
                if (durationMs != other.durationMs) {
                    return false;
                }
                if (processed != other.processed) {
                    return false;
                }
                return hasGarviBex == other.hasGarviBex;
            }

            @Override
            public int hashCode() {
                // Five fields folded with 31 in declaration order; file.hashCode() is derived from
                // the pathname, consistent with File.equals.
                return (((bmId.hashCode() * 31 + file.hashCode()) * 31 + Long.hashCode(durationMs)) * 31 + Boolean.hashCode(processed)) * 31
                        + Boolean.hashCode(hasGarviBex);
            }

            @Override
            public String toString() {
                return "LoadAndPlay(bmId=" + bmId + ", file=" + file + ", durationMs=" + durationMs + ", processed=" + processed
                        + ", hasGarviBex=" + hasGarviBex + ")";
            }
        }

        /**
         * Carries bmId, abId and the filename as a String rather than a File, all three required
         * and all three compared with String.equals.
         */
        final class AudioFileOnMissingFile implements AudioFilePlayerAction {
            private final String bmId;
            private final String abId;
            private final String filename;

            public AudioFileOnMissingFile(String bmId, String abId, String filename) {
                Intrinsics.checkNotNullParameter(bmId, "bmId");
                Intrinsics.checkNotNullParameter(abId, "abId");
                // filename is required too, although it stays plain text and is never turned into
                // a File here.
                Intrinsics.checkNotNullParameter(filename, "filename");
                this.bmId = bmId;
                this.abId = abId;
                this.filename = filename;
            }

            public final String getAbId() {
                return abId;
            }
            public final String getBmId() {
                return bmId;
            }
            public final String getFilename() {
                return filename;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof AudioFileOnMissingFile)) {
                    return false;
                }
                AudioFileOnMissingFile other = (AudioFileOnMissingFile) o;
                if (!Intrinsics.areEqual(bmId, other.bmId)) {
                    return false;
                }
                if (!Intrinsics.areEqual(abId, other.abId)) {
                    return false;
                }
                if (!Intrinsics.areEqual(filename, other.filename)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // For ids "a", "b" and filename "c" the hash is (97 * 31 + 98) * 31 + 99 = 96354.
                return (bmId.hashCode() * 31 + abId.hashCode()) * 31 + filename.hashCode();
            }

            @Override
            public String toString() {
                return "OnMissingFile(bmId=" + bmId + ", abId=" + abId + ", filename=" + filename + ")";
            }
        }

        /**
         * Singleton like GarviBexPause but a distinct class, so
         * AudioFilePause.INSTANCE.equals(GarviBexPause.INSTANCE) is false even though both print
         * Pause.
         */
        final class AudioFilePause implements AudioFilePlayerAction {
            public static final AudioFilePause INSTANCE = new AudioFilePause();
            private AudioFilePause() {}

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof AudioFilePause)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return -744102840;
            }

            @Override
            public String toString() {
                return "Pause";
            }
        }

        final class AudioFilePlay implements AudioFilePlayerAction {
            public static final AudioFilePlay INSTANCE = new AudioFilePlay();
            private AudioFilePlay() {}

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof AudioFilePlay)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 1777121954;
            }

            @Override
            public String toString() {
                return "Play";
            }
        }

        final class AudioFileReplay implements AudioFilePlayerAction {
            public static final AudioFileReplay INSTANCE = new AudioFileReplay();
            private AudioFileReplay() {}

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof AudioFileReplay)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return -1531554859;
            }

            @Override
            public String toString() {
                return "Replay";
            }
        }

        /**
         * Separate from GarviBexSetRepeat and IntervalSetRepeat, so a receiver branching on the
         * class can see which player the flag is for.
         */
        final class AudioFileSetRepeat implements AudioFilePlayerAction {
            private final boolean repeatEnabled;

            public AudioFileSetRepeat(boolean repeatEnabled) {
                this.repeatEnabled = repeatEnabled;
            }

            public final boolean getRepeatEnabled() {
                return repeatEnabled;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof AudioFileSetRepeat)) {
                    return false;
                }
                AudioFileSetRepeat other = (AudioFileSetRepeat) o;
                return repeatEnabled == other.repeatEnabled;
            }

            @Override
            public int hashCode() {
                return Boolean.hashCode(repeatEnabled);
            }

            @Override
            public String toString() {
                return "SetRepeat(enabled=" + repeatEnabled + ")";
            }
        }

        final class AudioFileSeekTo implements AudioFilePlayerAction {
            /**
             * This position is an int, unlike the long in GarviBexSeekTo. It holds at most
             * 2,147,483,647 ms, about 24.8 days, so a long position from elsewhere has to be
             * narrowed before it can be passed in.
             */
            private final int positionMs;

            /**
             * Negative positions are accepted and stored unchanged.
             */
            public AudioFileSeekTo(int positionMs) {
                this.positionMs = positionMs;
            }

            public final int getPositionMs() {
                return positionMs;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof AudioFileSeekTo)) {
                    return false;
                }
                AudioFileSeekTo other = (AudioFileSeekTo) o;
                return positionMs == other.positionMs;
            }

            @Override
            public int hashCode() {
                // Integer.hashCode returns the value itself, so AudioFileSeekTo(1500) hashes to
                // 1500, as does IntervalSeekTo(1500), yet the two are unequal.
                return Integer.hashCode(positionMs);
            }

            @Override
            public String toString() {
                return "SeekTo(positionMs=" + positionMs + ")";
            }
        }
    }

    // Actions for the interval player.
    interface IntervalPlayerAction extends BookmarkListAction {
        /**
         * Constants for the interval player's three singletons, initialised the same way as the
         * other players' constants.
         */
        IntervalPause IntervalPause = app.bookmarks.action.BookmarkListAction.IntervalPlayerAction.IntervalPause.INSTANCE;
        IntervalPlay IntervalPlay = app.bookmarks.action.BookmarkListAction.IntervalPlayerAction.IntervalPlay.INSTANCE;
        IntervalReplay IntervalReplay = app.bookmarks.action.BookmarkListAction.IntervalPlayerAction.IntervalReplay.INSTANCE;

        /**
         * Mirrors AudioFileLoadAndPlay, but carries hasInterval where that class carries
         * hasGarviBex. Because equals checks the exact class, instances of the two never compare
         * equal.
         */
        final class IntervalLoadAndPlay implements IntervalPlayerAction {
            private final String bmId;
            private final File file;
            private final long durationMs;
            private final boolean processed;
            private final boolean hasInterval;

            /**
             * Rejects a null bmId or file before any field is assigned; durationMs and the flags
             * are stored as given.
             */
            public IntervalLoadAndPlay(String bmId, File file, long durationMs, boolean processed, boolean hasInterval) {
                Intrinsics.checkNotNullParameter(bmId, "bmId");
                Intrinsics.checkNotNullParameter(file, "file");
                this.bmId = bmId;
                this.file = file;
                this.durationMs = durationMs;
                this.processed = processed;
                this.hasInterval = hasInterval;
            }

            public final String getBmId() {
                return bmId;
            }
            public final long getDurationMs() {
                return durationMs;
            }
            public final File getFile() {
                return file;
            }
            public final boolean getHasInterval() {
                return hasInterval;
            }
            public final boolean getProcessed() {
                return processed;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof IntervalLoadAndPlay)) {
                    return false;
                }
                IntervalLoadAndPlay other = (IntervalLoadAndPlay) o;
                if (!Intrinsics.areEqual(bmId, other.bmId)) {
                    return false;
                }
                if (!Intrinsics.areEqual(file, other.file)) {
                    return false;
                }
                if (durationMs != other.durationMs) {
                    return false;
                }
                if (processed != other.processed) {
                    return false;
                }
                return hasInterval == other.hasInterval;
            }

            @Override
            public int hashCode() {
                // Same folding as AudioFileLoadAndPlay, so an IntervalLoadAndPlay and an
                // AudioFileLoadAndPlay with matching values, where hasInterval equals hasGarviBex,
                // hash identically yet stay unequal.
                return (((bmId.hashCode() * 31 + file.hashCode()) * 31 + Long.hashCode(durationMs)) * 31 + Boolean.hashCode(processed)) * 31
                        + Boolean.hashCode(hasInterval);
            }

            @Override
            public String toString() {
                // Prints hasInterval where the audio file variant prints hasGarviBex; the rest of
                // the text is identical.
                return "LoadAndPlay(bmId=" + bmId + ", file=" + file + ", durationMs=" + durationMs + ", processed=" + processed
                        + ", hasInterval=" + hasInterval + ")";
            }
        }

        /**
         * Mirrors AudioFileOnMissingFile field for field; with the shared OnMissingFile text, only
         * the class shows which player the action belongs to.
         */
        final class IntervalOnMissingFile implements IntervalPlayerAction {
            private final String bmId;
            private final String abId;
            private final String filename;

            public IntervalOnMissingFile(String bmId, String abId, String filename) {
                Intrinsics.checkNotNullParameter(bmId, "bmId");
                Intrinsics.checkNotNullParameter(abId, "abId");
                Intrinsics.checkNotNullParameter(filename, "filename");
                this.bmId = bmId;
                this.abId = abId;
                this.filename = filename;
            }

            public final String getAbId() {
                return abId;
            }
            public final String getBmId() {
                return bmId;
            }
            public final String getFilename() {
                return filename;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof IntervalOnMissingFile)) {
                    return false;
                }
                IntervalOnMissingFile other = (IntervalOnMissingFile) o;
                // Uses the null-tolerant Intrinsics.areEqual, though all three values were checked
                // non-null at construction.
                if (!Intrinsics.areEqual(bmId, other.bmId)) {
                    return false;
                }
                if (!Intrinsics.areEqual(abId, other.abId)) {
                    return false;
                }
                if (!Intrinsics.areEqual(filename, other.filename)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return (bmId.hashCode() * 31 + abId.hashCode()) * 31 + filename.hashCode();
            }

            @Override
            public String toString() {
                return "OnMissingFile(bmId=" + bmId + ", abId=" + abId + ", filename=" + filename + ")";
            }
        }

        /**
         * Singleton that differs from the other players' Pause singletons by class only, since its
         * text is also Pause.
         */
        final class IntervalPause implements IntervalPlayerAction {
            public static final IntervalPause INSTANCE = new IntervalPause();

            private IntervalPause() {}

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof IntervalPause)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return -511527687;
            }

            @Override
            public String toString() {
                return "Pause";
            }
        }

        final class IntervalPlay implements IntervalPlayerAction {
            public static final IntervalPlay INSTANCE = new IntervalPlay();

            private IntervalPlay() {}

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof IntervalPlay)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 399151057;
            }

            @Override
            public String toString() {
                // Same text as the other Play singletons.
                return "Play";
            }
        }

        /**
         * Replay singleton for the interval player, unequal to GarviBexReplay and AudioFileReplay.
         */
        final class IntervalReplay implements IntervalPlayerAction {
            public static final IntervalReplay INSTANCE = new IntervalReplay();

            private IntervalReplay() {}

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof IntervalReplay)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 1383307588;
            }

            @Override
            public String toString() {
                return "Replay";
            }
        }

        /**
         * Repeat flag for the interval player; equal only to another IntervalSetRepeat with the
         * same flag.
         */
        final class IntervalSetRepeat implements IntervalPlayerAction {
            private final boolean repeatEnabled;

            public IntervalSetRepeat(boolean repeatEnabled) {
                this.repeatEnabled = repeatEnabled;
            }

            public final boolean getRepeatEnabled() {
                return repeatEnabled;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof IntervalSetRepeat)) {
                    return false;
                }
                IntervalSetRepeat other = (IntervalSetRepeat) o;
                return repeatEnabled == other.repeatEnabled;
            }

            @Override
            public int hashCode() {
                return Boolean.hashCode(repeatEnabled);
            }

            @Override
            public String toString() {
                // Text identical to the other players' SetRepeat output for the same flag.
                return "SetRepeat(enabled=" + repeatEnabled + ")";
            }
        }

        final class IntervalSeekTo implements IntervalPlayerAction {
            /**
             * An int, like the audio file player's position and unlike the voice memo player's
             * long, so a long position must be narrowed before use, and values beyond the int
             * range cannot be represented.
             */
            private final int positionMs;

            public IntervalSeekTo(int positionMs) {
                // Negative values are stored as given.
                this.positionMs = positionMs;
            }

            public final int getPositionMs() {
                return positionMs;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof IntervalSeekTo)) {
                    return false;
                }
                IntervalSeekTo other = (IntervalSeekTo) o;
                return positionMs == other.positionMs;
            }

            @Override
            public int hashCode() {
                return Integer.hashCode(positionMs);
            }

            @Override
            public String toString() {
                // Same text as the other SeekTo actions for an equal position.
                return "SeekTo(positionMs=" + positionMs + ")";
            }
        }
    }
}
