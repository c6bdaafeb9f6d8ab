/*
 * Reports whether the running app is an instant app and caches the answer for one application
 * context. On Android O and later it asks the package manager. Before that, it checks whether the
 * instant-apps runtime class can be loaded through the caller's class loader. The cache fields are
 * static and guarded by the class lock, so concurrent callers share one computed value.
 */
package app.instantapps;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public abstract class InstantAppDetector {
    private static Context appContext;
    /**
     * Null until the first call, and cleared to null at the start of each recompute.
     */
    private static Boolean cachedResult;

    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext;
        synchronized (InstantAppDetector.class) {
            applicationContext = context.getApplicationContext();
            Context cachedContext = appContext;
            // Recompute only when nothing is cached yet or the application context changed
            if (cachedContext == null || cachedResult == null || cachedContext != applicationContext) {
                cachedResult = null;
                if (PlatformVersion.isAtLeastO()) {
                    cachedResult = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
                } else {
                    try {
                        context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                        cachedResult = true;
                    } catch (ClassNotFoundException unused) {
                        cachedResult = false;
                    }
                }
                // Stored only after a result exists, so a later call with the same application
                // context returns the cached value without checking again.
                appContext = applicationContext;
            }
        }
        return cachedResult.booleanValue();
    }
}
