package playbacksettings;

/** Analytics of the playback settings sheet (analytics.PbSettingsEvents). */
public interface PbSettingsAnalytics {
    void onPbSettingsUpdated(String abId, boolean newSkipSilence, boolean changedSkipSilenceTo, float newSpeed, float changedSpeedTo, float newVolume, float changedVolumeTo, float newPitch, float changedPitchTo, float newEventBeepVolume, float changedEventBeepVolumeTo, float newBackgroundBeepVolume, float changedBackgroundBeepVolumeTo, boolean newIsUsingEqualizer, boolean changedIsUsingEqualizerTo);

    void onPbSettingsLoadedAbIdChanged();

    void onPbSettingsEqUpdated(String abId, String oldLevels, String newLevels);
}
