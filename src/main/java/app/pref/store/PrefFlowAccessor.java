/*
 * Declares observable counterparts of the PrefAccessor getters, each returning a Flow of values
 * for one typed key. Enums are observed as name strings, the same form getEnumName returns.
 */
package app.pref.store;

import java.util.Set;

import kotlinx.coroutines.flow.Flow;

import prefkeys.BooleanPref;
import prefkeys.EnumPrefKey;
import prefkeys.FloatPref;
import prefkeys.IntPref;
import prefkeys.LongPref;
import prefkeys.StringPref;
import prefkeys.StringSetPref;

/**
 * Observable accessor for preference values
 */
public abstract class PrefFlowAccessor {

    public abstract Flow<Boolean> observeBoolean(BooleanPref pref);

    public abstract Flow<Float> observeFloat(FloatPref pref);

    public abstract Flow<Integer> observeInt(IntPref pref);

    public abstract Flow<Long> observeLong(LongPref pref);

    public abstract Flow<String> observeString(StringPref pref);

    public abstract Flow<Set<String>> observeStringSet(StringSetPref pref);

    public abstract Flow<String> observeEnumName(EnumPrefKey pref);
}
