/*
 * Defines the actions the playback settings and equalizer sheet can send: three payload-free
 * singletons (reset bands, enable equalizer, back from the equalizer screen) and eight
 * value-carrying actions for the equalizer toggle, one band level, two beep volumes, and playback
 * speed, volume gain, pitch and skip-silence. Each class implements equals, hashCode and toString
 * by value, so actions built from the same arguments are equal. The constants and static factories
 * at the end return these classes typed as EqualizerAction; OnSetBandLevel has no factory and is
 * built through its constructor.
 */
package app.playback.settings;

/**
 * Sealed to the eleven listed classes, so code matching on an action can cover every case; a new
 * action class must also be added to this permits list.
 */
public sealed interface EqualizerAction permits EqualizerAction.OnResetBandLevels,
        EqualizerAction.OnEnableEqualizer,
        EqualizerAction.OnEqualizerClicked,
        EqualizerAction.OnEventBeepVolumePicked,
        EqualizerAction.OnSetBandLevel,
        EqualizerAction.OnSetBackgroundBeepVolume,
        EqualizerAction.OnSetPlaybackSpeed,
        EqualizerAction.OnSetPlaybackSkipSilence,
        EqualizerAction.OnSetPlaybackPitch,
        EqualizerAction.OnSetPlaybackVolumeGain,
        EqualizerAction.OnBackButtonOnEqualizerScreenClicked {

    public static final class OnResetBandLevels implements EqualizerAction {

        /**
         * Single shared instance behind the private constructor; equals accepts any
         * OnResetBandLevels, so the fixed hash below stays consistent with it.
         */
        public static final OnResetBandLevels INSTANCE = new OnResetBandLevels();

        private OnResetBandLevels() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OnResetBandLevels)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 1589968282;
        }

        @Override
        public String toString() {
            return "OnResetBandLevels";
        }
    }

    /**
     * Carries no data, like the other two singletons; it is reached through INSTANCE or the
     * BackButtonClicked constant.
     */
    public static final class OnBackButtonOnEqualizerScreenClicked implements EqualizerAction {

        public static final OnBackButtonOnEqualizerScreenClicked INSTANCE = new OnBackButtonOnEqualizerScreenClicked();

        private OnBackButtonOnEqualizerScreenClicked() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OnBackButtonOnEqualizerScreenClicked)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -517955846;
        }

        @Override
        public String toString() {
            return "OnBackButtonOnEqualizerScreenClicked";
        }
    }

    public static final class OnEnableEqualizer implements EqualizerAction {

        public static final OnEnableEqualizer INSTANCE = new OnEnableEqualizer();

        private OnEnableEqualizer() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OnEnableEqualizer)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 1235897206;
        }

        @Override
        public String toString() {
            return "OnEnableEqualizer";
        }
    }

    public static final class OnEqualizerClicked implements EqualizerAction {
        /**
         * The toggle value the click was made with; as the only field, it alone decides equality.
         */
        private final boolean isEqualizerEnabled;

        public OnEqualizerClicked(final boolean isEqualizerEnabled) {
            this.isEqualizerEnabled = isEqualizerEnabled;
        }

        public boolean isEqualizerEnabled() {
            return isEqualizerEnabled;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OnEqualizerClicked)) return false;
            OnEqualizerClicked that = (OnEqualizerClicked) o;
            return isEqualizerEnabled == that.isEqualizerEnabled;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode yields 1231 for true and 1237 for false, so the two possible
            // actions hash differently.
            return Boolean.hashCode(isEqualizerEnabled);
        }

        @Override
        public String toString() {
            return "OnEqualizerClicked" + "(isEqualizerEnabled=" + isEqualizerEnabled + ')';
        }
    }

    public static final class OnSetBandLevel implements EqualizerAction {
        /**
         * Band index is a short and the level an int; neither is range-checked here, so any value,
         * negative included, is accepted.
         */
        private final short bandIdx;
        private final int dB;

        public OnSetBandLevel(final short bandIdx, final int dB) {
            this.bandIdx = bandIdx;
            this.dB = dB;
        }

        public short getBandIdx() {
            return bandIdx;
        }

        public int getDb() {
            return dB;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OnSetBandLevel)) return false;
            OnSetBandLevel that = (OnSetBandLevel) o;
            if (bandIdx != that.bandIdx) return false;
            return dB == that.dB;
        }

        @Override
        public int hashCode() {
            // Short.hashCode and Integer.hashCode return the value itself, so bandIdx 2 with dB -3
            // hashes to 31 * 2 + (-3) = 59.
            int result = Short.hashCode(bandIdx);
            result = 31 * result + Integer.hashCode(dB);
            return result;
        }

        @Override
        public String toString() {
            return "OnSetBandLevel" + "(bandIdx=" + bandIdx + ", dB=" + dB + ')';
        }
    }

    public static final class OnSetBackgroundBeepVolume implements EqualizerAction {
        /**
         * No range is enforced on the volume; it is stored exactly as passed.
         */
        private final float volume;

        public OnSetBackgroundBeepVolume(final float volume) {
            this.volume = volume;
        }

        public float getVolume() {
            return volume;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OnSetBackgroundBeepVolume)) return false;
            OnSetBackgroundBeepVolume that = (OnSetBackgroundBeepVolume) o;
            // Float.compare rather than == makes NaN equal to NaN and 0.0f unequal to -0.0f,
            // matching Float.hashCode, which hashes the float's bit pattern; the other float
            // actions below compare the same way.
            return Float.compare(volume, that.volume) == 0;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(volume);
        }

        @Override
        public String toString() {
            return "OnSetBackgroundBeepVolume(volume=" + volume + ')';
        }
    }

    /**
     * Same shape as OnSetBackgroundBeepVolume but a distinct class, so a background volume and an
     * event beep volume of the same value never equal each other.
     */
    public static final class OnEventBeepVolumePicked implements EqualizerAction {
        private final float volume;

        public OnEventBeepVolumePicked(final float volume) {
            this.volume = volume;
        }

        public float getVolume() {
            return volume;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OnEventBeepVolumePicked)) return false;
            OnEventBeepVolumePicked that = (OnEventBeepVolumePicked) o;
            return Float.compare(volume, that.volume) == 0;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(volume);
        }

        @Override
        public String toString() {
            return "OnEventBeepVolumePicked(volume=" + volume + ')';
        }
    }

    public static final class OnSetPlaybackSpeed implements EqualizerAction {
        /**
         * Stored as passed with no clamping; the gain and pitch actions below follow the same
         * pattern.
         */
        private final float playbackSpeed;

        public OnSetPlaybackSpeed(final float playbackSpeed) {
            this.playbackSpeed = playbackSpeed;
        }

        public float getPlaybackSpeed() {
            return playbackSpeed;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OnSetPlaybackSpeed)) return false;
            OnSetPlaybackSpeed that = (OnSetPlaybackSpeed) o;
            return Float.compare(playbackSpeed, that.playbackSpeed) == 0;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(playbackSpeed);
        }

        @Override
        public String toString() {
            return "OnSetPlaybackSpeed(playbackSpeed=" + playbackSpeed + ')';
        }
    }

    public static final class OnSetPlaybackVolumeGain implements EqualizerAction {
        private final float gain;

        public OnSetPlaybackVolumeGain(final float gain) {
            this.gain = gain;
        }

        public float getGain() {
            return gain;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OnSetPlaybackVolumeGain)) return false;
            OnSetPlaybackVolumeGain that = (OnSetPlaybackVolumeGain) o;
            return Float.compare(gain, that.gain) == 0;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(gain);
        }

        @Override
        public String toString() {
            return "OnSetPlaybackVolumeGain(gain=" + gain + ')';
        }
    }

    public static final class OnSetPlaybackPitch implements EqualizerAction {
        private final float pitch;

        public OnSetPlaybackPitch(final float pitch) {
            this.pitch = pitch;
        }

        public float getPitch() {
            return pitch;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OnSetPlaybackPitch)) return false;
            OnSetPlaybackPitch that = (OnSetPlaybackPitch) o;
            return Float.compare(pitch, that.pitch) == 0;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(pitch);
        }

        @Override
        public String toString() {
            return "OnSetPlaybackPitch(pitch=" + pitch + ')';
        }
    }

    public static final class OnSetPlaybackSkipSilence implements EqualizerAction {
        /**
         * Boolean payload, so like OnEqualizerClicked only two distinct values of this action
         * exist.
         */
        private final boolean skipSilence;

        public OnSetPlaybackSkipSilence(final boolean skipSilence) {
            this.skipSilence = skipSilence;
        }

        public boolean isSkipSilence() {
            return skipSilence;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OnSetPlaybackSkipSilence)) return false;
            OnSetPlaybackSkipSilence that = (OnSetPlaybackSkipSilence) o;
            return skipSilence == that.skipSilence;
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(skipSilence);
        }

        @Override
        public String toString() {
            return "OnSetPlaybackSkipSilence(skipSilence=" + skipSilence + ')';
        }
    }

    // The names the settings sheet and its view model build the actions by.
    EqualizerAction BackButtonClicked = OnBackButtonOnEqualizerScreenClicked.INSTANCE;

    /**
     * Aliases for the singleton INSTANCE fields, so code using these names and code using INSTANCE
     * share one object.
     */
    EqualizerAction ResetBandLevels = OnResetBandLevels.INSTANCE;

    EqualizerAction EnableEqualizer = OnEnableEqualizer.INSTANCE;

    /**
     * Each factory builds a new object per call and returns it typed as EqualizerAction; since
     * equality is by value, two calls with the same argument give equal but distinct actions.
     */
    static EqualizerAction EqualizerClicked(boolean isEqualizerEnabled) {
        return new OnEqualizerClicked(isEqualizerEnabled);
    }

    static EqualizerAction SetBackgroundBeepVolume(float volume) {
        return new OnSetBackgroundBeepVolume(volume);
    }

    static EqualizerAction EventBeepVolumePicked(float volume) {
        return new OnEventBeepVolumePicked(volume);
    }

    /**
     * Passes the argument through unchanged; no checks are made on the way.
     */
    static EqualizerAction SetPlaybackSpeed(float playbackSpeed) {
        return new OnSetPlaybackSpeed(playbackSpeed);
    }

    static EqualizerAction SetPlaybackVolumeGain(float gain) {
        return new OnSetPlaybackVolumeGain(gain);
    }

    static EqualizerAction SetPlaybackPitch(float pitch) {
        return new OnSetPlaybackPitch(pitch);
    }

    static EqualizerAction SetPlaybackSkipSilence(boolean skipSilence) {
        return new OnSetPlaybackSkipSilence(skipSilence);
    }
}
