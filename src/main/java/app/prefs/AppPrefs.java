/*
 * Defines the app-level preference keys as static constants, each built from a fixed key string
 * and, where one is given, a default. It exposes them again through getters on the single
 * INSTANCE, so callers reach the same key objects either statically or through the object. The
 * nested enums are the value types of the enum-backed keys, and each constant carries a fixed
 * string returned by stringValue(). Every key string here starts with "abp_".
 */
package app.prefs;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import prefkeys.BooleanPref;
import prefkeys.DefaultStringValue;
import prefkeys.EnumPrefKey;
import prefkeys.IntPref;
import prefkeys.StringPref;
import prefkeys.StringSetPref;

public final class AppPrefs {

    /**
     * Private so that INSTANCE stays the only object; all key state is static.
     */
    private AppPrefs() {}

    /**
     * Enum-backed keys take their default as a constant of the matching nested enum, here FREE.
     */
    public static final EnumPrefKey<RotationMode> rotationMode = new EnumPrefKey<>("abp_rotation_mode", RotationMode.FREE);
    public static final EnumPrefKey<DarkMode> darkMode = new EnumPrefKey<>("abp_dark_mode", DarkMode.AUTOMATIC);
    /**
     * Boolean keys are built from the key string alone, so no default is supplied here.
     */
    public static final BooleanPref copyRightWarningAcknowledged = new BooleanPref("abp_copy_right_warning_acknowledged");
    public static final EnumPrefKey<ChapterVisibility> chapterVisibility = new EnumPrefKey<>("abp_ch_visibility", ChapterVisibility.VISIBLE);
    public static final EnumPrefKey<AudiobookSort> abSort = new EnumPrefKey<>("abp_ab_sort", AudiobookSort.TITLE_ASC);
    public static final BooleanPref abShowCategory = new BooleanPref("abp_ab_show_category");
    public static final BooleanPref abShareDialogCloseAfterShare = new BooleanPref("abp_ab_share_dialog_close_after_share");
    /**
     * Together with the next key, the last sleep timer defaults to 0 hours and 15 minutes.
     */
    public static final IntPref abSleepTimerLastHour = new IntPref("abp_ab_sleep_timer_last_h", 0);
    public static final IntPref abSleepTimerLastMinute = new IntPref("abp_ab_sleep_timer_last_min", 15);
    /**
     * Bookmarks default to POSITION_ASC, while audiobooks default to TITLE_ASC.
     */
    public static final EnumPrefKey<BookmarkSort> bmSort = new EnumPrefKey<>("abp_bm_sort", BookmarkSort.POSITION_ASC);
    public static final BooleanPref bmShowCategory = new BooleanPref("abp_bm_show_category");
    public static final BooleanPref bmExpandAllNotes = new BooleanPref("abp_bm_expand_all_notes");
    /**
     * In the bookmark share dialog, share-as defaults to TEXT and the audio choice below defaults
     * to INTERVAL.
     */
    public static final EnumPrefKey<ShareFormat> bmShareDialogShareAs = new EnumPrefKey<>("abp_bm_share_dialog_share_as", ShareFormat.TEXT);
    public static final BooleanPref bmShareDialogCloseAfterShare = new BooleanPref("abp_bm_share_dialog_close_after_share");
    public static final EnumPrefKey<AudioChoice> bmShareDialogAudioChoice = new EnumPrefKey<>("abp_bm_share_dialog_audio_choice", AudioChoice.INTERVAL);
    /**
     * The set-of-strings and plain string keys, like the boolean ones, are given only a key
     * string.
     */
    public static final StringSetPref filePickerRootFolders = new StringSetPref("abp_file_picker_root_folders");
    public static final StringPref bulkExportFolderUri = new StringPref("abp_bulk_export_folder_uri");
    public static final BooleanPref bulkExportPreferZip = new BooleanPref("abp_bulk_export_prefer_zip");

    /**
     * Static fields initialise in textual order, so every key above exists before INSTANCE is
     * built; since the getters return those static objects, INSTANCE.getX() and AppPrefs.x are the
     * same object.
     */
    public static final AppPrefs INSTANCE = new AppPrefs();

    /**
     * Getters return the static fields unchanged and follow no set order; a new key needs its own
     * getter to be reachable through INSTANCE.
     */
    public final BooleanPref getAbShareDialogCloseAfterShare() {
        return abShareDialogCloseAfterShare;
    }

    public final BooleanPref getAbShowCategory() {
        return abShowCategory;
    }

    public final IntPref getAbSleepTimerLastHour() {
        return abSleepTimerLastHour;
    }

    public final IntPref getAbSleepTimerLastMinute() {
        return abSleepTimerLastMinute;
    }

    public final EnumPrefKey<AudiobookSort> getAbSort() {
        return abSort;
    }

    public final BooleanPref getBmExpandAllNotes() {
        return bmExpandAllNotes;
    }

    public final BooleanPref getBmShareDialogCloseAfterShare() {
        return bmShareDialogCloseAfterShare;
    }

    public final EnumPrefKey<ShareFormat> getBmShareDialogShareAs() {
        return bmShareDialogShareAs;
    }

    public final EnumPrefKey<AudioChoice> getBmShareDialogAudioChoice() {
        return bmShareDialogAudioChoice;
    }

    public final BooleanPref getBmShowCategory() {
        return bmShowCategory;
    }

    public final EnumPrefKey<BookmarkSort> getBmSort() {
        return bmSort;
    }

