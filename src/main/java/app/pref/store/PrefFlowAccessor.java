package app.pref.store;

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

    /**
     * Counterpart to PrefAccessor's getters: one observe method per preference type, keyed by the
     * same pref objects.
     */
    public abstract Flow observeBoolean(BooleanPref pref);

    public abstract Flow observeFloat(FloatPref pref);

    public abstract Flow observeInt(IntPref pref);

    public abstract Flow observeLong(LongPref pref);

    public abstract Flow observeString(StringPref pref);

    public abstract Flow observeStringSet(StringSetPref pref);

    public abstract Flow observeEnumName(EnumPrefKey pref);
}
