/*
 * Defines the player screen's events as values: singleton events for back, play, pause, the
 * forward and rewind steps and confirming or cancelling a subsection, plus OnNewSeekToSet, which
 * carries a position in milliseconds. The interface constants expose the singletons under their
 * class names, and two extra constants, OnSetEndClicked and OnPreviousClicked, hold the same
 * objects as OnConfirmSubsectionClicked and OnCancelSubsectionClicked. Each singleton has a
 * private constructor, type-based equals, a fixed hash and its class name as text, while
 * OnNewSeekToSet compares and hashes by its position.
 */
package bookmark.resume;

public interface PlayerEvent {
    // The singletons under their class names, for Kotlin callers that use them as values.
    OnBackButtonPressed OnBackButtonPressed = bookmark.resume.PlayerEvent.OnBackButtonPressed.INSTANCE;
    OnCancelSubsectionClicked OnCancelSubsectionClicked = bookmark.resume.PlayerEvent.OnCancelSubsectionClicked.INSTANCE;
    OnConfirmSubsectionClicked OnConfirmSubsectionClicked = bookmark.resume.PlayerEvent.OnConfirmSubsectionClicked.INSTANCE;
    OnFfBigStepClicked OnFfBigStepClicked = bookmark.resume.PlayerEvent.OnFfBigStepClicked.INSTANCE;
    OnFfShortStepClicked OnFfShortStepClicked = bookmark.resume.PlayerEvent.OnFfShortStepClicked.INSTANCE;
    OnPauseClicked OnPauseClicked = bookmark.resume.PlayerEvent.OnPauseClicked.INSTANCE;
    OnPlayClicked OnPlayClicked = bookmark.resume.PlayerEvent.OnPlayClicked.INSTANCE;
    OnRewLongStepClicked OnRewLongStepClicked = bookmark.resume.PlayerEvent.OnRewLongStepClicked.INSTANCE;
    OnRewShortStepClicked OnRewShortStepClicked = bookmark.resume.PlayerEvent.OnRewShortStepClicked.INSTANCE;
    /**
     * Same object as OnConfirmSubsectionClicked, so equals, identity and instanceof checks cannot
     * tell the two names apart.
     */
    OnConfirmSubsectionClicked OnSetEndClicked = bookmark.resume.PlayerEvent.OnConfirmSubsectionClicked.INSTANCE;
    /**
     * Likewise the same object as OnCancelSubsectionClicked.
     */
    OnCancelSubsectionClicked OnPreviousClicked = bookmark.resume.PlayerEvent.OnCancelSubsectionClicked.INSTANCE;


    /**
     * Singleton: with the constructor private, INSTANCE is the only object, so the type check in
     * equals below amounts to identity.
     */
    final class OnBackButtonPressed implements PlayerEvent {
        public static final PlayerEvent.OnBackButtonPressed INSTANCE = new PlayerEvent.OnBackButtonPressed();

        private OnBackButtonPressed() {
        }

        /**
         * Checks type only, as there are no fields to compare.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof PlayerEvent.OnBackButtonPressed)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Fixed value; any constant keeps hashCode consistent with equals, since only one
            // instance exists.
            return 842169584;
        }

        @Override
        public String toString() {
            return "OnBackButtonPressed";
        }
    }

    /**
     * Cancel event, also reached through the OnPreviousClicked constant.
     */
    final class OnCancelSubsectionClicked implements PlayerEvent {
        public static final PlayerEvent.OnCancelSubsectionClicked INSTANCE = new PlayerEvent.OnCancelSubsectionClicked();

        private OnCancelSubsectionClicked() {
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof PlayerEvent.OnCancelSubsectionClicked)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            return 289763631;
        }

        @Override
        public String toString() {
            return "OnCancelSubsectionClicked";
        }
    }

    /**
     * Confirm event, also reached through the OnSetEndClicked constant.
     */
    final class OnConfirmSubsectionClicked implements PlayerEvent {
        public static final PlayerEvent.OnConfirmSubsectionClicked INSTANCE = new PlayerEvent.OnConfirmSubsectionClicked();

        private OnConfirmSubsectionClicked() {
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof PlayerEvent.OnConfirmSubsectionClicked)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            return -1223711493;
        }

