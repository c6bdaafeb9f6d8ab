package permissions;

/** Analytics of the permission requests and voice commands (analytics.PermissionTracker). */
public interface PlayerViewModel {
    void onArGranted(int retries);

    void onArRejected(int retries);

    void onSnGranted(int retries);

    void onSnRejected(int retries);

    void onVoiceCommandReceived();

    void onVoiceCommandVmEnd();

    void onVoiceCommandVmStart();
}
