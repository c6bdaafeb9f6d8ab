/*
 * Exposes the beep volume preferences both as a Flow of BeepVolumes values and through a direct
 * getBeepVolumes call. BeepVolumes is an immutable pair of floats, one for media event beeps and
 * one for media background beeps, and it compares them with Float.compare.
 */
package app.prefs3;

import kotlinx.coroutines.flow.Flow;

public interface PrefsProvider {
    Flow<BeepVolumes> getPref();

    BeepVolumes getBeepVolumes();

    /**
     * Neither volume is range-checked; the constructor stores both as given.
     */
    final class BeepVolumes {
        private final float mediaEventBeepVolume;
        private final float mediaBackgroundBeepVolume;

        public BeepVolumes(float mediaEventBeepVolume, float mediaBackgroundBeepVolume) {
            this.mediaEventBeepVolume = mediaEventBeepVolume;
            this.mediaBackgroundBeepVolume = mediaBackgroundBeepVolume;
        }

        public final float getMediaBackgroundBeepVolume() {
            return mediaBackgroundBeepVolume;
        }

        public final float getMediaEventBeepVolume() {
            return mediaEventBeepVolume;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof BeepVolumes)) return false;

            BeepVolumes other = (BeepVolumes) o;
            // Float.compare treats NaN as equal to NaN and keeps 0.0f distinct from -0.0f, which
            // matches Float.hashCode.
            if (Float.compare(mediaEventBeepVolume, other.mediaEventBeepVolume) != 0) return false;
            if (Float.compare(mediaBackgroundBeepVolume, other.mediaBackgroundBeepVolume) != 0) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(mediaEventBeepVolume) * 31 + Float.hashCode(mediaBackgroundBeepVolume);
        }

        @Override
        public String toString() {
            // The string output labels the value Pref, not BeepVolumes.
            return "Pref(" +
                   "mediaEventBeepVolume=" + mediaEventBeepVolume + ", " +
                   "mediaBackgroundBeepVolume=" + mediaBackgroundBeepVolume + ")";
        }
    }
}
