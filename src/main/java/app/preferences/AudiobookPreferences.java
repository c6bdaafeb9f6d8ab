/*
 * Describes how audiobook list preferences are read and written: readers collect getPrefsFlow for
 * AudiobookPrefs snapshots, and each setter writes one field. AudiobookPrefs is an immutable value
 * that compares field by field. AudiobookSort pairs each sort key with an ascending and a
 * descending constant.
 */
package app.preferences;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public interface AudiobookPreferences {
    /**
     * Immutable snapshot of both settings; abSort must be non-null, which the constructor checks.
     */
    public static final class AudiobookPrefs {
        private final AudiobookSort abSort;
        private final boolean abShowCategory;

        public AudiobookPrefs(AudiobookSort abSort, boolean abShowCategory) {
            Intrinsics.checkNotNullParameter(abSort, "abSort");
            this.abSort = abSort;
            this.abShowCategory = abShowCategory;
        }

        public AudiobookSort getAbSort() { return abSort; }
        public boolean getAbShowCategory() { return abShowCategory; }

        // equals / hashCode / toString
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof AudiobookPrefs)) return false;
            AudiobookPrefs o = (AudiobookPrefs) other;
            // Enum constants are singletons, so == is enough to compare abSort.
            return abSort == o.abSort && abShowCategory == o.abShowCategory;
        }

        @Override
        public int hashCode() {
            // abSort.hashCode() is the Enum identity hash, so this value can differ between runs.
            // Compare it only within one process.
            int result = abSort.hashCode();
            result = 31 * result + Boolean.hashCode(abShowCategory);
            return result;
        }

        @Override
        public String toString() {
            return "Pref(" +
                   "abSort=" + abSort + ", " +
                   "abShowCategory=" + abShowCategory +
                   ")";
        }
    }

    /**
     * isDescending is true for every _DSC constant and false for every _ASC constant, so the
     * direction can be read without parsing the name.
     */
    public enum AudiobookSort {
        TITLE_ASC(false),
        TITLE_DSC(true),
        AUTHOR_ASC(false),
        AUTHOR_DSC(true),
        CATEGORY_ASC(false),
        CATEGORY_DSC(true),
        PROGRESS_ASC(false),
        PROGRESS_DSC(true),
        DATE_ADDED_ASC(false),
        DATE_ADDED_DSC(true),
        LAST_PLAYED_ASC(false),
        LAST_PLAYED_DSC(true);

        private final boolean descending;

        /**
         * Built from values(), so it keeps declaration order, ascending before descending for each
         * key.
         */
        private static final EnumEntries<AudiobookSort> ENTRIES = EnumEntriesKt.enumEntries(values());

        AudiobookSort(boolean descending) {
            this.descending = descending;
        }

        public boolean isDescending() {
            return descending;
        }
    }

    Flow<AudiobookPrefs> getPrefsFlow();

    // Setters
    void setAbSort(AudiobookSort abSort);
    void setAbShowCategory(boolean abShowCategory);
}
