/*
 * Models the state of a playback position adjustment as immutable values: either the Initializing
 * singleton or an AdjustPlaybackPosition, which bundles a duration, a function that supplies the
 * player position and an AdjustPositionState. That state is AdjustStartPosition or
 * AdjustEndPosition, each holding the playing flag, the playback position, the original start and
 * end positions and one candidate. All classes define equals, hashCode and toString over every
 * field, so two states built from the same values compare equal. No field has a setter, so
 * changing a state means building a new object.
 */
package bookmark.resume;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public interface PlaybackPositionAdjustment {
    // The singletons under their class names, for Kotlin callers that use them as values.
    Initializing Initializing = bookmark.resume.PlaybackPositionAdjustment.Initializing.INSTANCE;


    /**
     * Shared view of both edit variants: callers can read the playing flag and playback position
     * without knowing whether the start or the end is being edited, and must cast to reach the
     * original positions and the candidate.
     */
    interface AdjustPositionState {

        /**
         * Variant for editing the end: originalPosition is a primitive and so always present,
         * while playbackPosition, originalEndPosition and newEndPositionCandidate may each be
         * null.
         */
        final class AdjustEndPosition implements AdjustPositionState {
            private final boolean isPlaying;
            private final Long playbackPosition;
            private final long originalPosition;
            private final Long originalEndPosition;
            private final Long newEndPositionCandidate;

            public AdjustEndPosition(boolean isPlaying, Long playbackPosition, long originalPosition, Long originalEndPosition, Long newEndPositionCandidate) {
                this.isPlaying = isPlaying;
                this.playbackPosition = playbackPosition;
                this.originalPosition = originalPosition;
                this.originalEndPosition = originalEndPosition;
                this.newEndPositionCandidate = newEndPositionCandidate;
            }

            @Override
            public boolean isPlaying() {
                return this.isPlaying;
            }

            @Override
            public Long getPlaybackPosition() {
                return this.playbackPosition;
            }

            public final Long getNewEndPositionCandidate() {
                return this.newEndPositionCandidate;
            }

            public final Long getOriginalEndPosition() {
                return this.originalEndPosition;
            }

            public final long getOriginalPosition() {
                return this.originalPosition;
            }

            /**
             * Identity short-cuts to true; otherwise the other object must be an AdjustEndPosition
             * and match each field in declaration order, with Intrinsics.areEqual treating two
             * null Longs as equal and a null and a non-null as unequal.
             */
            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (!(other instanceof AdjustEndPosition)) {
                        return false;
                    }

                    AdjustEndPosition state = (AdjustEndPosition) other;
                    if (this.isPlaying != state.isPlaying) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.playbackPosition, state.playbackPosition)) {
                        return false;
                    }

                    if (this.originalPosition != state.originalPosition) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.originalEndPosition, state.originalEndPosition)) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.newEndPositionCandidate, state.newEndPositionCandidate)) {
                        return false;
                    }
                }

                return true;
            }

            @Override
            public int hashCode() {
                // Follows the 31-multiplier scheme with null Longs hashing to 0. Example:
                // isPlaying false (hash 1237), originalPosition 0 and every Long null give
                // ((1237*31+0)*31+0)*31 = 36851467, then the return gives 36851467*31+0 =
                // 1142395477.
                int result = Boolean.hashCode(this.isPlaying);
                Long value = this.playbackPosition;
                // Stays 0 when newEndPositionCandidate is null.
                int lastHash = 0;
                int valueHash = value == null ? 0 : value.hashCode();
                // The trailing *31 already shifts result ahead of the originalEndPosition hash, so
                // the return line adds valueHash without multiplying again; reordering these steps
                // would change the hash values produced.
                result = ((result * 31 + valueHash) * 31 + Long.hashCode(this.originalPosition)) * 31;
                value = this.originalEndPosition;
                valueHash = value == null ? 0 : value.hashCode();
                value = this.newEndPositionCandidate;
                if (value != null) {
                    lastHash = value.hashCode();
                }

                return (result + valueHash) * 31 + lastHash;
            }

            @Override
            public String toString() {
                boolean playing = this.isPlaying;
                Long position = this.playbackPosition;
                long original = this.originalPosition;
                Long originalEnd = this.originalEndPosition;
                Long candidate = this.newEndPositionCandidate;
                // Prints every field, with null Longs shown as null.
                return "AdjustEndPosition(isPlaying=" + playing + ", playbackPosition=" + position + ", originalPosition=" + original + ", originalEndPosition=" + originalEnd + ", newEndPositionCandidate=" + candidate + ")";
            }
        }

        /**
         * Variant for editing the start, with the same fields as AdjustEndPosition except that the
         * candidate is newPositionCandidate; since equals checks its own class, an
         * AdjustStartPosition never equals an AdjustEndPosition even when all values match.
         */
        final class AdjustStartPosition implements AdjustPositionState {
            private final boolean isPlaying;
            private final Long playbackPosition;
            private final long originalPosition;
            private final Long originalEndPosition;
            private final Long newPositionCandidate;

            public AdjustStartPosition(boolean isPlaying, Long playbackPosition, long originalPosition, Long originalEndPosition, Long newPositionCandidate) {
                this.isPlaying = isPlaying;
                this.playbackPosition = playbackPosition;
                this.originalPosition = originalPosition;
                this.originalEndPosition = originalEndPosition;
                this.newPositionCandidate = newPositionCandidate;
            }

            @Override
            public boolean isPlaying() {
                return this.isPlaying;
            }

            @Override
            public Long getPlaybackPosition() {
                return this.playbackPosition;
            }

            public final Long getNewPositionCandidate() {
                return this.newPositionCandidate;
            }

            public final Long getOriginalEndPosition() {
                return this.originalEndPosition;
            }

            public final long getOriginalPosition() {
                return this.originalPosition;
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (!(other instanceof AdjustStartPosition)) {
                        return false;
                    }

                    AdjustStartPosition state = (AdjustStartPosition) other;
                    if (this.isPlaying != state.isPlaying) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.playbackPosition, state.playbackPosition)) {
                        return false;
                    }

                    if (this.originalPosition != state.originalPosition) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.originalEndPosition, state.originalEndPosition)) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.newPositionCandidate, state.newPositionCandidate)) {
                        return false;
                    }
                }

                return true;
            }

            @Override
            public int hashCode() {
                int result = Boolean.hashCode(this.isPlaying);
                Long value = this.playbackPosition;
                int lastHash = 0;
                int valueHash = value == null ? 0 : value.hashCode();
                // Same hashing as AdjustEndPosition, so a start and an end variant with identical
                // values share a hash code while still comparing unequal.
                result = ((result * 31 + valueHash) * 31 + Long.hashCode(this.originalPosition)) * 31;
                value = this.originalEndPosition;
                valueHash = value == null ? 0 : value.hashCode();
                value = this.newPositionCandidate;
                if (value != null) {
                    lastHash = value.hashCode();
                }

                return (result + valueHash) * 31 + lastHash;
            }

            @Override
            public String toString() {
                boolean playing = this.isPlaying;
                Long position = this.playbackPosition;
                long original = this.originalPosition;
                Long originalEnd = this.originalEndPosition;
                Long candidate = this.newPositionCandidate;
                return "AdjustStartPosition(isPlaying=" + playing + ", playbackPosition=" + position + ", originalPosition=" + original + ", originalEndPosition=" + originalEnd + ", newPositionCandidate=" + candidate + ")";
            }
        }

        boolean isPlaying();

        Long getPlaybackPosition();
    }

    /**
     * Active adjustment: abDuration is a plain long, while the provider and the state are required
     * at construction, so the other methods can use them without null checks.
     */
    final class AdjustPlaybackPosition implements PlaybackPositionAdjustment {
        private final long abDuration;
        private final Function0 playerPositionProvider;
        private final PlaybackPositionAdjustment.AdjustPositionState adjustPositionState;

        /**
         * Each checkNotNullParameter throws at once on a null provider or state, naming the
         * parameter; abDuration is not range-checked, so zero or negative values are stored as
         * given.
         */
        public AdjustPlaybackPosition(long abDuration, Function0 getPlayerPositionOnMainThread, PlaybackPositionAdjustment.AdjustPositionState adjustPositionState) {
            Intrinsics.checkNotNullParameter(getPlayerPositionOnMainThread, "getPlayerPositionOnMainThread");
            Intrinsics.checkNotNullParameter(adjustPositionState, "adjustPositionState");
            this.abDuration = abDuration;
            this.playerPositionProvider = getPlayerPositionOnMainThread;
            this.adjustPositionState = adjustPositionState;
        }

        public final long getAbDuration() {
            return this.abDuration;
        }

        public final PlaybackPositionAdjustment.AdjustPositionState getAdjustPositionState() {
            return this.adjustPositionState;
        }

        public final Function0<Long> getPlayerPositionProvider() {
            return this.playerPositionProvider;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof AdjustPlaybackPosition)) {
                    return false;
                }

                AdjustPlaybackPosition adjustment = (AdjustPlaybackPosition) other;
                if (this.abDuration != adjustment.abDuration) {
                    return false;
                }

                // Functions are compared with their own equals, so two adjustments built with
                // different provider objects are unequal unless that equals says otherwise.
                if (!Intrinsics.areEqual(this.playerPositionProvider, adjustment.playerPositionProvider)) {
                    return false;
                }

                // The nested state is compared with its own equals, so a change in any of its
                // fields makes the two adjustments unequal.
                if (!Intrinsics.areEqual(this.adjustPositionState, adjustment.adjustPositionState)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            // No null branches here, since the constructor has rejected a null provider and state.
            return ((Long.hashCode(this.abDuration) * 31 + this.playerPositionProvider.hashCode()) * 31) + this.adjustPositionState.hashCode();
        }

        @Override
        public String toString() {
            long duration = this.abDuration;
            Function0 positionProvider = this.playerPositionProvider;
            PlaybackPositionAdjustment.AdjustPositionState state = this.adjustPositionState;
            // The provider is labelled by the constructor parameter name
            // getPlayerPositionOnMainThread and printed with its own toString.
            return "AdjustPlaybackPosition(abDuration=" + duration + ", getPlayerPositionOnMainThread=" + positionProvider + ", adjustPositionState=" + state + ")";
        }
    }

    /**
     * Placeholder before an adjustment exists: the private constructor leaves INSTANCE as the only
     * object, so equals by type agrees with identity and the fixed hash and name cover every use.
     */
    final class Initializing implements PlaybackPositionAdjustment {
        public static final PlaybackPositionAdjustment.Initializing INSTANCE = new PlaybackPositionAdjustment.Initializing();

        private Initializing() {
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof PlaybackPositionAdjustment.Initializing)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            return 89457744;
        }

        @Override
        public String toString() {
            return "Initializing";
        }
    }
}
