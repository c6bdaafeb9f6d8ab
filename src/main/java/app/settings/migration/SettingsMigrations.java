/*
 * Moves settings from an older layout of shared preference keys into a new one, and moves stored
 * audio files into a fixed folder under the app's files directory. `migrate` first moves the files
 * and copies the guid values from the "global" file into the "device" file. It then runs one
 * private helper per settings group, in a fixed order. Most helpers pass an old key and a new key
 * to the `PreferenceMigration` base methods through `INSTANCE`. The sort, rotation and
 * share-dialog helpers turn old value formats (list positions, two booleans, old string tokens)
 * into new string values.
 */
package app.settings.migration;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs6.PreferenceMigration;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * A singleton migration whose static helpers reach the inherited migrate methods through
 * `INSTANCE`, since static code has no `this`.
 */
public final class SettingsMigrations extends PreferenceMigration {

    /**
     * The only instance, because the constructor is private; every helper calls the base class
     * methods on it.
     */
    public static final SettingsMigrations INSTANCE = new SettingsMigrations();

    private SettingsMigrations() {
        // Passes 1 to the `PreferenceMigration` constructor.
        super(1);
    }

    /**
     * Runs every step of this migration against three preference files; `context` must be non-null
     * or `checkNotNullParameter` throws before anything is touched.
     */
    @Override
    public void migrate(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is `MODE_PRIVATE`; most helpers below work on the "device" file, and only the
        // categories step uses "synced_pref".
        SharedPreferences devicePrefs = context.getSharedPreferences("device", 0);
        SharedPreferences syncedPrefs = context.getSharedPreferences("synced_pref", 0);
        SharedPreferences globalPrefs = context.getSharedPreferences("global", 0);

        File newAbDir = new File(context.getFilesDir(), "internal_media");
        // Creates the target folder before any file is moved into it; `mkdirs` returns false when
        // the folder already exists, which is fine here.
        newAbDir.mkdirs();

        // A null result means no earlier audio location was ever saved, so the file move below is
        // skipped.
        String prevAbDirPath = globalPrefs.getString("abp_audio_location", null);

        // don't update if the new dir is equal to the old one
        if (prevAbDirPath != null && !Intrinsics.areEqual(prevAbDirPath, newAbDir.getAbsolutePath())) {

            // move all files from the previous audio location
            File prevAbDir = new File(prevAbDirPath);
            // `listFiles` returns null when the old path is not a readable directory, so the null
            // check keeps a missing folder from stopping the whole migration.
            File[] listFiles = prevAbDir.listFiles();
            if (listFiles != null) {
                for (File f : listFiles) {
                    // Each entry keeps its name and moves into the new folder; the result of
                    // `renameTo` is not checked, so a file that cannot move stays where it was.
                    f.renameTo(new File(newAbDir, f.getName()));
                }
            }
        }

        // migrate guid
        String guid = globalPrefs.getString("guid", null);
        // Missing values read as null and false, which together mean there is nothing to copy.
        boolean guidConfirmed = globalPrefs.getBoolean("guid_confirmed", false);

        // The copy happens when either value exists. For example, a null guid with a confirmed
        // flag of true still writes the flag; Android treats `putString` with null as removing
        // "guid" in the device file.
        if (guid != null || guidConfirmed) {
            devicePrefs.edit()
                    .putString("guid", guid).putBoolean("guid_confirmed", guidConfirmed)
                    .commit();
        }
        // Must run after the guid copy above, because it renames the "guid" and "guid_confirmed"
        // keys that were just written into the device file. `commit` writes synchronously, so
        // those keys are in place before this call.
        migrateDeviceGuid(devicePrefs);
        migrateBeepVolumes(devicePrefs);
        migrateEqualizer(devicePrefs);
        // The only step that works on "synced_pref"; every other step after this uses the device
        // file.
        migrateCategories(syncedPrefs);
        migrateSleepSettings(devicePrefs);
        migrateBluetoothMic(devicePrefs);
        migrateGarviBexDurations(devicePrefs);
        migrateRewindSteps(devicePrefs);
        migrateMediaButtons(devicePrefs);
        migrateAudiobookSort(devicePrefs);
        migrateBookmarkSort(devicePrefs);
        migrateScreenshotChoices(devicePrefs);
        migrateBulkExport(devicePrefs);
        migrateShareImage(devicePrefs);
        migrateSleepTimer(devicePrefs);
        migrateFileExplorer(devicePrefs);
        migrateRotationLock(devicePrefs);
        migrateDisplayOptions(devicePrefs);
        migrateShareDialogs(devicePrefs);
    }

