/*
 * Describes a tracking controller: implementers expose state through a StateFlow, report start,
 * tick, update and finish events carrying milliseconds left and a tracking flag to a
 * TrackingCallback, notify a CompletionListener, and accept time updates and resets. TrackingState
 * models the state as either the Disabled singleton or an Enabled value holding time left and the
 * flag.
 */
package app.recording;

import kotlinx.coroutines.flow.StateFlow;

public interface RecordingController {
    StateFlow getState();

    void setListener(TrackingCallback callback);

    void setCompletionListener(CompletionListener listener);

    interface TrackingCallback {
        void onStart(long timeLeftMs, boolean isTrackingEnabled);

        void onTick(long timeLeftMs, boolean isTrackingEnabled);

        void onFinish(boolean isTrackingEnabled);

        void onUpdate(long timeLeftMs, boolean isTrackingEnabled);
    }

    /**
     * Takes milliseconds, matching the time values passed to TrackingCallback and held by Enabled.
     */
    void updateTimeLeft(long timeLeftMs);

    interface CompletionListener {
        void onComplete();
    }

    void reset();

    interface TrackingState {
        final class Disabled implements TrackingState {
            public static final Disabled instance = new Disabled();
            /**
             * The private constructor makes instance the only Disabled object; equals still
             * accepts any Disabled and hashCode returns one fixed value, which keeps the two
             * consistent.
             */
            private Disabled() {}

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Disabled)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return -1594966870;
            }

            @Override
            public String toString() {
                return "Disabled";
            }
        }

        final class Enabled implements TrackingState {
            private final long timeLeftMs;
            private final boolean isTrackingEnabled;
            public Enabled(long timeLeftMs, boolean isTrackingEnabled) {
                this.timeLeftMs = timeLeftMs;
                this.isTrackingEnabled = isTrackingEnabled;
            }
            public final long getTimeLeftMs() {
                return timeLeftMs;
            }
            public final boolean isTrackingEnabled() {
                return isTrackingEnabled;
            }

            /**
             * Two Enabled values are equal only when both the time left and the flag match.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Enabled)) {
                    return false;
                }
                Enabled other = (Enabled) o;
                if (timeLeftMs != other.timeLeftMs) {
                    return false;
                }
                return isTrackingEnabled == other.isTrackingEnabled;
            }

            @Override
            public int hashCode() {
                // Example: timeLeftMs 1000 and true give 1000 * 31 + 1231 = 32231; with false the
                // sum would use 1237 instead.
                return Long.hashCode(timeLeftMs) * 31 + Boolean.hashCode(isTrackingEnabled);
            }

            @Override
            public String toString() {
                return "Enabled(timeLeftMs=" + timeLeftMs + ", isTrackingEnabled=" + isTrackingEnabled + ")";
            }
        }
    }
}
