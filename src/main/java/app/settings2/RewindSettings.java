/*
 * Declares a source that emits a rewind preference as a Flow. Each value wraps one millisecond
 * duration with value equality, hashing and text output.
 */
package app.settings2;

import kotlinx.coroutines.flow.Flow;

public interface RewindSettings {
    Flow<RewindPref> getRewindFlow();

    final class RewindPref {
        private final long rewindBeforePlayMs;

        public RewindPref(long rewindBeforePlayMs) {
            this.rewindBeforePlayMs = rewindBeforePlayMs;
        }

        public final long getRewindBeforePlayMs() {
            return rewindBeforePlayMs;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof RewindPref)) return false;
            RewindPref o = (RewindPref) other;
            // Equal when the stored durations match exactly; no range is enforced, so zero or
            // negative values compare like any other.
            return rewindBeforePlayMs == o.rewindBeforePlayMs;
        }

        public int hashCode() {
            // Long.hashCode folds the high and low halves: 5000 hashes to 5000, and -1 hashes to
            // 0.
            return Long.hashCode(rewindBeforePlayMs);
        }

        public String toString() {
            long rew = rewindBeforePlayMs;
            return "Pref(rewBeforePlayMs=" + rew + ")";
        }
    }
}
