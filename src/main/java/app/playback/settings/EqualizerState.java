/*
 * Holds the screen state for the playback settings sheet. The two payload-bearing states are built
 * from immutable value classes: MainScreen pairs a GlobalSettings group with a PerAbSettings
 * group, and EqualizerScreen wraps an EqualizerBands object. GlobalSettings and PerAbSettings are
 * not states themselves and only enter the set through MainScreen. Every class compares by value,
 * with floats checked through Float.compare, so a state rebuilt from the same settings equals the
 * previous one.
 */
package app.playback.settings;

import kotlin.jvm.internal.Intrinsics;
import app.equalizer.EqualizerBands;

/**
 * Sealed set of four screen states. LoadingSettings and LoadedAbIdChanged are payload-free
 * singletons; MainScreen carries both settings groups; EqualizerScreen carries band levels.
 */
public sealed interface EqualizerState permits EqualizerState.MainScreen,
        EqualizerState.LoadingSettings,
        EqualizerState.LoadedAbIdChanged,
        EqualizerState.EqualizerScreen {

    public static final class LoadingSettings implements EqualizerState {

        /**
         * Payload-free singleton; equals accepts any LoadingSettings, and the fixed hash keeps
         * that consistent.
         */
        public static final LoadingSettings INSTANCE = new LoadingSettings();

        private LoadingSettings() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof LoadingSettings)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1435778628;
        }

        @Override
        public String toString() {
            return "LoadingSettings";
        }
    }

    public static final class LoadedAbIdChanged implements EqualizerState {

        /**
         * Also payload-free; it differs from LoadingSettings only by class, which is enough for
         * equals to tell them apart.
         */
        public static final LoadedAbIdChanged INSTANCE = new LoadedAbIdChanged();

        private LoadedAbIdChanged() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof LoadedAbIdChanged)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 366446000;
        }

        @Override
        public String toString() {
            return "LoadedAbIdChanged";
        }
    }

    /**
     * Groups the equalizer flags and the two beep volumes; it does not implement EqualizerState
     * and appears only inside MainScreen.
     */
    public static final class GlobalSettings {
        private final boolean isEqualizerSupported;
        private final boolean isEqualizerEnabled;
        private final float eventBeepVolume;
        private final float backgroundBeepVolume;

        /**
         * Both flags and both volumes are stored as passed, without range or consistency checks.
         */
        public GlobalSettings(final boolean isEqualizerSupported,
                              final boolean isEqualizerEnabled,
                              final float eventBeepVolume,
                              final float backgroundBeepVolume) {
            this.isEqualizerSupported = isEqualizerSupported;
            this.isEqualizerEnabled = isEqualizerEnabled;
            this.eventBeepVolume = eventBeepVolume;
            this.backgroundBeepVolume = backgroundBeepVolume;
        }

        public float getBackgroundBeepVolume() {
            return backgroundBeepVolume;
        }

        public float getEventBeepVolume() {
            return eventBeepVolume;
        }

        public boolean isEqualizerEnabled() {
            return isEqualizerEnabled;
        }

        public boolean isEqualizerSupported() {
            return isEqualizerSupported;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof GlobalSettings)) return false;
            GlobalSettings that = (GlobalSettings) o;
            if (isEqualizerSupported != that.isEqualizerSupported) return false;
            if (isEqualizerEnabled != that.isEqualizerEnabled) return false;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, in step
            // with Float.hashCode below.
            if (Float.compare(eventBeepVolume, that.eventBeepVolume) != 0) return false;
            return Float.compare(backgroundBeepVolume, that.backgroundBeepVolume) == 0;
        }

        @Override
        public int hashCode() {
            // For supported true, enabled false and both volumes 0.0f: 1231, then 31 * 1231 + 1237
            // = 39398, then 31 * 39398 + 0 = 1221338, then 31 * 1221338 + 0 = 37861478.
            int result = Boolean.hashCode(isEqualizerSupported);
            result = 31 * result + Boolean.hashCode(isEqualizerEnabled);
            result = 31 * result + Float.hashCode(eventBeepVolume);
            result = 31 * result + Float.hashCode(backgroundBeepVolume);
            return result;
        }

        @Override
        public String toString() {
            return "GlobalSettings(" +
                    "isEqualizerSupported=" + isEqualizerSupported +
                    ", isEqualizerEnabled=" + isEqualizerEnabled +
                    ", eventBeepVolume=" + eventBeepVolume +
                    ", backgroundBeepVolume=" + backgroundBeepVolume +
                    ')';
        }

    }

    /**
     * Holds skip-silence, speed, volume gain and pitch with no range checks; like GlobalSettings
     * it is not a state and lives only inside MainScreen.
     */
    public static final class PerAbSettings {
        private final boolean playbackSkipSilence;
        private final float playbackSpeed;
        private final float playbackVolumeGain;
        private final float playbackPitch;

        public PerAbSettings(final boolean playbackSkipSilence,
                             final float playbackSpeed,
                             final float playbackVolumeGain,
                             final float playbackPitch) {
            this.playbackSkipSilence = playbackSkipSilence;
            this.playbackSpeed = playbackSpeed;
            this.playbackVolumeGain = playbackVolumeGain;
            this.playbackPitch = playbackPitch;
        }

        public float getPlaybackPitch() {
            return playbackPitch;
        }

        public boolean isPlaybackSkipSilence() {
            return playbackSkipSilence;
        }

        public float getPlaybackSpeed() {
            return playbackSpeed;
        }

        public float getPlaybackVolumeGain() {
            return playbackVolumeGain;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PerAbSettings)) return false;
            PerAbSettings that = (PerAbSettings) o;
            if (playbackSkipSilence != that.playbackSkipSilence) return false;
            if (Float.compare(playbackSpeed, that.playbackSpeed) != 0) return false;
            if (Float.compare(playbackVolumeGain, that.playbackVolumeGain) != 0) return false;
            return Float.compare(playbackPitch, that.playbackPitch) == 0;
        }

        @Override
        public int hashCode() {
            // Same 31-based scheme as GlobalSettings, with skip-silence first; reordering the
            // fields would change hash values but not equality.
            int result = Boolean.hashCode(playbackSkipSilence);
            result = 31 * result + Float.hashCode(playbackSpeed);
            result = 31 * result + Float.hashCode(playbackVolumeGain);
            result = 31 * result + Float.hashCode(playbackPitch);
            return result;
        }

        @Override
        public String toString() {
            return "PerAbSettings(" +
                    "playbackSkipSilence=" + playbackSkipSilence +
                    ", playbackSpeed=" + playbackSpeed +
                    ", playbackVolumeGain=" + playbackVolumeGain +
                    ", playbackPitch=" + playbackPitch +
                    ')';
        }
    }

    public static final class MainScreen implements EqualizerState {
        private final GlobalSettings global;
        private final PerAbSettings perAb;

        public MainScreen(final GlobalSettings global,
                          final PerAbSettings perAb) {
            // Null for either group is rejected here, which lets equals, hashCode and toString
            // call into both without null checks.
            Intrinsics.checkNotNullParameter(global, "global");
            Intrinsics.checkNotNullParameter(perAb, "perAb");
            this.global = global;
            this.perAb = perAb;
        }

        public GlobalSettings getGlobal() {
            return global;
        }

        public PerAbSettings getPerAb() {
            return perAb;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MainScreen)) return false;
            MainScreen that = (MainScreen) o;
            // Delegates to the value equals of both groups, so two MainScreens match when all
            // eight settings match.
            if (!global.equals(that.global)) return false;
            return perAb.equals(that.perAb);
        }

        @Override
        public int hashCode() {
            int result = global.hashCode();
            result = 31 * result + perAb.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "MainScreen(" +
                    "global=" + global +
                    ", perAb=" + perAb +
                    ')';
        }
    }

    public static final class EqualizerScreen implements EqualizerState {
        private final EqualizerBands eqBandLevels;

        public EqualizerScreen(final EqualizerBands eqBandLevels) {
            // Rejects a null EqualizerBands so hashCode can call eqBandLevels.hashCode directly.
            Intrinsics.checkNotNullParameter(eqBandLevels, "eqBandLevels");
            this.eqBandLevels = eqBandLevels;
        }

        public EqualizerBands getEqBandLevels() {
            return eqBandLevels;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof EqualizerScreen)) return false;
            EqualizerScreen that = (EqualizerScreen) o;
            // Equality and the hash below both rest on EqualizerBands' own equals and hashCode.
            if (!Intrinsics.areEqual(eqBandLevels, that.eqBandLevels)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return eqBandLevels.hashCode();
        }

        @Override
        public String toString() {
            return "EqualizerScreen(eqBandLevels=" + eqBandLevels + ")";
        }
    }
}