        @Override
        public String toString() {
            return "OnConfirmSubsectionClicked";
        }
    }

    /**
     * Forward steps come as a big and a short variant in separate singletons, so they differ by
     * type rather than by a field.
     */
    final class OnFfBigStepClicked implements PlayerEvent {
        public static final PlayerEvent.OnFfBigStepClicked INSTANCE = new PlayerEvent.OnFfBigStepClicked();

        private OnFfBigStepClicked() {
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof PlayerEvent.OnFfBigStepClicked)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            return 1178663060;
        }

        @Override
        public String toString() {
            return "OnFfBigStepClicked";
        }
    }

    /**
     * Short forward step, kept apart from the big step by its type.
     */
    final class OnFfShortStepClicked implements PlayerEvent {
        public static final PlayerEvent.OnFfShortStepClicked INSTANCE = new PlayerEvent.OnFfShortStepClicked();

        private OnFfShortStepClicked() {
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof PlayerEvent.OnFfShortStepClicked)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            return 709103960;
        }

        @Override
        public String toString() {
            return "OnFfShortStepClicked";
        }
    }

    /**
     * Event with data: unlike the singletons it is created per use, and two instances with the
     * same positionMs are equal, e.g. new OnNewSeekToSet(1500) equals another new
     * OnNewSeekToSet(1500).
     */
    final class OnNewSeekToSet implements PlayerEvent {
        private final long positionMs;

        /**
         * positionMs is stored as given, with no check, so negative or out-of-range positions pass
         * through.
         */
        public OnNewSeekToSet(long positionMs) {
            this.positionMs = positionMs;
        }

        public final long getPositionMs() {
            return this.positionMs;
        }

        /**
         * Identity gives true; otherwise the other object must be an OnNewSeekToSet with the same
         * positionMs.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof OnNewSeekToSet)) {
                    return false;
                } else {
                    OnNewSeekToSet event = (OnNewSeekToSet) other;
                    if (this.positionMs != event.positionMs) {
                        return false;
                    }
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Long.hashCode folds the high and low 32 bits with XOR: 1500 hashes to 1500, and -1
            // hashes to 0 because its two halves cancel.
            return Long.hashCode(this.positionMs);
        }

        @Override
        public String toString() {
            long position = this.positionMs;
            // Prints the position in raw milliseconds, e.g. OnNewSeekToSet(positionMs=1500).
            return "OnNewSeekToSet(positionMs=" + position + ")";
        }
    }

    /**
     * Pause and play are distinct singletons rather than one toggle event carrying a flag.
     */
    final class OnPauseClicked implements PlayerEvent {
        public static final PlayerEvent.OnPauseClicked INSTANCE = new PlayerEvent.OnPauseClicked();

        private OnPauseClicked() {
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof PlayerEvent.OnPauseClicked)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            return -279169302;
        }

        @Override
        public String toString() {
            return "OnPauseClicked";
        }
    }

    /**
     * Play event; like the other singletons its toString returns just the class name.
     */
    final class OnPlayClicked implements PlayerEvent {
        public static final PlayerEvent.OnPlayClicked INSTANCE = new PlayerEvent.OnPlayClicked();

        private OnPlayClicked() {
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof PlayerEvent.OnPlayClicked)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            return 1022102938;
        }

        @Override
        public String toString() {
            return "OnPlayClicked";
        }
    }

    /**
     * Rewind steps mirror the forward ones as a long and a short singleton.
     */
    final class OnRewLongStepClicked implements PlayerEvent {
        public static final PlayerEvent.OnRewLongStepClicked INSTANCE = new PlayerEvent.OnRewLongStepClicked();

        private OnRewLongStepClicked() {
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof PlayerEvent.OnRewLongStepClicked)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            return -689774284;
        }

        @Override
        public String toString() {
            return "OnRewLongStepClicked";
        }
    }

    final class OnRewShortStepClicked implements PlayerEvent {
        public static final PlayerEvent.OnRewShortStepClicked INSTANCE = new PlayerEvent.OnRewShortStepClicked();

        private OnRewShortStepClicked() {
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof PlayerEvent.OnRewShortStepClicked)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Each singleton has its own fixed hash, and the values differ across all these
            // events.
            return 1776456362;
        }

        @Override
        public String toString() {
            return "OnRewShortStepClicked";
        }
    }
}