    /**
     * Copies two float volume settings to new keys; `checkNotNull` throws if the preferences
     * object is null.
     */
    private static void migrateBeepVolumes(SharedPreferences p) {
        SettingsMigrations m = INSTANCE;
        Intrinsics.checkNotNull(p);
        // The `$default` form passes null for the last argument together with 8, so the base
        // method's default is used instead of a value mapper.
        PreferenceMigration.migrateFloat$default(m, p, "background_beep_volume", "media_background_beep_volume", null, 8, null);
        PreferenceMigration.migrateFloat$default(m, p, "event_beep_volume", "media_event_beep_volume", null, 8, null);
    }

    private static void migrateEqualizer(SharedPreferences p) {
        SettingsMigrations m = INSTANCE;
        Intrinsics.checkNotNull(p);
        PreferenceMigration.migrateBoolean$default(m, p, "eq_on", "media_equalizer_enabled", null, 8, null);
    }

    private static void migrateCategories(SharedPreferences p) {
        SettingsMigrations m = INSTANCE;
        Intrinsics.checkNotNull(p);
        PreferenceMigration.migrateString$default(m, p, "audiobook_categories", "media_ab_category_names", null, 8, null);
        PreferenceMigration.migrateString$default(m, p, "bookmark_save_categories", "media_bm_category_names", null, 8, null);
    }

    private static void migrateSleepSettings(SharedPreferences p) {
        SettingsMigrations m = INSTANCE;
        Intrinsics.checkNotNull(p);
        PreferenceMigration.migrateBoolean$default(m, p, "tracking", "media_sleep_tracking", null, 8, null);
        PreferenceMigration.migrateBoolean$default(m, p, "shake_to_postpone", "media_sleep_shake_to_postpone", null, 8, null);
        PreferenceMigration.migrateLong$default(m, p, "shake_to_postpone_time", "media_sleep_shake_to_postpone_time", null, 8, null);
        PreferenceMigration.migrateBoolean$default(m, p, "beep_before_sleep", "media_sleep_beep_before_sleep", null, 8, null);
        PreferenceMigration.migrateLong$default(m, p, "beep_before_sleep_time", "media_sleep_beep_before_sleep_time", null, 8, null);
        PreferenceMigration.migrateInt$default(m, p, "shake_sensitivity", "media_sleep_shake_sensitivity", null, 8, null);
    }

    private static void migrateBluetoothMic(SharedPreferences p) {
        SettingsMigrations m = INSTANCE;
        Intrinsics.checkNotNull(p);
        PreferenceMigration.migrateBoolean$default(m, p, "use_bt_mic_if_possible", "media_use_bt_mic_if_possible", null, 8, null);
    }

    private static void migrateGarviBexDurations(SharedPreferences p) {
        SettingsMigrations m = INSTANCE;
        Intrinsics.checkNotNull(p);
        PreferenceMigration.migrateLong$default(m, p, "voice_memo_or_interval_min_duration", "media_bm_audio_min_end_duration", null, 8, null);
        PreferenceMigration.migrateLong$default(m, p, "voice_memo_or_interval_max_duration", "media_bm_audio_max_duration", null, 8, null);
    }

    private static void migrateRewindSteps(SharedPreferences p) {
        SettingsMigrations m = INSTANCE;
        Intrinsics.checkNotNull(p);
        PreferenceMigration.migrateLong$default(m, p, "rew_ff_small_step", "media_rew_ff_small_step", null, 8, null);
        PreferenceMigration.migrateLong$default(m, p, "rew_ff_big_step", "media_rew_ff_big_step", null, 8, null);
        PreferenceMigration.migrateLong$default(m, p, "rew_before_play", "media_rew_before_play", null, 8, null);
        PreferenceMigration.migrateLong$default(m, p, "rewind_before_interval", "media_rew_before_interval", null, 8, null);
    }

