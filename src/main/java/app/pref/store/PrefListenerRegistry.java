/*
 * Declares adding and removing SharedPreferences change listeners, so callers need not hold the
 * store itself.
 */
package app.pref.store;

import android.content.SharedPreferences;

/**
 * Registers and unregisters preference change listeners
 */
public interface PrefListenerRegistry {

    void addListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

    void removeListener(SharedPreferences.OnSharedPreferenceChangeListener listener);
}
