/*
 * Offers playback step settings both as a one-off read through getStepSettings and as a Flow
 * through observe, each delivering PlaybackStepPrefs. That class is an immutable holder of four
 * long durations and one boolean, with content-based equals, hashCode and toString.
 */
package settings2;

import kotlinx.coroutines.flow.Flow;

public interface PlaybackStepSettings {
    PlaybackStepPrefs getStepSettings( );

    Flow<PlaybackStepPrefs> observe( );

    final class PlaybackStepPrefs {
        private final long smallStepMs;

        private final long bigStepMs;

        private final long rewindBeforePlayMs;

        private final long minPlaybackGapSizeMs;

        private final boolean overrideMediaNavigationButtons;

        /**
         * Stores the values as given with no range or sign check, so zero or negative durations
         * pass through.
         */
        public PlaybackStepPrefs(
                long smallStepMs,
                long bigStepMs,
                long rewindBeforePlayMs,
                long minPlaybackGapSizeMs,
                boolean overrideMediaNavigationButtons
        ) {
            this.smallStepMs = smallStepMs;
            this.bigStepMs = bigStepMs;
            this.rewindBeforePlayMs = rewindBeforePlayMs;
            this.minPlaybackGapSizeMs = minPlaybackGapSizeMs;
            this.overrideMediaNavigationButtons = overrideMediaNavigationButtons;
        }

        public long getBigStepMs() {
            return bigStepMs;
        }

        public long getMinPlaybackGapSizeMs() {
            return minPlaybackGapSizeMs;
        }

        public boolean getOverrideMediaNavigationButtons() {
            return overrideMediaNavigationButtons;
        }

        public long getRewindBeforePlayMs() {
            return rewindBeforePlayMs;
        }

        public long getSmallStepMs() {
            return smallStepMs;
        }

        /**
         * Lists the fields in constructor order under the prefix Pref rather than the class name.
         */
        public String toString() {
            long smallStepMs = this.smallStepMs;
            long bigStepMs = this.bigStepMs;
            long rewindBeforePlayMs = this.rewindBeforePlayMs;
            long minPlaybackGapSizeMs = this.minPlaybackGapSizeMs;
            boolean overrideMediaNavigationButtons = this.overrideMediaNavigationButtons;
            return "Pref(smallStepMs=" + smallStepMs + ", bigStepMs=" + bigStepMs + ", rewindBeforePlayMs=" + rewindBeforePlayMs + ", minPlaybackGapSizeMs=" + minPlaybackGapSizeMs + ", overrideMediaNavigationButtons=" + overrideMediaNavigationButtons + ")";
        }

        /**
         * Folds the fields in constructor order with multiplier 31, in int arithmetic that wraps
         * on overflow. Long.hashCode(v) is v ^ (v >>> 32) cut to int, which equals v for small
         * non-negative v. Example with 5000, 30000, 0, 0, false: 5000, then 185000, 5735000,
         * 177785000. Next, 177785000*31 = 5511335000 wraps to 1216367704, and adding
         * Boolean.hashCode(false), which is 1237, gives 1216368941.
         */
        public int hashCode() {
            int result = Long.hashCode(smallStepMs);
            result = (result * 31) + Long.hashCode(bigStepMs);
            result = (result * 31) + Long.hashCode(rewindBeforePlayMs);
            result = (result * 31) + Long.hashCode(minPlaybackGapSizeMs);
            return (result * 31) + Boolean.hashCode(overrideMediaNavigationButtons);
        }

        /**
         * Compares all five fields with primitive ==, consistent with hashCode, and returns false
         * at the first mismatch.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof PlaybackStepPrefs)) {
                return false;
            }

            PlaybackStepPrefs that = (PlaybackStepPrefs) other;
            if (smallStepMs != that.smallStepMs) {
                return false;
            }

            if (bigStepMs != that.bigStepMs) {
                return false;
            }

            if (rewindBeforePlayMs != that.rewindBeforePlayMs) {
                return false;
            }

            if (minPlaybackGapSizeMs != that.minPlaybackGapSizeMs) {
                return false;
            }

            return overrideMediaNavigationButtons == that.overrideMediaNavigationButtons;
        }
    }
}
