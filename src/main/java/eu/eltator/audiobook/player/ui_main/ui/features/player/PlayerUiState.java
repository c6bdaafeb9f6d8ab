/*
 * Describes what the player screen shows as one of three states: Loading, NoMedia, or HasMedia
 * bundling the current metadata, playback, chapter and sleep-timer states. Loading and NoMedia are
 * stateless singletons that equal any instance of their own class, while HasMedia compares all
 * four parts, so two HasMedia built from equal parts compare equal.
 */
package eu.eltator.audiobook.player.ui_main.ui.features.player;

import kotlin.jvm.internal.Intrinsics;

import metadata.MetadataState;

public interface PlayerUiState {

    /**
     * One shared instance; every Loading equals any other.
     */
    final class Loading implements PlayerUiState {
        public static final Loading INSTANCE = new Loading();

        private Loading() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Loading)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 1209321361;
        }

        @Override
        public String toString() {
            return "Loading";
        }
    }

    /**
     * One shared instance with type-based equality.
     */
    final class NoMedia implements PlayerUiState {
        public static final NoMedia INSTANCE = new NoMedia();

        private NoMedia() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof NoMedia)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1329084168;
        }

        @Override
        public String toString() {
            return "NoMedia";
        }
    }

    final class HasMedia implements PlayerUiState {

        /**
         * All four parts are required non-null, which lets hashCode call their hashCode directly.
         */
        public HasMedia(MetadataState metadataState,
                        PlaybackState playbackState,
                        ChaptersState chapterState,
                        SleepTimerState sleepTimerState) {
            Intrinsics.checkNotNullParameter(metadataState, "metadataState");
            Intrinsics.checkNotNullParameter(playbackState, "playbackState");
            Intrinsics.checkNotNullParameter(chapterState, "chapterState");
            Intrinsics.checkNotNullParameter(sleepTimerState, "sleepTimerState");
            this.metadataState = metadataState;
            this.playbackState = playbackState;
            this.chapterState = chapterState;
            this.sleepTimerState = sleepTimerState;
        }

        public final ChaptersState getChapterState() {
            return this.chapterState;
        }

        public final MetadataState getMetadataState() {
            return this.metadataState;
        }

        public final PlaybackState getPlaybackState() {
            return this.playbackState;
        }

        public final SleepTimerState getSleepTimerState() {
            return this.sleepTimerState;
        }

        /**
         * Each part is compared with equals, so a HasMedia differing only in, say, the position
         * inside its PlaybackState is not equal.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof HasMedia)) return false;
            HasMedia that = (HasMedia) other;
            if (!Intrinsics.areEqual(this.metadataState, that.metadataState)) return false;
            if (!Intrinsics.areEqual(this.playbackState, that.playbackState)) return false;
            if (!Intrinsics.areEqual(this.chapterState, that.chapterState)) return false;
            if (!Intrinsics.areEqual(this.sleepTimerState, that.sleepTimerState)) return false;
            return true;
        }

        public int hashCode() {
            // Folds the four parts with the factor 31 in the order equals checks them, keeping the
            // hashes of equal values equal.
            int result = this.metadataState.hashCode();
            result = result * 31 + this.playbackState.hashCode();
            result = result * 31 + this.chapterState.hashCode();
            result = result * 31 + this.sleepTimerState.hashCode();
            return result;
        }

        public String toString() {
            return "HasMedia(metadataState=" + this.metadataState + ", playbackState=" + this.playbackState + ", chapterState=" + this.chapterState + ", sleepTimerState=" + this.sleepTimerState + ")";
        }

        /**
         * Set once in the constructor and never reassigned.
         */
        private final MetadataState metadataState;
        private final PlaybackState playbackState;
        private final ChaptersState chapterState;
        private final SleepTimerState sleepTimerState;
    }
}
