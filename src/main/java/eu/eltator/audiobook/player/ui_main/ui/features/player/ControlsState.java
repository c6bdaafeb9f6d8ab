/*
 * Models the player controls as a closed set of states: Init before any settings are known, and
 * Ready carrying the screen-rotation setting and how chapters are shown. RotationConfig is either
 * Unlocked or one of the two LockedOrientation singletons, Landscape and Portrait, so one
 * instanceof check on LockedOrientation detects any lock before code reads which orientation it
 * is. Singletons compare equal by type and Ready compares both of its fields, so two states built
 * from the same values are equal.
 */
package eu.eltator.audiobook.player.ui_main.ui.features.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;

public interface ControlsState {

    /**
     * Stateless start value; every Init equals any other.
     */
    public static final class Init implements ControlsState {
        public static final Init INSTANCE = new Init();

        private Init() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Init)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -101389286;
        }

        public String toString() {
            return "Init";
        }
    }

    public static final class Ready implements ControlsState {
        private final RotationConfig rotationConfig;
        private final ChaptersVisibility chaptersVisibility;

        /**
         * Both fields are required non-null, which lets hashCode call them without null checks.
         */
        public Ready(RotationConfig rotationConfig,
                     ChaptersVisibility chaptersVisibility) {
            Intrinsics.checkNotNullParameter(rotationConfig, "rotationConfig");
            Intrinsics.checkNotNullParameter(chaptersVisibility, "chaptersVisibility");
            this.rotationConfig = rotationConfig;
            this.chaptersVisibility = chaptersVisibility;
        }

        public final ChaptersVisibility getChaptersVisibility() {
            return chaptersVisibility;
        }

        public final RotationConfig getRotationConfig() {
            return rotationConfig;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Ready)) return false;
            Ready that = (Ready) other;
            // rotationConfig is compared with equals; chaptersVisibility is an enum, so an
            // identity check is enough.
            if (!Intrinsics.areEqual(rotationConfig, that.rotationConfig)) return false;
            if (chaptersVisibility != that.chaptersVisibility) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same two fields that equals compares, so equal states hash alike; for
            // example two Ready(Unlocked, VISIBLE) values share one hash.
            int result = rotationConfig.hashCode();
            result = result * 31 + chaptersVisibility.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "Ready(rotationConfig=" + rotationConfig + ", chaptersVisibility=" + chaptersVisibility + ")";
        }
    }

    public interface RotationConfig {

        /**
         * No orientation lock; one stateless shared instance.
         */
        final class Unlocked implements RotationConfig {
            public static final Unlocked INSTANCE = new Unlocked();

            private Unlocked() {}

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof Unlocked)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                return -1670972025;
            }

            @Override
            public String toString() {
                return "Unlocked";
            }
        }

        /**
         * Groups the two fixed orientations so a lock can be detected without naming each one.
         */
        interface LockedOrientation extends RotationConfig {

            final class Landscape implements LockedOrientation {
                public static final Landscape INSTANCE = new Landscape();

                private Landscape() {}

                @Override
                public boolean equals(Object other) {
                    if (this == other) return true;
                    if (!(other instanceof Landscape)) return false;
                    return true;
                }

                @Override
                public int hashCode() {
                    return -865418405;
                }

                @Override
                public String toString() {
                    return "Landscape";
                }
            }

            final class Portrait implements LockedOrientation {
                public static final Portrait INSTANCE = new Portrait();

                private Portrait() {}

                @Override
                public boolean equals(Object other) {
                    if (this == other) return true;
                    if (!(other instanceof Portrait)) return false;
                    return true;
                }

                @Override
                public int hashCode() {
                    return -1977198853;
                }

                @Override
                public String toString() {
                    return "Portrait";
                }
            }
        }
    }

    public enum ChaptersVisibility {
        HIDDEN,
        VISIBLE,
        ON_TIMELINE;

        /**
         * Lists the constants in declaration order, HIDDEN, VISIBLE, ON_TIMELINE, built once from
         * values().
         */
        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }
}
