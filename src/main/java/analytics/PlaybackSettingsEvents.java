/*
 * Builds the periodic analytics events that report the user's current settings, one event per
 * settings group. Each handler takes boxed values and passes track a lambda that writes a bundle
 * key only for non-null arguments, so a null leaves the key absent rather than writing a default.
 * Most keys carry a pa_ prefix and differ from their parameter names, so reports must be matched
 * against the key strings written here. onPeriodicUi also maps two sort enums to fixed strings,
 * and onPeriodicLog converts milliseconds to whole hours.
 */
package analytics;

import app.analytics.ServicePeriodicAnalytics;

import kotlin.Unit;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import tracking.LibraryAction;

public final class PlaybackSettingsEvents extends LibraryAction implements ServicePeriodicAnalytics {
    @Override
    public void onPeriodicEqualizer(Boolean equalizerSupported, Boolean equalizerEnabled) {
        track("periodic_equalizer", bundle -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            if (equalizerSupported != null) {
                bundle.putBoolean("pa_mediaEqualizerSupported", equalizerSupported);
            }
            if (equalizerEnabled != null) {
                bundle.putBoolean("mediaEqualizerEnabled", equalizerEnabled);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onPeriodicLog(long totalPlaybackTime) {
        // Adding half an hour before the integer division makes halves round up. 5,400,000 ms (1.5
        // h) gives 7,200,000 / 3,600,000 = 2, while 5,399,999 ms gives 1. Division truncates
        // toward zero, so anything under 30 minutes, and negative values down to -5,399,999,
        // report 0.
        track("periodic_log", bundle -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            // milliseconds rounded to the nearest hour
            bundle.putLong("pa_total_playback_time_h", (totalPlaybackTime + 1800000L) / 3600000L);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onPeriodicBeepVolume(Float eventBeep, Float backgroundBeep) {
        // Beep volumes are logged only when present; null Floats are skipped before unboxing.
        track("periodic_beep_volume", bundle -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            if (eventBeep != null) {
                bundle.putFloat("pa_mediaEventBeepVolume", eventBeep);
            }
            if (backgroundBeep != null) {
                bundle.putFloat("pa_mediaBackgroundBeepVolume", backgroundBeep);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Takes seven optional UI settings. The two sort arguments are enums turned into strings, and
     * the rest are booleans written only when non-null.
     */
    @Override
    public void onPeriodicUi(Boolean _portrait, Boolean showChapterMarks, ServicePeriodicAnalytics.AbSort abSorting, Boolean abShowCategory, ServicePeriodicAnalytics.BmSort categorySorting, Boolean bmShowCategory, Boolean bmExpandAllNotes) {
        track("periodic_ui", bundle -> {
            // sortName is shared by both switches below. Each switch assigns it for every constant
            // it lists and throws otherwise, so it is always set before it is read.
            String sortName;
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            if (_portrait != null) {
                bundle.putBoolean("pa_rotationPortrait", _portrait);
            }

            if (showChapterMarks != null) {
                bundle.putBoolean("pa_showChapterMarks", showChapterMarks);
            }

            String abSortName;
            if (abSorting != null) {
                // Each case writes the constant's name spelled out, so TITLE_ASC stores pa_abSort
                // = "TITLE_ASC". Any AbSort constant not listed falls to default and throws
                // NoWhenBranchMatchedException out of the lambda, so a new sort option needs its
                // own case here. The enclosing null check matters because switching on a null enum
                // throws.
                switch (abSorting) {
                    case CATEGORY_DSC:
                        sortName = "CATEGORY_DSC";
                        break;
                    case PROGRESS_ASC:
                        sortName = "PROGRESS_ASC";
                        break;
                    case PROGRESS_DSC:
                        sortName = "PROGRESS_DSC";
                        break;
                    case DATE_ADDED_ASC:
                        sortName = "DATE_ADDED_ASC";
                        break;
                    case DATE_ADDED_DSC:
                        sortName = "DATE_ADDED_DSC";
                        break;
                    case LAST_PLAYED_ASC:
                        sortName = "LAST_PLAYED_ASC";
                        break;
                    case LAST_PLAYED_DSC:
                        sortName = "LAST_PLAYED_DSC";
                        break;
                    case TITLE_ASC:
                        sortName = "TITLE_ASC";
                        break;
                    case TITLE_DSC:
                        sortName = "TITLE_DSC";
                        break;
                    case AUTHOR_ASC:
                        sortName = "AUTHOR_ASC";
                        break;
                    case AUTHOR_DSC:
                        sortName = "AUTHOR_DSC";
                        break;
                    case CATEGORY_ASC:
                        sortName = "CATEGORY_ASC";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                abSortName = sortName;
                bundle.putString("pa_abSort", abSortName);
            }

            if (abShowCategory != null) {
                bundle.putBoolean("pa_abShowCategory", abShowCategory);
            }

            String bmSortName;
            if (categorySorting != null) {
                // The same conversion for BmSort over its six listed constants: POSITION_DSC
                // becomes "POSITION_DSC", and any unlisted constant throws.
                switch (categorySorting) {
                    case POSITION_ASC:
                        sortName = "POSITION_ASC";
                        break;
                    case POSITION_DSC:
                        sortName = "POSITION_DSC";
                        break;
                    case CATEGORY_ASC:
                        sortName = "CATEGORY_ASC";
                        break;
                    case CATEGORY_DSC:
                        sortName = "CATEGORY_DSC";
                        break;
                    case DATE_ADDED_ASC:
                        sortName = "DATE_ADDED_ASC";
                        break;
                    case DATE_ADDED_DSC:
                        sortName = "DATE_ADDED_DSC";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                bmSortName = sortName;
                bundle.putString("pa_bmSort", bmSortName);
            }

            if (bmShowCategory != null) {
                bundle.putBoolean("pa_bmShowCategory", bmShowCategory);
            }

            if (bmExpandAllNotes != null) {
                bundle.putBoolean("pa_bmExpandAllNotes", bmExpandAllNotes);
            }

            return Unit.INSTANCE;
        });
    }

    @Override
    public void onPeriodicMediaButtonOverride(Boolean enabled, Integer previousPlay, Integer nextPlay, Integer previousPause, Integer nextPause) {
        // The enabled flag and the four action ints are independent, so any subset may be logged.
        // For example, only pa_mediaButtonOverrideOn appears when all four ints are null.
        track("periodic_media_button_override", bundle -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            if (enabled != null) {
                bundle.putBoolean("pa_mediaButtonOverrideOn", enabled);
            }

            if (previousPlay != null) {
                bundle.putInt("pa_mediaButtonOverridePlayPrevious", previousPlay);
            }

            if (nextPlay != null) {
                bundle.putInt("pa_mediaButtonOverridePlayNext", nextPlay);
            }

            if (previousPause != null) {
                bundle.putInt("pa_mediaButtonOverridePausePrevious", previousPause);
            }

            if (nextPause != null) {
                bundle.putInt("pa_mediaButtonOverridePauseNext", nextPause);
            }

            return Unit.INSTANCE;
        });
    }

    @Override
    public void onPeriodicPlayback(Long skipSmall, Long skipBig, Long rewindBeforePlay, Long rewindBeforeBmVm, Long rewindBeforeTrackingInterval, Boolean resumePlayingPPausedAfterVm) {
        // Values are logged as given, with no unit conversion, unlike onPeriodicLog.
        track("periodic_playback", bundle -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            if (skipSmall != null) {
                bundle.putLong("pa_playbackSmallStep", skipSmall);
            }

            if (skipBig != null) {
                bundle.putLong("pa_playbackBigStep", skipBig);
            }

            if (rewindBeforePlay != null) {
                bundle.putLong("pa_playbackRewindBeforePlay", rewindBeforePlay);
            }

            // rewindBeforeBmVm is stored under pa_dataPlaybackMinGapSize, a key whose name does
            // not follow the parameter name.
            if (rewindBeforeBmVm != null) {
                bundle.putLong("pa_dataPlaybackMinGapSize", rewindBeforeBmVm);
            }

            if (rewindBeforeTrackingInterval != null) {
                bundle.putLong("pa_rewindBeforeTrackingInterval", rewindBeforeTrackingInterval);
            }

            // resumePlayingPPausedAfterVm is stored under pa_resumePlayingAfterGarviBex.
            if (resumePlayingPPausedAfterVm != null) {
                bundle.putBoolean("pa_resumePlayingAfterGarviBex", resumePlayingPPausedAfterVm);
            }

            return Unit.INSTANCE;
        });
    }

    @Override
    public void onPeriodicBt(Boolean useBtMicIfAvailable) {
        // Only one optional flag; a null argument produces the event with no keys.
        track("periodic_bt", bundle -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            if (useBtMicIfAvailable != null) {
                bundle.putBoolean("pa_mediaUseBtMicIfAvailable", useBtMicIfAvailable);
            }

            return Unit.INSTANCE;
        });
    }

    @Override
    public void onPeriodicBm(Long minDuration, Long minBuffDur, Long maxDuration) {
        // Parameters map to keys as follows: minDuration to pa_bmAudioMinEndDuration, minBuffDur
        // to pa_bmAudioMinCancelDuration, and maxDuration to pa_bmAudioMaxDuration. Values pass
        // through unchanged.
        track("periodic_bm", bundle -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            if (minDuration != null) {
                bundle.putLong("pa_bmAudioMinEndDuration", minDuration);
            }

            if (minBuffDur != null) {
                bundle.putLong("pa_bmAudioMinCancelDuration", minBuffDur);
            }

            if (maxDuration != null) {
                bundle.putLong("pa_bmAudioMaxDuration", maxDuration);
            }

            return Unit.INSTANCE;
        });
    }

    @Override
    public void onPeriodicSleepTimer(Boolean _shakeToPostpone, Long shakeToPostponeTime, Boolean beepBeforeSleep, Long beepBeforeSleepTime, Integer shakeSensitivity) {
        // Each of the five sleep-timer settings is optional and logged independently.
        // shakeSensitivity is the only int among them; the two times are longs and the flags are
        // booleans.
        track("periodic_sleep_timer", bundle -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            if (_shakeToPostpone != null) {
                bundle.putBoolean("pa_sleepTimerShakeToPostpone", _shakeToPostpone);
            }

            if (shakeToPostponeTime != null) {
                bundle.putLong("pa_sleepTimerShakeToPostponeTime", shakeToPostponeTime);
            }

            if (beepBeforeSleep != null) {
                bundle.putBoolean("pa_sleepTimerBeepBeforeSleep", beepBeforeSleep);
            }

            if (beepBeforeSleepTime != null) {
                bundle.putLong("pa_sleepTimerBeepBeforeSleepTime", beepBeforeSleepTime);
            }

            if (shakeSensitivity != null) {
                bundle.putInt("pa_sleepTimerShakeSensitivity", shakeSensitivity);
            }

            return Unit.INSTANCE;
        });
    }
}
