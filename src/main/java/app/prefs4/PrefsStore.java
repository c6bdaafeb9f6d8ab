/*
 * Contract for stored preferences. Three setters write the version, the available-states count and
 * the unlimited flag, and preferencesFlow emits Pref snapshots. Pref holds only the unlimited flag
 * and the states count, so a version change alone is not visible in it. Pref is an immutable value
 * whose equality covers both fields.
 */
package app.prefs4;

import kotlinx.coroutines.flow.Flow;

public interface PrefsStore {
    // Flow of the current preferences.
    Flow<Pref> preferencesFlow();

    void setVersion(int version);

    void setAvailableStates(int availableStates);

    void setUnlimitedVersion(boolean unlimitedVersion);

    // Current preferences
    public final class Pref {
        private final boolean unlimitedVersion;
        private final int availableStates;

        public Pref(boolean unlimitedVersion, int availableStates) {
            this.unlimitedVersion = unlimitedVersion;
            this.availableStates = availableStates;
        }

        public final int getAvailableStates() {
            return availableStates;
        }

        public final boolean getUnlimitedVersion() {
            return unlimitedVersion;
        }

        @Override
        public boolean equals(Object obj) {
            // Identity check
            if (this == obj)
                return true;

            // Type check and cast
            if (!(obj instanceof Pref))
                return false;

            Pref other ;
            other = (Pref) obj;

            // Field comparison
            if (unlimitedVersion != other.unlimitedVersion)
                return false;
            return availableStates == other.availableStates;
        }

        @Override
        public int hashCode() {
            int h = 0;

            // For (true, 3), Boolean.hashCode gives 1231, so h = 1231 after this line, and the
            // next line gives 1231 * 31 + 3 = 38164.
            h = h * 31 + Boolean.hashCode(unlimitedVersion);
            h = h * 31 + Integer.hashCode(availableStates);

            return h;
        }

        @Override
        public String toString() {
            return "Pref(unlimitedVersion=" + unlimitedVersion + ", availableStates=" + availableStates + ")";
        }
    }
}
