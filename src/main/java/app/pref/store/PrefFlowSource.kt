/*
 * Turns stored preference values into cold Flows. Each observe method builds a callbackFlow that
 * first emits the current value read through shPrefAccessor. It then registers a change listener
 * with shPrefManager and removes that same listener when the collector goes away. The listener
 * factories wrap typed handlers that drop changes to other keys and reread the changed value,
 * falling back to the pref's default, from the SharedPreferences the callback receives. Each
 * collection creates its own listener.
 */
package app.pref.store

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import prefkeys.BooleanPref
import prefkeys.DefaultStringValue
import prefkeys.EnumPrefKey
import prefkeys.FloatPref
import prefkeys.IntPref
import prefkeys.LongPref
import prefkeys.StringPref
import prefkeys.StringSetPref
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class PrefFlowSource(
    private val shPrefManager: PrefListenerRegistry,
    private val shPrefAccessor: PrefAccessor
) : PrefFlowAccessor() {
    /**
     * Returns a new listener instance on each call, and the flow keeps that reference so
     * removeListener unregisters exactly the object it added.
     */
    private fun boolListener(
        pref: BooleanPref,
        listener: (Boolean) -> Unit,
    ) = OnSharedPreferenceChangeListener { p, key -> handleBoolean(pref, listener, p, key) }

    private fun intListener(
        pref: IntPref,
        listener: (Int) -> Unit,
    ) = OnSharedPreferenceChangeListener { p, key -> handleInt(pref, listener, p, key) }

    private fun longListener(
        pref: LongPref,
        listener: (Long) -> Unit,
    ) = OnSharedPreferenceChangeListener { p, key -> handleLong(pref, listener, p, key) }

    private fun floatListener(
        pref: FloatPref,
        listener: (Float) -> Unit,
    ) = OnSharedPreferenceChangeListener { p, key -> handleFloat(pref, listener, p, key) }

    private fun stringListener(
        pref: StringPref,
        listener: (String?) -> Unit,
    ) = OnSharedPreferenceChangeListener { p, key -> handleString(pref, listener, p, key) }

    private fun stringSetListener(
        pref: StringSetPref,
        listener: (Set<String>?) -> Unit,
    ) = OnSharedPreferenceChangeListener { p, key -> handleStringSet(pref, listener, p, key) }

    private fun stringDefaultListener(
        pref: EnumPrefKey<*>,
        listener: (String?) -> Unit,
    ) = OnSharedPreferenceChangeListener { p, key -> handleStringDefault(pref, listener, p, key) }

    /**
     * All handlers work the same way: a key other than pref.key, including null, is ignored. A
     * matching key is reread with pref.default as the fallback, so a removed value reports the
     * default.
     */
    private fun handleBoolean(
        pref: BooleanPref,
        callback: (Boolean) -> Unit,
        sp: SharedPreferences,
        key: String?
    ) {
        if (key != pref.key) return
        callback(sp.getBoolean(key, pref.default))
    }

    private fun handleInt(
        pref: IntPref,
        callback: (Int) -> Unit,
        sp: SharedPreferences,
        key: String?
    ) {
        if (key != pref.key) return
        callback(sp.getInt(key, pref.default))
    }

    private fun handleLong(
        pref: LongPref,
        callback: (Long) -> Unit,
        sp: SharedPreferences,
        key: String?
    ) {
        if (key != pref.key) return
        callback(sp.getLong(key, pref.default))
    }

    private fun handleFloat(
        pref: FloatPref,
        callback: (Float) -> Unit,
        sp: SharedPreferences,
        key: String?
    ) {
        if (key != pref.key) return
        callback(sp.getFloat(key, pref.default))
    }

    private fun handleString(
        pref: StringPref,
        callback: (String?) -> Unit,
        sp: SharedPreferences,
        key: String?
    ) {
        if (key != pref.key) return
        callback(sp.getString(key, pref.default))
    }

    private fun handleStringSet(
        pref: StringSetPref,
        callback: (Set<String>?) -> Unit,
        sp: SharedPreferences,
        key: String?
    ) {
        if (key != pref.key) return
        callback(sp.getStringSet(key, pref.default))
    }

    private fun handleStringDefault(
        pref: EnumPrefKey<*>,
        callback: (String?) -> Unit,
        sp: SharedPreferences,
        key: String?
    ) {
        if (key != pref.key) return
        // Enum prefs store a name string, and pref.default must be a DefaultStringValue or this
        // cast throws ClassCastException inside the listener.
        callback(sp.getString(key, (pref.default as DefaultStringValue).value))
    }

    override fun observeEnumName(pref: EnumPrefKey<*>): Flow<String> = callbackFlow {
        // getString can still return null, so a null result is replaced by the default name to
        // keep the flow's element type non-null.
        val listener = stringDefaultListener(pref) { result ->
            trySendBlocking(result ?: (pref.default as DefaultStringValue).value)
        }
        // Sending the current value before adding the listener gives each collector a starting
        // value without waiting for a change.
        trySendBlocking(shPrefAccessor.getEnumName(pref))
        shPrefManager.addListener(listener)
        // awaitClose suspends until the collector cancels or the channel closes, and only then
        // removes the listener, so it stays registered for the whole collection.
        awaitClose { shPrefManager.removeListener(listener) }
    }

    override fun observeBoolean(pref: BooleanPref): Flow<Boolean> = callbackFlow {
        val listener = boolListener(pref) { result ->
            trySendBlocking(result)
        }
        // trySendBlocking blocks the calling thread while the channel buffer is full instead of
        // dropping the value, and its returned result is not checked here.
        trySendBlocking(shPrefAccessor.getBoolean(pref))
        shPrefManager.addListener(listener)
        awaitClose { shPrefManager.removeListener(listener) }
    }

    override fun observeFloat(pref: FloatPref): Flow<Float> = callbackFlow {
        val listener = floatListener(pref) { result ->
            trySendBlocking(result)
        }
        trySendBlocking(shPrefAccessor.getFloat(pref))
        shPrefManager.addListener(listener)
        awaitClose { shPrefManager.removeListener(listener) }
    }

    override fun observeInt(pref: IntPref): Flow<Int> = callbackFlow {
        val listener = intListener(pref) { result ->
            trySendBlocking(result)
        }
        trySendBlocking(shPrefAccessor.getInt(pref))
        shPrefManager.addListener(listener)
        awaitClose { shPrefManager.removeListener(listener) }
    }

    override fun observeLong(pref: LongPref): Flow<Long> = callbackFlow {
        val listener = longListener(pref) { result ->
            trySendBlocking(result)
        }
        trySendBlocking(shPrefAccessor.getLong(pref))
        shPrefManager.addListener(listener)
        awaitClose { shPrefManager.removeListener(listener) }
    }

    /**
     * Unlike observeEnumName, a null from getString or the accessor is passed through unchanged,
     * hence the nullable element type.
     */
    override fun observeString(pref: StringPref): Flow<String?> = callbackFlow {
        val listener = stringListener(pref) { result ->
            trySendBlocking(result)
        }
        trySendBlocking(shPrefAccessor.getString(pref))
        shPrefManager.addListener(listener)
        awaitClose { shPrefManager.removeListener(listener) }
    }

    override fun observeStringSet(pref: StringSetPref): Flow<Set<String>?> = callbackFlow {
        val listener =
            stringSetListener(pref) { result ->
                trySendBlocking(result)
            }
        // The first set comes through shPrefAccessor, while later sets come from getStringSet with
        // pref.default in the listener, so a collector's first and later elements use different
        // read paths.
        trySendBlocking(shPrefAccessor.getStringSet(pref))
        shPrefManager.addListener(listener)
        awaitClose { shPrefManager.removeListener(listener) }
    }
}
