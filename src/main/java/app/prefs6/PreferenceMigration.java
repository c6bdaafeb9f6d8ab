/*
 * Base for versioned SharedPreferences migrations. A subclass supplies its version number,
 * implements migrate, and uses the protected remap helpers to rename a key, rewrite its value, or
 * both. With a transform, each helper reads the old value (or the type's fallback when absent),
 * writes the result under newKey and then drops the old key if the names differ. Without a
 * transform, it moves the value only when the key exists and the name changes. The $default
 * statics fill in Kotlin default arguments, and the migrate* statics forward to them; every write
 * is committed synchronously.
 */
package app.prefs6;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class PreferenceMigration {
    /**
     * Version number fixed by the subclass at construction; only exposed through getVersion.
     */
    private final int version;

    public PreferenceMigration(int version) {
        this.version = version;
    }

    /**
     * Puts the value under newKey and removes key in one edit, so the move commits as a single
     * step. Nothing happens when key is absent, so a missing value never turns into false under
     * newKey. Callers reach this only when the two names differ.
     */
    private final void copyBoolean(SharedPreferences pref, String key, String newKey) {
        if (pref.contains(key)) {
            pref.edit().putBoolean(newKey, pref.getBoolean(key, false)).remove(key).commit();
        }
    }

    /**
     * The 0.0f fallback is never used, because contains was checked first.
     */
    private final void copyFloat(SharedPreferences pref, String key, String newKey) {
        if (pref.contains(key)) {
            pref.edit().putFloat(newKey, pref.getFloat(key, 0.0f)).remove(key).commit();
        }
    }

    /**
     * Same guarded move for ints; the 0 fallback is unreachable after the contains check.
     */
    private final void copyInt(SharedPreferences pref, String key, String newKey) {
        if (pref.contains(key)) {
            pref.edit().putInt(newKey, pref.getInt(key, 0)).remove(key).commit();
        }
    }

    /**
     * Same guarded move for longs; an absent key writes nothing.
     */
    private final void copyLong(SharedPreferences pref, String key, String newKey) {
        if (pref.contains(key)) {
            pref.edit().putLong(newKey, pref.getLong(key, 0L)).remove(key).commit();
        }
    }

    /**
     * Same guarded move for strings; the null fallback is unreachable once contains is true.
     */
    private final void copyString(SharedPreferences pref, String key, String newKey) {
        if (pref.contains(key)) {
            pref.edit().putString(newKey, pref.getString(key, null)).remove(key).commit();
        }
    }

    /**
     * Same guarded move for string sets, so an absent key writes nothing under newKey.
     */
    private final void copyStringSet(SharedPreferences pref, String key, String newKey) {
        if (pref.contains(key)) {
            pref.edit().putStringSet(newKey, pref.getStringSet(key, null)).remove(key).commit();
        }
    }

    /**
     * Used by the transform path to drop the old key after the new value is committed; the
     * contains check skips a commit when there is nothing to remove.
     */
    private final void removeIfPresent(SharedPreferences pref, String key) {
        if (pref.contains(key)) {
            pref.edit().remove(key).commit();
        }
    }

    // Default-argument bridges: bit 4 makes newKey default to key, bit 8 makes transform default to null.
    public static void remapBoolean$default(PreferenceMigration migration, SharedPreferences pref, String key, String newKey, Function1 transform, int defaultsMask, Object marker) {
        // A non-null marker means a super call with default arguments, which this bridge refuses.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: remapBoolean");
        }
        // Example: defaultsMask 12 sets both bits, giving remapBoolean(pref, key, key, null),
        // which does nothing because the key is unchanged and no transform is given. Mask 8 alone
        // keeps newKey and drops transform, giving a plain rename.
        migration.remapBoolean(pref, key, (defaultsMask & 4) != 0 ? key : newKey, (defaultsMask & 8) != 0 ? null : transform);
    }

    public static void remapFloat$default(PreferenceMigration migration, SharedPreferences pref, String key, String newKey, Function1 transform, int defaultsMask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: remapFloat");
        }
        migration.remapFloat(pref, key, (defaultsMask & 4) != 0 ? key : newKey, (defaultsMask & 8) != 0 ? null : transform);
    }

    public static void remapInt$default(PreferenceMigration migration, SharedPreferences pref, String key, String newKey, Function1 transform, int defaultsMask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: remapInt");
        }
        migration.remapInt(pref, key, (defaultsMask & 4) != 0 ? key : newKey, (defaultsMask & 8) != 0 ? null : transform);
    }

    public static void remapLong$default(PreferenceMigration migration, SharedPreferences pref, String key, String newKey, Function1 transform, int defaultsMask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: remapLong");
        }
        migration.remapLong(pref, key, (defaultsMask & 4) != 0 ? key : newKey, (defaultsMask & 8) != 0 ? null : transform);
    }

    public static void remapString$default(PreferenceMigration migration, SharedPreferences pref, String key, String newKey, Function1 transform, int defaultsMask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: remapString");
        }
        // Mask 4 alone keeps the transform but reuses key as newKey, so the string is rewritten in
        // place under its old name.
        migration.remapString(pref, key, (defaultsMask & 4) != 0 ? key : newKey, (defaultsMask & 8) != 0 ? null : transform);
    }

    public static void remapStringSet$default(PreferenceMigration migration, SharedPreferences pref, String key, String newKey, Function1 transform, int defaultsMask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: remapStringSet");
        }
        migration.remapStringSet(pref, key, (defaultsMask & 4) != 0 ? key : newKey, (defaultsMask & 8) != 0 ? null : transform);
    }

    public final int getVersion() {
        return this.version;
    }

    /**
     * Receives a Context so the subclass can open whichever preference files it rewrites; nothing
     * in this class calls it.
     */
    public abstract void migrate(Context context);

    /**
     * With a transform, the value is rewritten even when key is absent: the transform gets false
     * and its result is stored under newKey. Example: key "a" holding true, newKey "b" and a
     * negating transform commit b=false, then remove a. Without a transform and with equal keys,
     * nothing happens.
     */
    protected final void remapBoolean(SharedPreferences pref, String key, String newKey, Function1 transform) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(newKey, "newKey");
        if (transform != null) {
            // The new value commits before the old key is removed, so a stop between the two
            // commits leaves both keys rather than neither.
            pref.edit().putBoolean(newKey, ((Boolean) transform.invoke(Boolean.valueOf(pref.getBoolean(key, false)))).booleanValue()).commit();
            // When newKey equals key, the write above replaced the value in place, and removing
            // key would delete that result.
            if (!Intrinsics.areEqual(newKey, key)) {
                removeIfPresent(pref, key);
                return;
            }
            return;
        }
        if (!Intrinsics.areEqual(newKey, key)) {
            copyBoolean(pref, key, newKey);
        }
    }

    /**
     * The transform sees 0.0f for an absent key and must return a Number; its floatValue is
     * stored, so an Integer or Double result is converted.
     */
    protected final void remapFloat(SharedPreferences pref, String key, String newKey, Function1 transform) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(newKey, "newKey");
        if (transform != null) {
            pref.edit().putFloat(newKey, ((Number) transform.invoke(Float.valueOf(pref.getFloat(key, 0.0f)))).floatValue()).commit();
            if (!Intrinsics.areEqual(newKey, key)) {
                removeIfPresent(pref, key);
                return;
            }
            return;
        }
        if (!Intrinsics.areEqual(newKey, key)) {
            copyFloat(pref, key, newKey);
        }
    }

    /**
     * The result is cast to Number and narrowed by intValue, so a Long result of 5000000000 would
     * be stored as 705032704.
     */
    protected final void remapInt(SharedPreferences pref, String key, String newKey, Function1 transform) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(newKey, "newKey");
        if (transform != null) {
            pref.edit().putInt(newKey, ((Number) transform.invoke(Integer.valueOf(pref.getInt(key, 0)))).intValue()).commit();
            if (!Intrinsics.areEqual(newKey, key)) {
                removeIfPresent(pref, key);
                return;
            }
            return;
        }
        if (!Intrinsics.areEqual(newKey, key)) {
            copyInt(pref, key, newKey);
        }
    }

    /**
     * An absent key reaches the transform as 0L, so the transform cannot tell a missing key from a
     * stored zero.
     */
    protected final void remapLong(SharedPreferences pref, String key, String newKey, Function1 transform) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(newKey, "newKey");
        if (transform != null) {
            pref.edit().putLong(newKey, ((Number) transform.invoke(Long.valueOf(pref.getLong(key, 0L)))).longValue()).commit();
            if (!Intrinsics.areEqual(newKey, key)) {
                removeIfPresent(pref, key);
                return;
            }
            return;
        }
        if (!Intrinsics.areEqual(newKey, key)) {
            copyLong(pref, key, newKey);
        }
    }

    /**
     * Unlike the numeric forms, an absent key gives the transform null. A null result passed to
     * putString removes newKey, as SharedPreferences treats a null string as a remove.
     */
    protected final void remapString(SharedPreferences pref, String key, String newKey, Function1 transform) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(newKey, "newKey");
        if (transform != null) {
            pref.edit().putString(newKey, (String) transform.invoke(pref.getString(key, null))).commit();
            if (!Intrinsics.areEqual(newKey, key)) {
                removeIfPresent(pref, key);
                return;
            }
            return;
        }
        if (!Intrinsics.areEqual(newKey, key)) {
            copyString(pref, key, newKey);
        }
    }

    /**
     * Same flow as remapString for sets: an absent key reaches the transform as null, and whatever
     * Set it returns is stored.
     */
    protected final void remapStringSet(SharedPreferences pref, String key, String newKey, Function1 transform) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(newKey, "newKey");
        if (transform != null) {
            pref.edit().putStringSet(newKey, (Set) transform.invoke(pref.getStringSet(key, null))).commit();
            if (!Intrinsics.areEqual(newKey, key)) {
                removeIfPresent(pref, key);
                return;
            }
            return;
        }
        if (!Intrinsics.areEqual(newKey, key)) {
            copyStringSet(pref, key, newKey);
        }
    }

    // The migrate* forms SettingsMigrations calls the remap helpers by.
    public static void migrateBoolean$default(PreferenceMigration migration, SharedPreferences pref, String key, String newKey, Function1 transform, int defaultsMask, Object marker) {
        // marker is passed through unchanged, so a non-null marker still fails inside
        // remapBoolean$default.
        remapBoolean$default(migration, pref, key, newKey, transform, defaultsMask, marker);
    }

    public static void migrateFloat$default(PreferenceMigration migration, SharedPreferences pref, String key, String newKey, Function1 transform, int defaultsMask, Object marker) {
        remapFloat$default(migration, pref, key, newKey, transform, defaultsMask, marker);
    }

    public static void migrateInt$default(PreferenceMigration migration, SharedPreferences pref, String key, String newKey, Function1 transform, int defaultsMask, Object marker) {
        remapInt$default(migration, pref, key, newKey, transform, defaultsMask, marker);
    }

    public static void migrateLong$default(PreferenceMigration migration, SharedPreferences pref, String key, String newKey, Function1 transform, int defaultsMask, Object marker) {
        remapLong$default(migration, pref, key, newKey, transform, defaultsMask, marker);
    }

    public static void migrateString$default(PreferenceMigration migration, SharedPreferences pref, String key, String newKey, Function1 transform, int defaultsMask, Object marker) {
        remapString$default(migration, pref, key, newKey, transform, defaultsMask, marker);
    }

    public static void migrateStringSet$default(PreferenceMigration migration, SharedPreferences pref, String key, String newKey, Function1 transform, int defaultsMask, Object marker) {
        remapStringSet$default(migration, pref, key, newKey, transform, defaultsMask, marker);
    }

    /**
     * Typed overload taking a String-to-String transform; it behaves exactly like remapString,
     * including the non-null check on newKey.
     */
    protected final void migrateString(SharedPreferences pref, String key, String newKey, Function1<String, String> transform) {
        remapString(pref, key, newKey, transform);
    }
}
