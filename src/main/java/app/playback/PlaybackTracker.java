package app.playback;

import session.Session;

/**
 * Records playback position, named events and duration against session().
 */
public interface PlaybackTracker {

    Session session();
    void recordPosition(long position);
    void recordEvent(String event, long position);
    void recordDuration(long duration);
}
