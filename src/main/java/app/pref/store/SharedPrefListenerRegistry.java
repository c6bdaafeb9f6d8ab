package app.pref.store;

import android.content.SharedPreferences;

import app.lang.m_2;
import prefs.SharedPrefsStore;

/**
 * Forwards registration to the store and keeps no listener list of its own, so duplicate adds and
 * removal of unknown listeners follow the store's behaviour.
 */
public final class SharedPrefListenerRegistry implements PrefListenerRegistry {
    private final SharedPrefsStore shPrefMainWrapper;

    public SharedPrefListenerRegistry(SharedPrefsStore shPrefMainWrapper) {
        m_2.e(shPrefMainWrapper, "shPrefMainWrapper");
        this.shPrefMainWrapper = shPrefMainWrapper;
    }

    @Override
    public void addListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        m_2.e(listener, "listener");
        shPrefMainWrapper.registerListener(listener);
    }

    @Override
    public void removeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        m_2.e(listener, "listener");
        shPrefMainWrapper.unregisterListener(listener);
    }
}
