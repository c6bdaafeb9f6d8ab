/*
 * Receives progress reports keyed by a string id. startProgress opens one with a max and an
 * operation count and returns a Deferred that later yields a RecalculateProgressResult, while
 * update, complete, reset and cancel take the same id plus a max. RecalculateProgressResult pairs
 * an old and a new progress float and compares both with Float.compare.
 */
package app.progress;

import kotlinx.coroutines.Deferred;

public interface ProgressSink {
    /**
     * Returns a Deferred rather than the result itself; callers await it to get the old and new
     * progress.
     */
    Deferred<RecalculateProgressResult> startProgress(String id, long max, long numOperations);

    void updateProgress(String id, long current, long max);

    void completeProgress(String id, long max);

    void resetProgress(String id, long max);

    void cancelProgress(String id, long max);

    final class RecalculateProgressResult {
        private final float oldProgress;
        private final float newProgress;

        public RecalculateProgressResult(float oldProgress, float newProgress) {
            this.oldProgress = oldProgress;
            this.newProgress = newProgress;
        }

        public final float getNewProgress() {
            return newProgress;
        }

        public final float getOldProgress() {
            return oldProgress;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof RecalculateProgressResult)) return false;

            RecalculateProgressResult other = (RecalculateProgressResult) o;
            // Both floats must match under Float.compare, so NaN values count as equal while 0.0f
            // and -0.0f do not.
            if (Float.compare(oldProgress, other.oldProgress) != 0) return false;
            if (Float.compare(newProgress, other.newProgress) != 0) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(oldProgress) * 31 + Float.hashCode(newProgress);
        }

        @Override
        public String toString() {
            return "RecalculateProgressResult(" +
                   "oldProgress=" + oldProgress + ", " +
                   "newProgress=" + newProgress + ")";
        }
    }
}
