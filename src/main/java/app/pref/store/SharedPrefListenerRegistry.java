/*
 * Implements PrefListenerRegistry by handing each non-null listener straight to a
 * SharedPrefsStore.
 */
package app.pref.store;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import prefs.SharedPrefsStore;

public final class SharedPrefListenerRegistry implements PrefListenerRegistry {
    private final SharedPrefsStore shPrefMainWrapper;

    public SharedPrefListenerRegistry(SharedPrefsStore shPrefMainWrapper) {
        Intrinsics.checkNotNullParameter(shPrefMainWrapper, "shPrefMainWrapper");
        this.shPrefMainWrapper = shPrefMainWrapper;
    }

    @Override
    public void addListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // No bookkeeping happens here, so the same listener object has to be passed to
        // removeListener to unregister it.
        shPrefMainWrapper.registerListener(listener);
    }

    @Override
    public void removeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Unregisters through the same store the listener was added to.
        shPrefMainWrapper.unregisterListener(listener);
    }
}