    public final EnumPrefKey<ChapterVisibility> getChapterVisibility() {
        return chapterVisibility;
    }

    public final BooleanPref getCopyRightWarningAcknowledged() {
        return copyRightWarningAcknowledged;
    }

    public final EnumPrefKey<DarkMode> getDarkMode() {
        return darkMode;
    }

    public final StringSetPref getFilePickerRootFolders() {
        return filePickerRootFolders;
    }

    public final StringPref getBulkExportFolderUri() {
        return bulkExportFolderUri;
    }

    public final BooleanPref getBulkExportPreferZip() {
        return bulkExportPreferZip;
    }

    public final EnumPrefKey<RotationMode> getRotationMode() {
        return rotationMode;
    }


    /**
     * Screen rotation choices, whose strings are lower-case words rather than the constant names.
     */
    public enum RotationMode implements DefaultStringValue {

        FREE("free"),
        PORTRAIT("portrait"),
        LANDSCAPE("landscape");

        private static final EnumEntries<RotationMode> LOOKUP = EnumEntriesKt.enumEntries(RotationMode.values());
        /**
         * String handed out by stringValue(), fixed per constant at construction.
         */
        private final String value;

        RotationMode(String value) {
            this.value = value;
        }

        @Override
        public String stringValue() {
            return value;
        }
    }

    public enum DarkMode implements DefaultStringValue {

        /**
         * The string for AUTOMATIC is "free", so for this constant stringValue() and name()
         * differ.
         */
        AUTOMATIC("free"),
        FORCE_LIGHT("force_light"),
        FORCE_DARK("force_dark");

        private static final EnumEntries<DarkMode> LOOKUP = EnumEntriesKt.enumEntries(DarkMode.values());
        private final String value;

        DarkMode(String value) {
            this.value = value;
        }

        @Override
        public String stringValue() {
            return value;
        }
    }

    /**
     * Three chapter display states, each string equal to its constant's name().
     */
    public enum ChapterVisibility implements DefaultStringValue {

        HIDDEN("HIDDEN"),
        VISIBLE("VISIBLE"),
        ON_TIMELINE("ON_TIMELINE");

        private static final EnumEntries<ChapterVisibility> LOOKUP = EnumEntriesKt.enumEntries(ChapterVisibility.values());
        private final String value;

        ChapterVisibility(String value) {
            this.value = value;
        }

        @Override
        public String stringValue() {
            return value;
        }
    }

    /**
     * Six sort fields in ascending and descending form give twelve constants, and every string
     * equals the constant's name().
     */
    public enum AudiobookSort implements DefaultStringValue {

        TITLE_ASC("TITLE_ASC"),
        TITLE_DSC("TITLE_DSC"),
        AUTHOR_ASC("AUTHOR_ASC"),
        AUTHOR_DSC("AUTHOR_DSC"),
        CATEGORY_ASC("CATEGORY_ASC"),
        CATEGORY_DSC("CATEGORY_DSC"),
        PROGRESS_ASC("PROGRESS_ASC"),
        PROGRESS_DSC("PROGRESS_DSC"),
        DATE_ADDED_ASC("DATE_ADDED_ASC"),
        DATE_ADDED_DSC("DATE_ADDED_DSC"),
        LAST_PLAYED_ASC("LAST_PLAYED_ASC"),
        LAST_PLAYED_DSC("LAST_PLAYED_DSC");

        private static final EnumEntries<AudiobookSort> LOOKUP = EnumEntriesKt.enumEntries(AudiobookSort.values());
        private final String value;

        AudiobookSort(String value) {
            this.value = value;
        }

        @Override
        public String stringValue() {
            return value;
        }
    }

    /**
     * Bookmark orderings by position, category and date added, each both ways, six constants in
     * all, with strings equal to names.
     */
    public enum BookmarkSort implements DefaultStringValue {

        POSITION_ASC("POSITION_ASC"),
        POSITION_DSC("POSITION_DSC"),
        CATEGORY_ASC("CATEGORY_ASC"),
        CATEGORY_DSC("CATEGORY_DSC"),
        DATE_ADDED_ASC("DATE_ADDED_ASC"),
        DATE_ADDED_DSC("DATE_ADDED_DSC");

        private static final EnumEntries<BookmarkSort> LOOKUP = EnumEntriesKt.enumEntries(BookmarkSort.values());
        private final String value;

        BookmarkSort(String value) {
            this.value = value;
        }

        @Override
        public String stringValue() {
            return value;
        }
    }

    /**
     * Two share formats, TEXT and AUDIO, whose strings equal their names.
     */
    public enum ShareFormat implements DefaultStringValue {

        TEXT("TEXT"),
        AUDIO("AUDIO");

        private static final EnumEntries<ShareFormat> LOOKUP = EnumEntriesKt.enumEntries(ShareFormat.values());
        private final String value;

        ShareFormat(String value) {
            this.value = value;
        }

        @Override
        public String stringValue() {
            return value;
        }
    }

    /**
     * Two audio sources, INTERVAL and VOICE_MEMO, whose strings equal their names.
     */
    public enum AudioChoice implements DefaultStringValue {

        INTERVAL("INTERVAL"),
        VOICE_MEMO("VOICE_MEMO");

        private static final EnumEntries<AudioChoice> LOOKUP = EnumEntriesKt.enumEntries(AudioChoice.values());
        private final String value;

        AudioChoice(String value) {
            this.value = value;
        }

        @Override
        public String stringValue() {
            return value;
        }
    }
}
