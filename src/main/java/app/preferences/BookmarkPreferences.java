/*
 * Same read/write pattern for the bookmark list: getPrefsFlow delivers BookmarkPrefs snapshots of
 * three settings, and each setter changes one of them. BookmarkSort offers position, category and
 * date-added keys, each in an ascending and a descending form, with the direction stored as a
 * flag.
 */
package app.preferences;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

// Abstraction layer -----------------------------------------------------------
public interface BookmarkPreferences {
    /**
     * Immutable snapshot; the two booleans take any value, but bmSort must be non-null, which the
     * constructor checks.
     */
    public static final class BookmarkPrefs {
        private final boolean expandAllNotes;
        private final boolean bmShowCategory;
        private final BookmarkSort bmSort;

        public BookmarkPrefs(boolean expandAllNotes, boolean bmShowCategory, BookmarkSort bmSort) {
            Intrinsics.checkNotNullParameter(bmSort, "bmSort");
            this.expandAllNotes = expandAllNotes;
            this.bmShowCategory = bmShowCategory;
            this.bmSort = bmSort;
        }

        public boolean getExpandAllNotes() { return expandAllNotes; }
        public boolean getBmShowCategory() { return bmShowCategory; }
        public BookmarkSort getBmSort() { return bmSort; }

        // equals / hashCode / toString
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof BookmarkPrefs)) return false;
            BookmarkPrefs o = (BookmarkPrefs) other;
            // All three fields must match; bmSort is an enum, so == compares it.
            return expandAllNotes == o.expandAllNotes &&
                   bmShowCategory == o.bmShowCategory &&
                   bmSort == o.bmSort;
        }

        @Override
        public int hashCode() {
            // Worked example: Boolean.hashCode gives 1231 for true and 1237 for false. With
            // expandAllNotes=true and bmShowCategory=false, that is 31*1231+1237 = 39398 before
            // bmSort is mixed in. bmSort.hashCode() is an identity hash, so the final value can
            // vary between runs.
            int result = Boolean.hashCode(expandAllNotes);
            result = 31 * result + Boolean.hashCode(bmShowCategory);
            result = 31 * result + bmSort.hashCode();
            return result;
        }

        @Override
        public String toString() {
            // Uses the same Pref( prefix as AudiobookPrefs; only the field names tell the two
            // apart in output.
            return "Pref(" +
                   "expandAllNotes=" + expandAllNotes + ", " +
                   "bmShowCategory=" + bmShowCategory + ", " +
                   "bmSort=" + bmSort +
                   ")";
        }
    }

    /**
     * Six constants, three keys each with an ascending and a descending form.
     */
    public enum BookmarkSort {
        POSITION_ASC(false),
        POSITION_DSC(true),
        CATEGORY_ASC(false),
        CATEGORY_DSC(true),
        DATE_ADDED_ASC(false),
        DATE_ADDED_DSC(true);

        private final boolean descending;

        /**
         * Built from values(), so it keeps declaration order.
         */
        private static final EnumEntries<BookmarkSort> ENTRIES = EnumEntriesKt.enumEntries(values());

        BookmarkSort(boolean descending) {
            this.descending = descending;
        }

        public boolean isDescending() {
            return descending;
        }
    }

    Flow<BookmarkPrefs> getPrefsFlow();

    // Setters
    void setExpandAllNotes(boolean expandAllNotes);
    void setBmShowCategory(boolean bmShowCategory);
    void setBmSort(BookmarkSort bmSort);
}
