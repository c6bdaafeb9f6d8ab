package tracking;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Base of the analytics trackers (analytics/*) and the bus their events go out on. log and track
 * fill a new Bundle through the given block and hand the event name and the Bundle to the handler
 * set on INSTANCE (app.analytics2.EventLogger sets one that sends them to Firebase Analytics).
 * Until a handler is set, events are dropped.
 */
public abstract class LibraryAction {
    public static final EventBus INSTANCE = new EventBus();

    public static final class EventBus {
        private volatile Function2<? super String, ? super Bundle, Unit> eventHandler;

        private EventBus() {
        }

        public void setEventHandler(Function2<? super String, ? super Bundle, Unit> eventHandler) {
            this.eventHandler = eventHandler;
        }

        void send(String name, Bundle params) {
            Function2<? super String, ? super Bundle, Unit> handler = eventHandler;
            if (handler != null) handler.invoke(name, params);
        }
    }

    public final void log(String name, Function1<? super Bundle, Unit> params) {
        Bundle bundle = new Bundle();
        params.invoke(bundle);
        INSTANCE.send(name, bundle);
    }

    public final void track(String name, Function1<? super Bundle, Unit> params) {
        log(name, params);
    }

    /** log with the parameter block left out when bit 2 of mask is set: the event has no parameters. */
    public static void log$default(LibraryAction tracker, String name, Function1<? super Bundle, Unit> params, int mask, Object marker) {
        if ((mask & 2) != 0) params = bundle -> Unit.INSTANCE;
        tracker.log(name, params);
    }

    public static void logDefault(LibraryAction tracker, String name, Function1<? super Bundle, Unit> params, int mask, Object marker) {
        log$default(tracker, name, params, mask, marker);
    }

    public static void track$default(LibraryAction tracker, String name, Function1<? super Bundle, Unit> params, int mask, Object marker) {
        log$default(tracker, name, params, mask, marker);
    }
}
