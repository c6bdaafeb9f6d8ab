/*
 * Defines synchronous typed reads and writes of preferences, one getter and one setter per key
 * type, with enums stored by name. Setters take boxed values, so callers may pass null.
 * SharedPrefAccessor replaces that null with the key's default for booleans and numbers, and
 * passes it through for strings and string sets.
 */
package app.pref.store;

import prefkeys.BooleanPref;
import prefkeys.EnumPrefKey;
import prefkeys.FloatPref;
import prefkeys.IntPref;
import prefkeys.LongPref;
import prefkeys.StringPref;
import prefkeys.StringSetPref;

import java.util.Set;

public abstract class PrefAccessor {

    public abstract boolean getBoolean(BooleanPref pref);

    public abstract float getFloat(FloatPref pref);

    public abstract int getInt(IntPref pref);

    public abstract long getLong(LongPref pref);

    public abstract String getString(StringPref pref);

    public abstract Set<String> getStringSet(StringSetPref pref);

    /**
     * Returns the stored name string rather than an enum constant; converting it back is left to
     * callers.
     */
    public abstract String getEnumName(EnumPrefKey pref);

    public abstract void setBoolean(BooleanPref pref, Boolean value);

    public abstract void setFloat(FloatPref pref, Float value);

    public abstract void setInt(IntPref pref, Integer value);

    public abstract void setLong(LongPref pref, Long value);

    public abstract void setString(StringPref pref, String value);

    public abstract void setStringSet(StringSetPref pref, Set value);

    public abstract void setEnumName(EnumPrefKey pref, Enum value);

}
