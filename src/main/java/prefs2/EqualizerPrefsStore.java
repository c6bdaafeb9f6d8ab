/*
 * Exposes equalizer preferences as a kotlinx Flow of EqualizerPrefs snapshots and lets callers
 * switch the equalizer on or off. EqualizerPrefs pairs a supported flag with an enabled flag. Only
 * the enabled flag has a getter, but both flags take part in equality, hashing and the printed
 * form.
 */
package prefs2;

import kotlinx.coroutines.flow.Flow;

public interface EqualizerPrefsStore {
    Flow<EqualizerPrefs> getPrefs();

    void setEqualizerEnabled(boolean enabled);


    public static final class EqualizerPrefs {
        private final boolean equalizerSupported;
        private final boolean equalizerEnabled;

        public EqualizerPrefs(boolean isEqualizerSupported, boolean isEqualizerEnabled) {
            this.equalizerSupported = isEqualizerSupported;
            this.equalizerEnabled = isEqualizerEnabled;
        }


        public final boolean getEqualizerEnabled() {
            return equalizerEnabled;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof EqualizerPrefs)) return false;
            EqualizerPrefs that = (EqualizerPrefs) other;
            if (equalizerSupported != that.equalizerSupported) return false;
            return equalizerEnabled == that.equalizerEnabled;
        }

        public int hashCode() {
            int result = Boolean.hashCode(equalizerSupported);
            result = 31 * result + Boolean.hashCode(equalizerEnabled);
            return result;
        }

        public String toString() {
            // The printed label is Pref rather than EqualizerPrefs, so string output shows that
            // name.
            return "Pref(isEqualizerSupported=" + equalizerSupported + ", isEqualizerEnabled=" + equalizerEnabled + ")";
        }
    }
}