    private static void migrateMediaButtons(SharedPreferences p) {
        SettingsMigrations m = INSTANCE;
        Intrinsics.checkNotNull(p);

        PreferenceMigration.migrateBoolean$default(m, p, "override_on", "media_button_override_on", null, 8, null);
        PreferenceMigration.migrateInt$default(m, p, "override_play_pause", "media_button_override_play_pause", null, 8, null);
        PreferenceMigration.migrateInt$default(m, p, "override_play_previous", "media_button_override_play_previous", null, 8, null);
        PreferenceMigration.migrateInt$default(m, p, "override_play_next", "media_button_override_play_next", null, 8, null);
        PreferenceMigration.migrateInt$default(m, p, "override_pause_play", "media_button_override_pause_play", null, 8, null);
        PreferenceMigration.migrateInt$default(m, p, "override_pause_previous", "media_button_override_pause_previous", null, 8, null);
        PreferenceMigration.migrateInt$default(m, p, "override_pause_next", "media_button_override_pause_next", null, 8, null);
    }

    /**
     * The new key holds a sort constant name in place of the old list position; an ascending entry
     * passes through unchanged, e.g. position 0 becomes "TITLE_ASC".
     */
    private static void migrateAudiobookSort(SharedPreferences p) {
        List<String> values = CollectionsKt.listOf(new String[]{
                "TITLE_ASC", "TITLE_DESC",
                "AUTHOR_ASC", "AUTHOR_DESC",
                "CATEGORY_ASC", "CATEGORY_DESC",
                "PROGRESS_ASC", "PROGRESS_DESC",
                "LAST_PLAYED_ASC", "LAST_PLAYED_DESC",
                "DATE_ADDED_ASC", "DATE_ADDED_DESC"
        });

        // The old setting stored a position in the list above, and -1 stands for "never set". For
        // example, a stored 5 becomes "CATEGORY_DSC" and 11 becomes "DATE_ADDED_DSC". The list
        // order must stay exactly as it is, or stored positions map to the wrong sort.
        Integer prevValue = p.getInt("sort_ab", -1);
        // -1 is the sentinel from `getInt` for a missing key; turning it into null makes the step
        // do nothing when the old key was never stored.
        if (prevValue == -1) {
            prevValue = null;
        }

        if (prevValue != null) {
            String newValue = values.get(prevValue);
            // AudiobookSort stores its descending constants as _DSC.
            newValue = newValue.replace("_DESC", "_DSC");
            // Removing "sort_ab" in the same commit means a second run finds -1 and leaves
            // "abp_ab_sort" alone.
            p.edit().putString("abp_ab_sort", newValue).remove("sort_ab").commit();
        }
    }

    /**
     * Same scheme as the audiobook sort with a shorter list of six entries, so valid stored
     * positions run from 0 to 5.
     */
    private static void migrateBookmarkSort(SharedPreferences p) {
        List<String> values = CollectionsKt.listOf(new String[]{
                "POSITION_ASC", "POSITION_DESC",
                "CATEGORY_ASC", "CATEGORY_DESC",
                "DATE_ADDED_ASC", "DATE_ADDED_DESC"
        });

        // For example, a stored 3 selects "CATEGORY_DESC", which is saved below as "CATEGORY_DSC".
        Integer prevValue = p.getInt("sort_bm", -1);
        if (prevValue == -1) {
            prevValue = null;
        }

        if (prevValue != null) {
            String newValue = values.get(prevValue);
            // BookmarkSort stores its descending constants as _DSC.
            newValue = newValue.replace("_DESC", "_DSC");
            // Writes the new value and removes the old key together, so the conversion happens at
            // most once.
            p.edit().putString("abp_bm_sort", newValue).remove("sort_bm").commit();
        }
    }

    private static void migrateScreenshotChoices(SharedPreferences p) {
        SettingsMigrations m = INSTANCE;
        Intrinsics.checkNotNull(p);

        PreferenceMigration.migrateBoolean$default(m, p, "bm_ss_checked", "abp_ss_checked", null, 8, null);
        PreferenceMigration.migrateInt$default(m, p, "bm_ss_default_choice", "abp_bm_ss_default_choice", null, 8, null);
    }

