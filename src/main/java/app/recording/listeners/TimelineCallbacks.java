package app.recording.listeners;

public interface TimelineCallbacks {

    /**
     * FREE is a third case besides the two fixed orientations.
     */
    enum ScreenOrientation { FREE, LANDSCAPE, PORTRAIT }

    /**
     * There are three states, not a boolean, so handlers must treat ON_TIMELINE separately from
     * VISIBLE.
     */
    enum TimelineVisibility { HIDDEN, VISIBLE, ON_TIMELINE }

    void onPlayClicked();
    void onPauseClicked();
    void onStopClicked();
    void onRewindClicked();
    void onForwardClicked();

    void onZoomIn();
    void onZoomOut();
    void onScrollStart();
    void onScrollEnd();
    void onMarkerAdded();
    void onMarkerMoved(long time);
    void onDismiss();

    void onFocusGained();
    void onFocusLost();
    void onTap();
    void onLongPress();
    void onLayoutChanged();
    void onSwipe();
    void onDoubleTap();
    void onPinch();
    void onSeek(long time);

    void onTimelineVisibilityChanged(TimelineVisibility visibility);

    void onResume();
    void onRefresh();
    void onSelectAll();
    void onClear();

    void onScreenOrientationChanged(ScreenOrientation orientation);
}
