/*
 * Turns playback-setting changes into analytics events. onPbSettingsUpdated receives each setting
 * as a pair of values and writes a key only for pairs that differ, storing the second value of the
 * pair. The other two handlers log a named event and add no keys here.
 */
package analytics;

import app.analytics.EqualizerAnalytics;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import tracking.LibraryAction;

public final class PbSettingsEvents extends LibraryAction implements EqualizerAnalytics {
    @Override
    public void onPbSettingsUpdated(String abId, boolean newSkipSilence, boolean changedSkipSilenceTo, float newSpeed, float changedSpeedTo, float newVolume, float changedVolumeTo, float newPitch, float changedPitchTo, float newEventBeepVolume, float changedEventBeepVolumeTo, float newBackgroundBeepVolume, float changedBackgroundBeepVolumeTo, boolean newIsUsingEqualizer, boolean changedIsUsingEqualizerTo) {
        Intrinsics.checkNotNullParameter(abId, "abId");
        // Example: speed passed as 1.0 and 1.5 adds new_speed = 1.5, while an unchanged pitch adds
        // nothing. A call where every pair is equal still sends the event, with an empty bundle.
        track("pb_settings_updated", (bundle) -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            if (newSkipSilence != changedSkipSilenceTo) {
                bundle.putBoolean("new_skip_silence", changedSkipSilenceTo);
            }

            // Floats are compared with !=, so a NaN on either side always counts as a change,
            // while 0.0 and -0.0 count as equal and are skipped.
            if (newSpeed != changedSpeedTo) {
                bundle.putFloat("new_speed", changedSpeedTo);
            }

            if (newVolume != changedVolumeTo) {
                bundle.putFloat("new_volume", changedVolumeTo);
            }

            if (newPitch != changedPitchTo) {
                bundle.putFloat("new_pitch", changedPitchTo);
            }

            if (newEventBeepVolume != changedEventBeepVolumeTo) {
                bundle.putFloat("new_event_beep_volume", changedEventBeepVolumeTo);
            }

            if (newBackgroundBeepVolume != changedBackgroundBeepVolumeTo) {
                bundle.putFloat("new_bg_beep_volume", changedBackgroundBeepVolumeTo);
            }

            // Booleans follow the same rule: new_is_eq_enabled appears only when the two equalizer
            // flags differ.
            if (newIsUsingEqualizer != changedIsUsingEqualizerTo) {
                bundle.putBoolean("new_is_eq_enabled", changedIsUsingEqualizerTo);
            }

            return Unit.INSTANCE;
        });
    }

    @Override
    public void onPbSettingsLoadedAbIdChanged() {
        // Uses track's default second argument, so this event adds no keys.
        LibraryAction.track$default(this, "pb_settings_loaded_ab_id_changed", null, 2, null);
    }

    @Override
    public void onPbSettingsEqUpdated(String abId, String oldLevels, String newLevels) {
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(oldLevels, "oldLevels");
        Intrinsics.checkNotNullParameter(newLevels, "newLevels");
        track("pb_settings_eq_updated", bundle -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            return Unit.INSTANCE;
        });
    }
}
