package timer;

import audio.AudioSource;

/** Analytics of the time input that makes an interval bookmark (analytics.BookmarkTimerTracker). */
public interface BookmarkTimerListener {
    void onTiStart(AudioSource bookmark);

    void onTiCancel(AudioSource bookmark, long time);

    void onTiEnd(AudioSource bookmark, long time);
}
