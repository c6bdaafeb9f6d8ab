/*
 * Defines a Flow source of media button override settings and the immutable values it carries.
 * Each emission is a PrefMediaButtonOverride wrapping a ButtonOverride. That is either an
 * EnabledOverride, which maps next and previous, each while playing and while paused, to a
 * PlaybackControlAction, or the single DisabledOverride instance. Every value class here
 * implements equals and hashCode over its contents, so two emissions with the same settings
 * compare equal.
 */
package settings2;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface PlaybackControlsSettings {
    /**
     * Equality between successive values is by content, which is what operators such as
     * distinctUntilChanged rely on.
     */
    Flow<PrefMediaButtonOverride> observe( );

    /**
     * These are the actions a button can be mapped to. Declaration order fixes ordinal(), so
     * inserting a constant shifts the ordinals of all later ones.
     */
    enum PlaybackControlAction {
        REW_BIG,

        REW_SMALL,

        INTERVAL_START_END,

        INTERVAL_CANCEL,

        VOICE_RECORDING_START_END,

        VOICE_RECORDING_CANCEL;

        /**
         * A private list of all constants in declaration order, built once from values().
         */
        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    final class PrefMediaButtonOverride {
        private final ButtonOverride override;

        public PrefMediaButtonOverride(ButtonOverride override) {
            // Rejects a null override with an exception, so hashCode and toString can use the
            // field without a null check.
            Intrinsics.checkNotNullParameter(override, "override");
            this.override = override;
        }

        public ButtonOverride getOverride() {
            return override;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof PrefMediaButtonOverride)) {
                return false;
            }

            PrefMediaButtonOverride that = (PrefMediaButtonOverride) other;
            // Intrinsics.areEqual is a null-safe equals. Since override is never null, it comes
            // down to override.equals.
            if (!Intrinsics.areEqual(override, that.override)) {
                return false;
            }

            return true;
        }

        public int hashCode() {
            return override.hashCode();
        }

        public String toString() {
            return "Pref(override=" + override + ")";
        }
    }

    interface ButtonOverride {
        /**
         * Maps each of the four button and playback-state combinations to one action. All four are
         * required by the constructor and rejected when null.
         */
        final class EnabledOverride implements ButtonOverride {

            private final PlaybackControlAction nextWhilePlay;

            private final PlaybackControlAction nextWhilePause;

            private final PlaybackControlAction previousWhilePlay;

            private final PlaybackControlAction previousWhilePause;

            public EnabledOverride(
                    PlaybackControlAction nextWhilePlay,
                    PlaybackControlAction nextWhilePause,
                    PlaybackControlAction previousWhilePlay,
                    PlaybackControlAction previousWhilePause
            ) {
                Intrinsics.checkNotNullParameter(nextWhilePlay, "nextWhilePlay");
                Intrinsics.checkNotNullParameter(nextWhilePause, "nextWhilePause");
                Intrinsics.checkNotNullParameter(previousWhilePlay, "previousWhilePlay");
                Intrinsics.checkNotNullParameter(previousWhilePause, "previousWhilePause");
                this.nextWhilePlay = nextWhilePlay;
                this.nextWhilePause = nextWhilePause;
                this.previousWhilePlay = previousWhilePlay;
                this.previousWhilePause = previousWhilePause;
            }

            /**
             * Accessor names say Paused and Playing while the fields say Pause and Play.
             * nextWhilePaused returns nextWhilePause, and so on for the other three.
             */
            public PlaybackControlAction nextWhilePaused() {
                return nextWhilePause;
            }

            public PlaybackControlAction nextWhilePlaying() {
                return nextWhilePlay;
            }

            public PlaybackControlAction previousWhilePaused() {
                return previousWhilePause;
            }

            public PlaybackControlAction previousWhilePlaying() {
                return previousWhilePlay;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }

                if (!(other instanceof EnabledOverride)) {
                    return false;
                }

                EnabledOverride that = (EnabledOverride) other;
                // Enum constants are singletons, so != compares them exactly by identity.
                if (nextWhilePlay != that.nextWhilePlay) {
                    return false;
                }

                if (nextWhilePause != that.nextWhilePause) {
                    return false;
                }

                if (previousWhilePlay != that.previousWhilePlay) {
                    return false;
                }

                return previousWhilePause == that.previousWhilePause;
            }

            public int hashCode() {
                // A 31-based combination of the four fields in constructor order. Enum hashCode is
                // identity-based, so the result is not stable across process runs and shouldn't be
                // stored.
                return ((nextWhilePlay.hashCode() * 31 + nextWhilePause.hashCode()) * 31 + previousWhilePlay.hashCode()) * 31 + previousWhilePause.hashCode();
            }

            public String toString() {
                PlaybackControlAction nextWhilePlay = this.nextWhilePlay;
                PlaybackControlAction nextWhilePause = this.nextWhilePause;
                PlaybackControlAction previousWhilePlay = this.previousWhilePlay;
                PlaybackControlAction previousWhilePause = this.previousWhilePause;
                return "Enabled(nextWhilePlay=" + nextWhilePlay + ", nextWhilePause=" + nextWhilePause + ", previousWhilePlay=" + previousWhilePlay + ", previousWhilePause=" + previousWhilePause + ")";
            }
        }

        final class DisabledOverride implements ButtonOverride {
            /**
             * The sole instance, since the constructor is private. Test with INSTANCE or with
             * instanceof.
             */
            public static final DisabledOverride INSTANCE = new DisabledOverride();

            private DisabledOverride( ) {

            }

            /**
             * Any DisabledOverride equals any other, which matches the fixed hashCode below.
             */
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }

                if (!(other instanceof DisabledOverride)) {
                    return false;
                }

                return true;
            }

            public int hashCode() {
                return -1911778713;
            }

            public String toString() {
                return "Disabled";
            }
        }
    }
}
