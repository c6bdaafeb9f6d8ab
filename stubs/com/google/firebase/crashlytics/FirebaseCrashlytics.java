// Stand-in for Firebase Crashlytics, whose backend is an outside service: logs, keys and
// exceptions go to android.util.Log under the tag "FirebaseCrashlytics". Only the members the
// app calls.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private boolean enabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void log(String message) {
        if (enabled) Log.i(TAG, message);
    }

    public void setCustomKey(String key, int value) {
        log(key + "=" + value);
    }

    public void setCustomKey(String key, String value) {
        log(key + "=" + value);
    }

    public void recordException(Throwable throwable) {
        if (enabled) Log.e(TAG, "recorded exception", throwable);
    }
}
