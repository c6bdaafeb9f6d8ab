/*
 * Routes the app's diagnostic output to Firebase Crashlytics. init first enables collection, then
 * installs a LogBridge sink that turns messages and key/value pairs into Crashlytics breadcrumbs
 * and custom keys, and then installs an AppLogger logger that turns warnings and errors into
 * breadcrumbs or recorded non-fatal exceptions. Each of the two bindings gets the Crashlytics
 * instance on its own through getInstance.
 */
package app.crash;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import app.log.LogBridge;
import app.logging.AppLogger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class CrashReporting {
    // Enable Crashlytics reporting
    private static final void enableCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    /**
     * Order: collection is switched on before either bridge starts forwarding output.
     */
    public static final void init() {
        enableCrashlytics();
        bindLogger();
        bindExceptionLogger();
    }

    // Logger output to Crashlytics.
    private static final void bindLogger() {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        Intrinsics.checkNotNullExpressionValue(crashlytics, "getInstance(...)");

        LogBridge logBridge = LogBridge.INSTANCE;

        // Each call goes straight to the Crashlytics instance captured above. setString rejects a
        // null value, while setInt has no null case.
        final LogBridge.Sink sink = new LogBridge.Sink() {
            @Override
            public void log(String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                crashlytics.log(message);
            }

            @Override
            public void setInt(String par, int v) {
                Intrinsics.checkNotNullParameter(par, "par");
                crashlytics.setCustomKey(par, v);
            }

            @Override
            public void setString(String par, String v) {
                Intrinsics.checkNotNullParameter(par, "par");
                Intrinsics.checkNotNullParameter(v, "v");
                crashlytics.setCustomKey(par, v);
            }
        };

        logBridge.setSink(sink);
    }

    // Warnings and errors of the app logger output to Crashlytics.
    private static final void bindExceptionLogger() {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        Intrinsics.checkNotNullExpressionValue(crashlytics, "getInstance(...)");

        AppLogger logger = AppLogger.INSTANCE;

        AppLogger.Logger errorInfo = new AppLogger.Logger() {
            @Override
            protected void log(int priority, String tag, String message, Throwable throwable) {
                Intrinsics.checkNotNullParameter(message, "message");

                // INFO and WARN are recorded as exceptions only when a throwable is attached;
                // otherwise they become a breadcrumb such as "Warning: 5, tag, msg" for Log.WARN.
                // ERROR and ASSERT always record an exception. VERBOSE and DEBUG match no case and
                // are dropped.
                switch(priority) {
                    case Log.INFO:
                    case Log.WARN:
                    if (throwable != null)
                        logException(priority, tag, message, throwable);
                    else
                        logWarning(priority, tag, message);
                    break;

                    case Log.ERROR:
                    case Log.ASSERT:
                    logException(priority, tag, message, throwable);
                    break;
                }
            }

            private final void logWarning(int priority, String tag, String message) {
                crashlytics.log("Warning: " + priority + ", "  + tag + ", "  + message);
            }

            private final void logException(int priority, String tag, String message, Throwable throwable) {
                // For ERROR or ASSERT logged without a throwable, a Throwable carrying the message
                // is created, so recordException always gets a non-null argument.
                if (throwable == null)
                    throwable = new Throwable(message);

                // The breadcrumb is written before the exception, so the priority, tag and message
                // appear in the log lines kept with that report.
                crashlytics.log("ExceptionInfo: " + priority + ", " + tag + ", " + message);
                crashlytics.recordException(throwable);
            }
        };

        logger.setLogger(errorInfo);
    }
}