    private static void migrateBulkExport(SharedPreferences p) {
        SettingsMigrations m = INSTANCE;
        Intrinsics.checkNotNull(p);

        PreferenceMigration.migrateString$default(m, p, "bulk_export_folder_uri", "abp_bulk_export_folder_uri", null, 8, null);
        // The old key is read exactly as spelled here, including its capital letter.
        PreferenceMigration.migrateBoolean$default(m, p, "Bulk_export_prefer_zip", "abp_bulk_export_prefer_zip", null, 8, null);
    }

    private static void migrateShareImage(SharedPreferences p) {
        SettingsMigrations m = INSTANCE;
        Intrinsics.checkNotNull(p);

        PreferenceMigration.migrateBoolean$default(m, p, "sh_img_duration", "abp_sh_img_duration", null, 8, null);
        PreferenceMigration.migrateBoolean$default(m, p, "sh_img_chapter", "abp_sh_img_chapter", null, 8, null);
        PreferenceMigration.migrateBoolean$default(m, p, "sh_img_chapter_author", "abp_sh_img_chapter_author", null, 8, null);
        PreferenceMigration.migrateBoolean$default(m, p, "sh_img_progress", "abp_sh_img_progress", null, 8, null);
        PreferenceMigration.migrateBoolean$default(m, p, "sh_img_bm_title", "abp_sh_img_bm_title", null, 8, null);
        PreferenceMigration.migrateBoolean$default(m, p, "sh_img_bm_note", "abp_sh_img_bm_note", null, 8, null);
        PreferenceMigration.migrateBoolean$default(m, p, "sh_img_ab_bm_stat", "abp_sh_img_ab_bm_stat", null, 8, null);
        PreferenceMigration.migrateBoolean$default(m, p, "sh_img_comment", "abp_sh_img_comment", null, 8, null);
        PreferenceMigration.migrateInt$default(m, p, "sh_img_font_size", "abp_sh_img_font_size", null, 8, null);
        PreferenceMigration.migrateInt$default(m, p, "sh_img_padding_size", "abp_sh_img_padding_size", null, 8, null);
        PreferenceMigration.migrateInt$default(m, p,  "sh_img_aspect_ratio", "abp_sh_img_aspect_ratio", null, 8, null);
    }

    private static void migrateSleepTimer(SharedPreferences p) {
        SettingsMigrations m = INSTANCE;
        Intrinsics.checkNotNull(p);

        // The last picked hours and minutes are copied as two separate int keys.
        PreferenceMigration.migrateInt$default(m, p, "number_picker_sleep_timer_h", "abp_ab_sleep_timer_last_h", null, 8, null);
        PreferenceMigration.migrateInt$default(m, p, "number_picker_sleep_timer_min", "abp_ab_sleep_timer_last_min", null, 8, null);
    }

    private static void migrateFileExplorer(SharedPreferences p) {
        SettingsMigrations m = INSTANCE;
        Intrinsics.checkNotNull(p);

        // Copies a string set, the only set-valued setting in this migration.
        PreferenceMigration.migrateStringSet$default(m, p, "file_explorer_root_folder_list", "abp_file_picker_root_folders", null, 8, null);
    }

    /**
     * Folds two old booleans into one "abp_rotation_mode" string.
     */
    private static void migrateRotationLock(SharedPreferences p) {
        // Returns early when neither old key exists, so a device that never set rotation gets no
        // "free" value written for it.
        if (!p.contains("rotation_lock") && !p.contains("rotation_locked_landscape")) {
            return;
        }

        // get previous values
        boolean rotationLock = p.getBoolean("rotation_lock", false);
        boolean rotationLockLandscape = p.getBoolean("rotation_locked_landscape", false);

        // save to new prefs
        String rotationMode = !rotationLock ? "free" : (rotationLockLandscape ? "landscape" : "portrait");
        // The lock flag decides first: lock false gives "free" whatever the landscape flag is,
        // lock true with landscape true gives "landscape", and lock true with landscape false
        // gives "portrait". Both old keys are removed in the same commit.
        p.edit()
                .putString("abp_rotation_mode", rotationMode)
                .remove("rotation_lock")
                .remove("rotation_locked_landscape")
                .commit();
    }

