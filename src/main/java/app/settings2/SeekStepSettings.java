/*
 * Declares a source that emits the seek step size as a Flow. Each value wraps one millisecond step
 * with value equality, hashing and text output.
 */
package app.settings2;

import kotlinx.coroutines.flow.Flow;

public interface SeekStepSettings {
    Flow<SeekStepPref> getSeekStepFlow();

    final class SeekStepPref {
        private final long seekStepSizeMs;

        public SeekStepPref(long seekStepSizeMs) {
            this.seekStepSizeMs = seekStepSizeMs;
        }

        public final long getSeekStepSizeMs() {
            return seekStepSizeMs;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof SeekStepPref)) return false;
            SeekStepPref o = (SeekStepPref) other;
            // Matches on the exact step value; the constructor accepts any long, including zero or
            // negative.
            return seekStepSizeMs == o.seekStepSizeMs;
        }

        public int hashCode() {
            // Folds the high half into the low half, so steps below 2^31, such as 10000, hash to
            // themselves.
            return Long.hashCode(seekStepSizeMs);
        }

        public String toString() {
            long step = seekStepSizeMs;
            return "Pref(seekStepSizeMs=" + step + ")";
        }
    }
}
