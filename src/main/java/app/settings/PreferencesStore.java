package app.settings;

import java.util.List;

import app.prefs6.PreferenceMigration;
import app.settings.migration.SettingsMigrations;
import kotlin.collections.CollectionsKt;

/**
 * Names SharedPrefsStore's two files and the migrations it runs on them. The file names are the
 * ones SettingsMigrations works on: "device" for the device file, "synced_pref" for the synced one.
 * The version reached is kept in the device file under getVersionKey().
 */
public class PreferencesStore {

    public String getDevicePrefsName() {
        return "device";
    }

    public String getSyncedPrefsName() {
        return "synced_pref";
    }

    public List<PreferenceMigration> getMigrations() {
        return CollectionsKt.listOf(SettingsMigrations.INSTANCE);
    }

    public String getVersionKey() {
        return "prefs_version";
    }

    public int getLatestVersion() {
        return 1;
    }
}
