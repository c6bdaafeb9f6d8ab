/*
 * Wraps two SharedPreferences files, one device-local and one synced, and routes every typed get
 * and put to one of them by a boolean flag through getPrefs. The constructor opens both files in
 * private mode and then runs pending version migrations, whose progress is kept as an int in the
 * device file, so migrations finish before the store is returned. Reads return the caller's
 * default when a key is absent. Writes go through apply(), which updates the in-memory map at once
 * and saves to disk in the background. Each accessor exists twice: key first with a 2 suffix, and
 * flag first forwarding to it.
 */
package prefs;

import kotlin.collections.IntIterator;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.prefs6.PreferenceMigration;

import app.logging.AppLogger;

import kotlin.ranges.IntRange;

import app.settings.PreferencesStore;

public final class SharedPrefsStore {
    /**
     * Also holds the migration version key, and runMigrations reads it, so this field must be
     * assigned before that call in the constructor.
     */
    private final SharedPreferences devicePrefs;

    private final SharedPreferences syncedPrefs;

    public SharedPrefsStore(Context context, PreferencesStore shPrefAppSettings) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(shPrefAppSettings, "shPrefAppSettings");
        // Mode 0 is Context.MODE_PRIVATE. Both files are opened before runMigrations runs, because
        // it reads devicePrefs.
        devicePrefs = context.getSharedPreferences(shPrefAppSettings.getDevicePrefsName(), 0);
        syncedPrefs = context.getSharedPreferences(shPrefAppSettings.getSyncedPrefsName(), 0);
        // Runs inside the constructor, so migrations execute on whatever thread builds this store.
        // Any exception other than ClassCastException escapes construction.
        runMigrations(context, shPrefAppSettings.getMigrations(), shPrefAppSettings.getVersionKey(), shPrefAppSettings.getLatestVersion());
    }

    /**
     * The same listener is added to both files, so it fires for changes in either one, and the
     * SharedPreferences argument it receives tells which. SharedPreferences keeps listeners only
     * weakly, so the caller must hold a strong reference until unregisterListener.
     */
    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        devicePrefs.registerOnSharedPreferenceChangeListener(listener);
        syncedPrefs.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Pass the same instance that was registered. It is removed from both files.
     */
    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        devicePrefs.unregisterOnSharedPreferenceChangeListener(listener);
        syncedPrefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * true selects syncedPrefs and false selects devicePrefs. The string only names the value in
     * the NullPointerException that checkNotNullExpressionValue throws if the chosen field is
     * null.
     */
    private SharedPreferences getPrefs(boolean isSyncedSetting) {
        SharedPreferences prefs;
        String prefName;
        if (isSyncedSetting) {
            prefs = syncedPrefs;
            prefName = "syncedPref";
        } else {
            prefs = devicePrefs;
            prefName = "devicePref";
        }
        Intrinsics.checkNotNullExpressionValue(prefs, prefName);
        return prefs;
    }

    private void runMigrations(Context context, List<? extends PreferenceMigration> migrations, String versionKey, int latestVersionNumber) {
        // An absent key reads as 0, so a fresh install runs every migration version from 1 upward.
        int storedVersionNumber = devicePrefs.getInt(versionKey, 0);
        // IntRange is inclusive at both ends and empty when first exceeds last. For example,
        // stored 2 and latest 5 gives 3..5, so versions 3, 4 and 5 are visited in that order. If
        // stored is already equal to or above latest, nothing runs.
        Iterator iterator = new IntRange(storedVersionNumber + 1, latestVersionNumber).iterator();
        while (iterator.hasNext()) {
            int migrationVersion = ((IntIterator) iterator).nextInt();
            try {
                PreferenceMigration migration = null;
                // Linear search in which the first migration whose getVersion matches wins. Later
                // duplicates never run, and a version with no matching migration is skipped
                // silently.
                for (Object candidate : migrations) {
                    if (((PreferenceMigration) candidate).getVersion() == migrationVersion) {
                        migration = (PreferenceMigration) candidate;
                        break;
                    }
                }

                if (migration != null) {
                    migration.migrate(context);
                }

            } catch (ClassCastException e) {
                // A ClassCastException, whether from the casts here or thrown inside migrate, is
                // only logged, and the loop moves on to the next version.
                AppLogger.logger.error(e);
            }
        }
        // The version is saved once, after all steps, and only when moving forward. Because latest
        // is saved even when a step threw and was logged, that step is not revisited on the next
        // start. A stored version above latest is left untouched.
        if (storedVersionNumber < latestVersionNumber) {
            devicePrefs.edit().putInt(versionKey, latestVersionNumber).apply();
        }
    }

    /**
     * Returns defaultValue when the key is absent. If the key holds another type,
     * SharedPreferences throws ClassCastException. The same holds for every other getter here.
     */
    public boolean getBoolean2(String key, boolean isSyncedValue, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return getPrefs(isSyncedValue).getBoolean(key, defaultValue);
    }

    public float getFloat2(String key, boolean isSyncedValue, float defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return getPrefs(isSyncedValue).getFloat(key, defaultValue);
    }

    public int getInt2(String key, boolean isSyncedValue, int defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return getPrefs(isSyncedValue).getInt(key, defaultValue);
    }

    public long getLong2(String key, boolean isSyncedValue, long defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return getPrefs(isSyncedValue).getLong(key, defaultValue);
    }

    public String getString2(String key, boolean isSyncedValue, String defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return getPrefs(isSyncedValue).getString(key, defaultValue);
    }

    /**
     * The returned set must not be modified by the caller.
     */
    public Set<String> getStringSet2(String key, boolean isSyncedValue, Set<String> defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return getPrefs(isSyncedValue).getStringSet(key, defaultValue);
    }

    /**
     * Each put opens a fresh Editor and applies one change, so writing several keys issues several
     * separate apply calls, each seen by listeners on its own.
     */
    public void putBoolean2(String key, boolean isSyncedValue, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        getPrefs(isSyncedValue).edit().putBoolean(key, value).apply();
    }

    public void putFloat2(String key, boolean isSyncedValue, float value) {
        Intrinsics.checkNotNullParameter(key, "key");
        getPrefs(isSyncedValue).edit().putFloat(key, value).apply();
    }

    public void putInt2(String key, boolean isSyncedValue, int value) {
        Intrinsics.checkNotNullParameter(key, "key");
        getPrefs(isSyncedValue).edit().putInt(key, value).apply();
    }

    public void putLong2(String key, boolean isSyncedValue, long value) {
        Intrinsics.checkNotNullParameter(key, "key");
        getPrefs(isSyncedValue).edit().putLong(key, value).apply();
    }

    public void putString2(String key, boolean isSyncedValue, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Passing a null value removes the key.
        getPrefs(isSyncedValue).edit().putString(key, value).apply();
    }

    public void putStringSet2(String key, boolean isSyncedValue, Set<String> value) {
        Intrinsics.checkNotNullParameter(key, "key");
        getPrefs(isSyncedValue).edit().putStringSet(key, value).apply();
    }

    // The typed accessor's forms: the file flag first, as PrefKey.getStore() gives it.
    public boolean getBoolean(boolean isSyncedValue, String key, boolean defaultValue) {
        // The null check on key happens in the key-first method, so each forward here behaves
        // exactly like its counterpart.
        return getBoolean2(key, isSyncedValue, defaultValue);
    }

    public float getFloat(boolean isSyncedValue, String key, float defaultValue) {
        return getFloat2(key, isSyncedValue, defaultValue);
    }

    public int getInt(boolean isSyncedValue, String key, int defaultValue) {
        return getInt2(key, isSyncedValue, defaultValue);
    }

    public long getLong(boolean isSyncedValue, String key, long defaultValue) {
        return getLong2(key, isSyncedValue, defaultValue);
    }

    public String getString(boolean isSyncedValue, String key, String defaultValue) {
        return getString2(key, isSyncedValue, defaultValue);
    }

    public Set<String> getStringSet(boolean isSyncedValue, String key, Set<String> defaultValue) {
        return getStringSet2(key, isSyncedValue, defaultValue);
    }

    public void putBoolean(boolean isSyncedValue, String key, boolean value) {
        putBoolean2(key, isSyncedValue, value);
    }

    public void putFloat(boolean isSyncedValue, String key, float value) {
        putFloat2(key, isSyncedValue, value);
    }

    public void putInt(boolean isSyncedValue, String key, int value) {
        putInt2(key, isSyncedValue, value);
    }

    public void putLong(boolean isSyncedValue, String key, long value) {
        putLong2(key, isSyncedValue, value);
    }

    public void putString(boolean isSyncedValue, String key, String value) {
        putString2(key, isSyncedValue, value);
    }

    public void putStringSet(boolean isSyncedValue, String key, Set<String> value) {
        putStringSet2(key, isSyncedValue, value);
    }
}
