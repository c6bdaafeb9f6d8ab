/*
 * Declares a settings source that exposes player preferences as a Flow and takes updates for
 * rotation and chapter display. PlayerPrefs is the immutable value the flow emits, pairing one
 * value of each enum, with value equality so equal snapshots compare equal.
 */
package app.settings2;

import kotlinx.coroutines.flow.Flow;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;

public interface PlayerSettings {
    Flow<PlayerPrefs> getPreferences();
    void setRotationConfig(RotationConfig config);
    void setChaptersVisibility(ChaptersVisibility visibility);

    enum RotationConfig {
        FREE,
        PORTRAIT,
        LANDSCAPE;

        /**
         * Entries list built from values(), in declaration order.
         */
        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    enum ChaptersVisibility {
        HIDDEN,
        VISIBLE,
        ON_TIMELINE;

        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    /**
     * Both fields are checked non-null in the constructor, so equals and hashCode can call them
     * without null checks.
     */
    final class PlayerPrefs {
        private final RotationConfig rotationConfig;
        private final ChaptersVisibility chaptersVisibility;

        public PlayerPrefs(RotationConfig rotationConfig, ChaptersVisibility chaptersVisibility) {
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

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PlayerPrefs)) return false;
            PlayerPrefs o = (PlayerPrefs) other;
            // Enum equals is identity, so two prefs match only when both constants are the same.
            if (!rotationConfig.equals(o.rotationConfig)) return false;
            else if (!chaptersVisibility.equals(o.chaptersVisibility)) return false;
            return true;
        }

        public int hashCode() {
            // Equal pairs hash equally; enum hash codes are identity-based and may differ between
            // runs, so the number itself is not stable.
            return rotationConfig.hashCode() * 31 + chaptersVisibility.hashCode();
        }

        public String toString() {
            RotationConfig rotation = rotationConfig;
            ChaptersVisibility chapters = chaptersVisibility;
            // Prints the values by their constant names, for example Pref(rotationConfig=FREE,
            // chaptersVisibility=HIDDEN).
            return "Pref(rotationConfig=" + rotation + ", chaptersVisibility=" + chapters + ")";
        }
    }
}
