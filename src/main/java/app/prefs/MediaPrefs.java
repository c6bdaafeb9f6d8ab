/*
 * Defines media and playback preference keys as static constants with their defaults and returns
 * each through getters on the single INSTANCE. Every key string starts with "media_" except
 * playbackMinGapSize, which uses "data_". totalPlayingTime is the one private key, so its getter
 * is the only way to reach it.
 */
package app.prefs;

import prefkeys.BooleanPref;
import prefkeys.FloatPref;
import prefkeys.IntPref;
import prefkeys.LongPref;
import prefkeys.StringPref;

public final class MediaPrefs {

    private MediaPrefs() {}

    /**
     * Private, unlike the other keys: outside code reaches it only through getTotalPlayingTime(),
     * and it starts at 0.
     */
    private static final LongPref totalPlayingTime = new LongPref("media_total_playing_time", 0L);
    /**
     * Event beeps default to 1.0 and background beeps, two lines below, to 0.6.
     */
    public static final FloatPref eventBeepVolume = new FloatPref("media_event_beep_volume", 1.0F);
    public static final FloatPref backgroundBeepVolume = new FloatPref("media_background_beep_volume", 0.6F);
    public static final BooleanPref equalizerSupported = new BooleanPref("media_equalizer_supported");
    public static final BooleanPref equalizerEnabled = new BooleanPref("media_equalizer_enabled");
    /**
     * Both category-name keys default to null and pass an extra true argument, as
     * playbackMinGapSize does; the other keys use the shorter constructors.
     */
    public static final StringPref abCategoryNames = new StringPref("media_ab_category_names", null, true);
    public static final StringPref bmCategoryNames = new StringPref("media_bm_category_names", null, true);
    public static final BooleanPref sleepTracking = new BooleanPref("media_sleep_tracking");
    public static final BooleanPref sleepShakeToPostpone = new BooleanPref("media_sleep_shake_to_postpone");
    /**
     * Each timed sleep option pairs a boolean switch with a long amount: 600000 here, and 60000
     * for the beep before sleep, ten times smaller.
     */
    public static final LongPref sleepShakeToPostponeTime = new LongPref("media_sleep_shake_to_postpone_time", 600000L);
    public static final BooleanPref sleepBeepBeforeSleep = new BooleanPref("media_sleep_beep_before_sleep");
    public static final LongPref sleepBeepBeforeSleepTime = new LongPref("media_sleep_beep_before_sleep_time", 60000L);
    public static final IntPref sleepShakeSensitivity = new IntPref("media_sleep_shake_sensitivity", 10);
    public static final BooleanPref useBtMicIfPossible = new BooleanPref("media_use_bt_mic_if_possible");
    /**
     * Bookmark-audio defaults are ordered: cancel at 500 is below end at 800, and both are far
     * below the maximum of 3600000.
     */
    public static final LongPref bmAudioMinEndDuration = new LongPref("media_bm_audio_min_end_duration", 800L);
    public static final LongPref bmAudioMinCancelDuration = new LongPref("media_bm_audio_min_cancel_duration", 500L);
    public static final LongPref bmAudioMaxDuration = new LongPref("media_bm_audio_max_duration", 3600000L);
    /**
     * The big step, 15000, is three times this small step of 5000; rewBeforeInterval also defaults
     * to 5000, while rewBeforePlay defaults to 8000.
     */
    public static final LongPref rewFfSmallStep = new LongPref("media_rew_ff_small_step", 5000L);
    public static final LongPref rewFfBigStep = new LongPref("media_rew_ff_big_step", 15000L);
    public static final LongPref rewBeforePlay = new LongPref("media_rew_before_play", 8000L);
    public static final LongPref playbackMinGapSize = new LongPref("data_playback_min_gap_size", 5000L, true);
    public static final LongPref rewBeforeInterval = new LongPref("media_rew_before_interval", 5000L);
    /**
     * The key string, not the field or getter name, is what is passed to the pref, so renaming the
     * field leaves the key unchanged.
     */
    public static final BooleanPref resumePlayingAfterGarviBex = new BooleanPref("media_resume_playing_after_voice_memo");
    public static final BooleanPref buttonOverrideOn = new BooleanPref("media_button_override_on");
    /**
     * The four button-override defaults, 1, 4, 5 and 6, are all distinct.
     */
    public static final IntPref buttonOverridePlayPrevious = new IntPref("media_button_override_play_previous", 1);
    public static final IntPref buttonOverridePlayNext = new IntPref("media_button_override_play_next", 4);
    public static final IntPref buttonOverridePausePrevious = new IntPref("media_button_override_pause_previous", 5);
    public static final IntPref buttonOverridePauseNext = new IntPref("media_button_override_pause_next", 6);

    /**
     * Built after every key above; the getters return the same static objects.
     */
    public static final MediaPrefs INSTANCE = new MediaPrefs();

    public final BooleanPref getSleepTracking() {
        return sleepTracking;
    }

    public final LongPref getTotalPlayingTime() {
        return totalPlayingTime;
    }

    public final StringPref getAbCategoryNames() {
        return abCategoryNames;
    }

    public final LongPref getBmAudioMaxDuration() {
        return bmAudioMaxDuration;
    }

    public final LongPref getBmAudioMinCancelDuration() {
        return bmAudioMinCancelDuration;
    }

    public final LongPref getBmAudioMinEndDuration() {
        return bmAudioMinEndDuration;
    }

    public final StringPref getBmCategoryNames() {
        return bmCategoryNames;
    }

    public final LongPref getPlaybackMinGapSize() {
        return playbackMinGapSize;
    }

    public final FloatPref getBackgroundBeepVolume() {
        return backgroundBeepVolume;
    }

    public final BooleanPref getButtonOverrideOn() {
        return buttonOverrideOn;
    }

    public final IntPref getButtonOverridePauseNext() {
        return buttonOverridePauseNext;
    }

    public final IntPref getButtonOverridePausePrevious() {
        return buttonOverridePausePrevious;
    }

    public final IntPref getButtonOverridePlayNext() {
        return buttonOverridePlayNext;
    }

    public final IntPref getButtonOverridePlayPrevious() {
        return buttonOverridePlayPrevious;
    }

    public final BooleanPref getEqualizerEnabled() {
        return equalizerEnabled;
    }

    public final BooleanPref getEqualizerSupported() {
        return equalizerSupported;
    }

    public final FloatPref getEventBeepVolume() {
        return eventBeepVolume;
    }

    public final BooleanPref getUseBtMicIfPossible() {
        return useBtMicIfPossible;
    }

    public final LongPref getRewFfBigStep() {
        return rewFfBigStep;
    }

    public final LongPref getRewBeforePlay() {
        return rewBeforePlay;
    }

    public final LongPref getRewFfSmallStep() {
        return rewFfSmallStep;
    }

    public final BooleanPref getResumePlayingAfterGarviBex() {
        return resumePlayingAfterGarviBex;
    }

    public final LongPref getRewBeforeInterval() {
        return rewBeforeInterval;
    }

    public final BooleanPref getSleepBeepBeforeSleep() {
        return sleepBeepBeforeSleep;
    }

    public final LongPref getSleepBeepBeforeSleepTime() {
        return sleepBeepBeforeSleepTime;
    }

    public final IntPref getSleepShakeSensitivity() {
        return sleepShakeSensitivity;
    }

    public final BooleanPref getSleepShakeToPostpone() {
        return sleepShakeToPostpone;
    }

    public final LongPref getSleepShakeToPostponeTime() {
        return sleepShakeToPostponeTime;
    }
}
