/*
 * Declares the hourly settings snapshot as one event per settings group, plus set-named defaults
 * that forward each group to its event with the arguments in the same order. The two enums carry
 * the chosen audiobook and bookmark list orders into the UI group. Most parameters are boxed
 * types, so a caller can pass null for a setting it has no value for; the total playing time is a
 * primitive long.
 */
package app.analytics;

/**
 * Analytics of the settings snapshot the service reports every hour
 * (analytics.PlaybackSettingsEvents). PeriodicSyncController reports under the set* names.
 */
public interface ServicePeriodicAnalytics {
    /**
     * Audiobook list orders: six fields, each ascending and descending, twelve constants in all;
     * reported as abSorting.
     */
    enum AbSort {
        TITLE_ASC, TITLE_DSC, AUTHOR_ASC, AUTHOR_DSC, CATEGORY_ASC, CATEGORY_DSC, PROGRESS_ASC, PROGRESS_DSC,
        DATE_ADDED_ASC, DATE_ADDED_DSC, LAST_PLAYED_ASC, LAST_PLAYED_DSC
    }

    /**
     * Bookmark list orders, three fields each way; reported in the UI group as categorySorting.
     */
    enum BmSort { POSITION_ASC, POSITION_DSC, CATEGORY_ASC, CATEGORY_DSC, DATE_ADDED_ASC, DATE_ADDED_DSC }

    void onPeriodicEqualizer(Boolean equalizerSupported, Boolean equalizerEnabled);

    void onPeriodicLog(long totalPlaybackTime);

    void onPeriodicBeepVolume(Float eventBeep, Float backgroundBeep);

    void onPeriodicUi(Boolean portrait, Boolean showChapterMarks, AbSort abSorting, Boolean abShowCategory, BmSort categorySorting, Boolean bmShowCategory, Boolean bmExpandAllNotes);

    void onPeriodicMediaButtonOverride(Boolean enabled, Integer previousPlay, Integer nextPlay, Integer previousPause, Integer nextPause);

    void onPeriodicPlayback(Long skipSmall, Long skipBig, Long rewindBeforePlay, Long rewindBeforeBmVm, Long rewindBeforeTrackingInterval, Boolean resumePlayingPausedAfterVm);

    void onPeriodicBt(Boolean useBtMicIfAvailable);

    void onPeriodicBm(Long minDuration, Long minBuffDur, Long maxDuration);

    void onPeriodicSleepTimer(Boolean shakeToPostpone, Long shakeToPostponeTime, Boolean beepBeforeSleep, Long beepBeforeSleepTime, Integer shakeSensitivity);

    default void setTotalPlayingTime(long totalPlayingTime) {
        onPeriodicLog(totalPlayingTime);
    }

    default void setMediaVolumes(Float eventBeep, Float backgroundBeep) {
        onPeriodicBeepVolume(eventBeep, backgroundBeep);
    }

    default void setEqualizer(Boolean supported, Boolean enabled) {
        onPeriodicEqualizer(supported, enabled);
    }

    default void setSleepTimer(Boolean shakeToPostpone, Long shakeToPostponeTime, Boolean beepBeforeSleep, Long beepBeforeSleepTime, Integer shakeSensitivity) {
        onPeriodicSleepTimer(shakeToPostpone, shakeToPostponeTime, beepBeforeSleep, beepBeforeSleepTime, shakeSensitivity);
    }

    default void setUseBtMic(Boolean useBtMicIfAvailable) {
        onPeriodicBt(useBtMicIfAvailable);
    }

    /**
     * Arguments pass by position: minEndDuration arrives as minDuration and minCancelDuration as
     * minBuffDur.
     */
    default void setBmAudio(Long minEndDuration, Long minCancelDuration, Long maxDuration) {
        onPeriodicBm(minEndDuration, minCancelDuration, maxDuration);
    }

    /**
     * Positional forwarding: minGapSize arrives in the rewindBeforeBmVm slot and
     * resumePlayingAfterVm as resumePlayingPausedAfterVm.
     */
    default void setPlayback(Long smallStep, Long bigStep, Long rewindBeforePlay, Long minGapSize, Long rewindBeforeTrackingInterval, Boolean resumePlayingAfterVm) {
        onPeriodicPlayback(smallStep, bigStep, rewindBeforePlay, minGapSize, rewindBeforeTrackingInterval, resumePlayingAfterVm);
    }

    /**
     * playPrevious, playNext, pausePrevious and pauseNext map, in that order, to previousPlay,
     * nextPlay, previousPause and nextPause.
     */
    default void setMediaButtonOverrides(Boolean enabled, Integer playPrevious, Integer playNext, Integer pausePrevious, Integer pauseNext) {
        onPeriodicMediaButtonOverride(enabled, playPrevious, playNext, pausePrevious, pauseNext);
    }

    /**
     * bmSort is reported as categorySorting, the bookmark list order.
     */
    default void setListSettings(Boolean portrait, Boolean showChapterMarks, AbSort abSort, Boolean abShowCategory, BmSort bmSort, Boolean bmShowCategory, Boolean bmExpandAllNotes) {
        onPeriodicUi(portrait, showChapterMarks, abSort, abShowCategory, bmSort, bmShowCategory, bmExpandAllNotes);
    }
}
