/*
 * Declares four callbacks for reporting pause, seek, completion and progress.
 */
package app.playback4;

public interface PlaybackListener {

    void onPause();

    void onSeek(int millis);

    void onComplete();

    void onProgress(int percent);
}
