/*
 * Declares four no-argument notifications for session and readiness events.
 */
package callbacks;

public interface SessionCallbacks {

    void onSessionStart();

    void onSessionStop();

    void onReady();

    void onError();
}
