/*
 * Declares a preferences source exposed as a Flow and a setter for whether the share dialog closes
 * after sharing; SharePreference is an immutable value holding that one flag, with equality,
 * hashing and text all based on it.
 */
package app.settings6;

import kotlinx.coroutines.flow.Flow;

public interface SettingsStore {
    Flow getPreferences();

    void setCloseDialogAfterShare(boolean enabled);

    public static final class SharePreference {
        private final boolean closeDialogAfterShare;

        public SharePreference(boolean closeDialogAfterShare) {
            this.closeDialogAfterShare = closeDialogAfterShare;
        }

        public final boolean getCloseDialogAfterShare() {
            return closeDialogAfterShare;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SharePreference)) {
                return false;
            }
            SharePreference other = (SharePreference) o;
            return closeDialogAfterShare == other.closeDialogAfterShare;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, so equal values hash the
            // same.
            return Boolean.hashCode(closeDialogAfterShare);
        }

        @Override
        public String toString() {
            return "Pref(closeDialogAfterShare=" + closeDialogAfterShare + ")";
        }
    }
}
