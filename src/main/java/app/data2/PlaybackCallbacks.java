/*
 * Declares the playback actions a controller forwards, including a seek given as a percentage.
 */
package app.data2;

public interface PlaybackCallbacks {

    void onPlayPause();

    void onStop();

    void onNext();

    void onPrevious();

    void onSeekTo(int percentValue);

    void onRewind();
}
