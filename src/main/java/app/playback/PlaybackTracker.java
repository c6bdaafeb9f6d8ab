/*
 * Declares playback tracking as a Boolean session StateFlow plus hooks for position,
 * event-at-position and duration; observeTracking forwards to session().
 */
package app.playback;

import kotlinx.coroutines.flow.StateFlow;

public interface PlaybackTracker {

    StateFlow<Boolean> session();
    void recordPosition(long position);
    void recordEvent(String event, long position);
    void recordDuration(long duration);

    /**
     * The media keys' name for session().
     */
    default StateFlow<Boolean> observeTracking() {
        return session();
    }
}
