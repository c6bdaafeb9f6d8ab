/*
 * Forwards events raised through LibraryAction to Firebase Analytics: initialize must run with a
 * Context first, after which each name and Bundle handed to the shared event handler is logged
 * under that Context.
 */
package app.analytics2;

import tracking.LibraryAction;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class EventLogger {
    public static final void initialize(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        registerEventHandler(appContext);
    }

    private static final void registerEventHandler(final Context context) {
        LibraryAction.INSTANCE.setEventHandler((name, params) -> logEvent(context, (String) name, (Bundle) params));
    }

    private static final Unit logEvent(Context context, String eventName, Bundle bundle) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        // FirebaseAnalytics.getInstance is looked up on each event rather than kept in a field.
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
        return Unit.INSTANCE;
    }
}
