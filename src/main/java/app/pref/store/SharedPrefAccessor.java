/*
 * Implements PrefAccessor by forwarding each call to a SharedPrefsStore with the key's store and
 * key string, plus the key's default value for reads. Enums go through DefaultStringValue: reads
 * fall back to the default's string, and writes store the enum's string. Boolean and numeric
 * setters replace null with the key's default, while the string and string-set setters pass null
 * on unchanged.
 */
package app.pref.store;

import prefkeys.BooleanPref;
import prefkeys.DefaultStringValue;
import prefkeys.EnumPrefKey;
import prefkeys.FloatPref;
import prefkeys.IntPref;
import prefkeys.LongPref;
import prefkeys.StringPref;
import prefkeys.StringSetPref;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import prefs.SharedPrefsStore;

/**
 * Sync accessor that wraps [shPrefMainWrapper]
 */
public final class SharedPrefAccessor extends PrefAccessor {
    private final SharedPrefsStore shPrefMainWrapper;

    public SharedPrefAccessor(SharedPrefsStore shPrefMainWrapper) {
        Intrinsics.checkNotNullParameter(shPrefMainWrapper, "shPrefMainWrapper");
        this.shPrefMainWrapper = shPrefMainWrapper;
    }

    public String getEnumName(EnumPrefKey pref) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        // The key's default has to implement DefaultStringValue, otherwise the cast throws
        // ClassCastException. If the store still returns null despite the fallback, the default
        // string is returned, so the result is null only when that default string is itself null.
        String value = shPrefMainWrapper.getString(pref.getStore(), pref.getKey(), ((DefaultStringValue) pref.getDefaultValue()).getStringValue());
        return value == null ? ((DefaultStringValue) pref.getDefaultValue()).getStringValue() : value;
    }

    @Override
    public float getFloat(FloatPref pref) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        return shPrefMainWrapper.getFloat(pref.getStore(), pref.getKey(), pref.getDefaultValue());
    }

    @Override
    public int getInt(IntPref pref) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        return shPrefMainWrapper.getInt(pref.getStore(), pref.getKey(), pref.getDefaultValue());
    }

    @Override
    public long getLong(LongPref pref) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        return shPrefMainWrapper.getLong(pref.getStore(), pref.getKey(), pref.getDefaultValue());
    }

    @Override
    public Set getStringSet(StringSetPref pref) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        return shPrefMainWrapper.getStringSet(pref.getStore(), pref.getKey(), pref.getDefaultValue());
    }

    @Override
    public boolean getBoolean(BooleanPref pref) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        return shPrefMainWrapper.getBoolean(pref.getStore(), pref.getKey(), pref.getDefaultValue());
    }

    @Override
    public String getString(StringPref pref) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        return shPrefMainWrapper.getString(pref.getStore(), pref.getKey(), pref.getDefaultValue());
    }

    @Override
    public void setBoolean(BooleanPref pref, Boolean value) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        // A null value stores the key's default: setBoolean(pref, null) on a key defaulting to
        // false writes false. The numeric setters below follow the same rule.
        shPrefMainWrapper.putBoolean(pref.getStore(), pref.getKey(), value != null ? value : pref.getDefaultValue());
    }

    @Override
    public void setEnumName(EnumPrefKey pref, Enum value) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(value, "value");
        // The enum value itself has to implement DefaultStringValue. Its string, not Enum.name(),
        // is what gets stored, matching what getEnumName reads back.
        shPrefMainWrapper.putString(pref.getStore(), pref.getKey(), ((DefaultStringValue) value).getStringValue());
    }

    @Override
    public void setFloat(FloatPref pref, Float value) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        shPrefMainWrapper.putFloat(pref.getStore(), pref.getKey(), value != null ? value : pref.getDefaultValue());
    }

    @Override
    public void setInt(IntPref pref, Integer value) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        shPrefMainWrapper.putInt(pref.getStore(), pref.getKey(), value != null ? value : pref.getDefaultValue());
    }

    @Override
    public void setLong(LongPref pref, Long value) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        shPrefMainWrapper.putLong(pref.getStore(), pref.getKey(), value != null ? value : pref.getDefaultValue());
    }

    @Override
    public void setString(StringPref pref, String value) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        // Unlike the boolean and numeric setters, null is forwarded as is, and its effect depends
        // on SharedPrefsStore.
        shPrefMainWrapper.putString(pref.getStore(), pref.getKey(), value);
    }

    @Override
    public void setStringSet(StringSetPref pref, Set value) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        // String sets also get no default substitution, null included.
        shPrefMainWrapper.putStringSet(pref.getStore(), pref.getKey(), value);
    }
}
