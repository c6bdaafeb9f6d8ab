package app.analytics;

/**
 * Analytics of the playback settings sheet (analytics.PbSettingsEvents). app.tracking
 * PlaybackStateTracker reports equalizer changes and a change of the loaded book under the log*
 * names.
 */
public interface EqualizerAnalytics {
    void onPbSettingsUpdated(String abId, boolean newSkipSilence, boolean changedSkipSilenceTo, float newSpeed, float changedSpeedTo, float newVolume, float changedVolumeTo, float newPitch, float changedPitchTo, float newEventBeepVolume, float changedEventBeepVolumeTo, float newBackgroundBeepVolume, float changedBackgroundBeepVolumeTo, boolean newIsUsingEqualizer, boolean changedIsUsingEqualizerTo);

    void onPbSettingsLoadedAbIdChanged();

    void onPbSettingsEqUpdated(String abId, String oldLevels, String newLevels);

    default void logEqualizerBandsChanged(String abId, String oldLevels, String newLevels) {
        onPbSettingsEqUpdated(abId, oldLevels, newLevels);
    }

    default void logLoadedAbIdChanged() {
        onPbSettingsLoadedAbIdChanged();
    }
}
