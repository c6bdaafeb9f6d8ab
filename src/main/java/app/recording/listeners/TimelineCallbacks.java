/*
 * Declares the timeline screen's actions as abstract methods and maps the player's event names
 * onto them with default methods. Each default forwards to exactly one action and passes its
 * argument unchanged. Implementers supply only the abstract methods, and a default can be
 * overridden when an event needs different handling.
 */
package app.recording.listeners;

public interface TimelineCallbacks {

    /**
     * Rotation setting passed to setRotationConfig.
     */
    enum ScreenOrientation { FREE, LANDSCAPE, PORTRAIT }

    /**
     * Visibility state passed to setListener.
     */
    enum TimelineVisibility { HIDDEN, VISIBLE, ON_TIMELINE }

    void play();
    void pause();
    void fastForward(long stepSize);
    void rewind(long stepSize);
    void undoSeek();

    void openSleepTimer();
    void cancelSleepTimer();
    void openPlaybackSettings();
    void openChapterListToolbar();
    void openChapterListChapterCard();
    void openChapterListAddFirstChapter();
    void seekToFirstNotPlayed();

    void startTimeInput();
    void endTimeInput();
    void cancelTimeInput();
    void editBookmarkAfterTimeInput();
    void createNote();
    void startGarviBex();
    void endGarviBex();
    void cancelGarviBex();
    void editBookmarkAfterRecording();

    void setListener(TimelineVisibility visibility);

    void openBedsideMode();
    void shareAb();
    void openSettings();
    void zoomInArtwork();

    void setRotationConfig(ScreenOrientation rotationConfig);

    // The player's actions as app.player.analytics.PlayerEventHandler reports them.
    default void onStartPlayback() {
        play();
    }

    default void onPausePlayback() {
        pause();
    }

    default void onSeekToEndOfFirstPlayedSection() {
        seekToFirstNotPlayed();
    }

    default void onUndo() {
        undoSeek();
    }

    /**
     * The step size is passed on as is, so rewind receives milliseconds.
     */
    default void onSkipBack(long stepSizeMs) {
        rewind(stepSizeMs);
    }

    default void onSkipForward(long stepSizeMs) {
        fastForward(stepSizeMs);
    }

    /**
     * The start, end and cancel actions map to time input, while the recording events below map to
     * the GarviBex methods.
     */
    default void onStartAction() {
        startTimeInput();
    }

    default void onEndAction() {
        endTimeInput();
    }

    default void onCancelAction() {
        cancelTimeInput();
    }

    default void onStartRecording() {
        startGarviBex();
    }

    default void onEndRecording() {
        endGarviBex();
    }

    default void onCancelRecording() {
        cancelGarviBex();
    }

    default void onCreateAction() {
        createNote();
    }

    /**
     * This mapping does not follow the names: cancelling a selection cancels the sleep timer.
     */
    default void onCancelSelection() {
        cancelSleepTimer();
    }

    default void onArtworkClicked() {
        zoomInArtwork();
    }

    default void onShareClicked() {
        shareAb();
    }

    default void onOpenChapterList() {
        openChapterListToolbar();
    }

    default void onChapterTextClicked() {
        openChapterListChapterCard();
    }

    default void onAddNewChapterClicked() {
        openChapterListAddFirstChapter();
    }

    default void onOpenBedsideMode() {
        openBedsideMode();
    }

    default void onOpenPlaybackSettingsDialog() {
        openPlaybackSettings();
    }

    default void onOpenSettings() {
        openSettings();
    }

    default void setOrientation(ScreenOrientation orientation) {
        setRotationConfig(orientation);
    }

    default void onOpenSleepTimerDialog() {
        openSleepTimer();
    }

    default void onEditBookmarkAfterRecording() {
        editBookmarkAfterRecording();
    }

    /**
     * Tracking maps to the time-input variant, while the recording variant above maps to
     * editBookmarkAfterRecording.
     */
    default void onEditBookmarkAfterTracking() {
        editBookmarkAfterTimeInput();
    }
}
