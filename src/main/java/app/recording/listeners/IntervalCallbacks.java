/*
 * Declares callbacks for an interval's lifecycle (added, started, cancelled, ended, reset,
 * dismissed) plus its name, title, lock state and error messages.
 */
package app.recording.listeners;

public interface IntervalCallbacks {

    void onIntervalAdded(String interval);
    void onIntervalStarted();
    void onIntervalCancel();
    void onIntervalEnded();
    void onIntervalReset();
    void onIntervalNamed(String name);
    void onIntervalLockChanged(boolean isLocked);
    void onIntervalTitleChanged(String title);

    void onIntervalDismissed();
    void onIntervalError(String message);

}
