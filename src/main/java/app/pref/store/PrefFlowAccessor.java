package app.pref.store;

import Bb.f_2;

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
    public abstract f_2 observeBoolean(BooleanPref pref);

    public abstract f_2 observeFloat(FloatPref pref);

    public abstract f_2 observeInt(IntPref pref);

    public abstract f_2 observeLong(LongPref pref);

    public abstract f_2 observeString(StringPref pref);

    public abstract f_2 observeStringSet(StringSetPref pref);

    public abstract f_2 observeEnumName(EnumPrefKey pref);
}
