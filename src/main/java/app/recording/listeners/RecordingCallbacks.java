/*
 * Declares callbacks for a recording's lifecycle, from start, pause, resume and stop to finish or
 * dismissal, plus progress as a percentage, timeline visibility, lock, title and errors.
 */
package app.recording.listeners;

public interface RecordingCallbacks {

    void onRecordingStarted();
    void onRecordingPaused();
    void onRecordingResumed();
    void onRecordingStopped();

    void onProgressChanged(int percentPosition);
    void onCancel();
    void onTimelineShown();
    void onTimelineHidden();
    void onReset();
    void onLockChanged(boolean isLocked);
    void onTitleChanged(String title);
    void onError();
    void onFinished();

    void onDismissed();
}