    private static void migrateDisplayOptions(SharedPreferences p) {
        SettingsMigrations m = INSTANCE;
        Intrinsics.checkNotNull(p);

        PreferenceMigration.migrateBoolean$default(m, p, "copy_right_warning_acknowledged", "abp_copy_right_warning_acknowledged", null, 8, null);
        PreferenceMigration.migrateBoolean$default(m, p, "library_show_category", "abp_ab_show_category", null, 8, null);
        PreferenceMigration.migrateBoolean$default(m, p, "bookmark_show_category", "abp_bm_show_category", null, 8, null);
        PreferenceMigration.migrateBoolean$default(m, p, "bookmark_expand_all_notes", "abp_bm_expand_all_notes", null, 8, null);
        PreferenceMigration.migrateBoolean$default(m, p, "pl_sh_ch", "abp_player_show_chapter", null, 8, null);
    }

    /**
     * Besides the two guid keys, also moves "key_gap_filling_value" to
     * "data_playback_min_gap_size" as a long.
     */
    private static void migrateDeviceGuid(SharedPreferences p) {
        SettingsMigrations m = INSTANCE;
        Intrinsics.checkNotNull(p);
        PreferenceMigration.migrateString$default(m, p, "guid", "data_device_guid", null, 8, null);
        PreferenceMigration.migrateBoolean$default(m, p, "guid_confirmed", "data_device_guid_confirmed", null, 8, null);
        PreferenceMigration.migrateLong$default(m, p, "key_gap_filling_value", "data_playback_min_gap_size", null, 8, null);
    }

    /**
     * The string steps use the explicit `migrateString` overload with a mapper, so the old token
     * values are turned into new constant names; the close-after-share flags are plain boolean
     * copies.
     */
    private static void migrateShareDialogs(SharedPreferences p) {
        SettingsMigrations m = INSTANCE;
        Intrinsics.checkNotNull(p);

        // --- Audiobook share ---
        m.migrateString(p,
                "share_ab_as",
                "abp_ab_share_dialog_share_as",
                SettingsMigrations::mapAudiobookShareType);
        // Paired with the audiobook share type above; the bookmark dialog has its own keys below.
        PreferenceMigration.migrateBoolean$default(m, p, "share_ab_close_after_share", "abp_ab_share_dialog_close_after_share", null, 8, null);

        // --- Bookmark share ---
        m.migrateString(p,
                "share_bm_as",
                "abp_bm_share_dialog_share_as",
                SettingsMigrations::mapBookmarkShareType);
        // The audio choice has its own mapper because its old tokens differ from the share-type
        // tokens.
        m.migrateString(p,
                "share_bm_audio",
                "abp_bm_share_dialog_audio_choice",
                SettingsMigrations::mapBookmarkAudioType);
        PreferenceMigration.migrateBoolean$default(m, p, "share_bm_close_after_share", "abp_bm_share_dialog_close_after_share", null, 8, null);
    }

    /**
     * Maps the two known audiobook share tokens to "TEXT" or "IMAGE"; any other input, null
     * included, gives null.
     */
    private static String mapAudiobookShareType(String old) {
        if (Intrinsics.areEqual(old, "share_ab_as_text")) {
            return "TEXT";
        } else if (Intrinsics.areEqual(old, "share_ab_as_image")) {
            return "IMAGE";
        }
        return null;
    }

    private static String mapBookmarkShareType(String old) {
        // Needed because a Java `switch` on a null string throws `NullPointerException`; the
        // `areEqual` checks in the other two mappers handle null without this guard.
        if (old == null) {
            return null;
        }
        // Four known tokens map to "TEXT", "AUDIO", "IMAGE" or "VIDEO"; an unknown token falls to
        // null.
        switch (old) {
            case "share_bm_as_text": return "TEXT";
            case "share_bm_as_audio": return "AUDIO";
            case "share_bm_as_image": return "IMAGE";
            case "share_bm_as_video": return "VIDEO";
            default: return null;
        }
    }

    /**
     * "share_bm_audio_interval" becomes "INTERVAL" and "share_bm_audio_voice_memo" becomes
     * "VOICE_MEMO"; anything else, null included, gives null.
     */
    private static String mapBookmarkAudioType(String old) {
        if (Intrinsics.areEqual(old, "share_bm_audio_interval")) {
            return "INTERVAL";
        } else if (Intrinsics.areEqual(old, "share_bm_audio_voice_memo")) {
            return "VOICE_MEMO";
        }
        return null;
    }
}
