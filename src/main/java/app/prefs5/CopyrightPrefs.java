package app.prefs5;

import kotlinx.coroutines.flow.Flow;

public interface CopyrightPrefs {
    Flow<Pref> prefsFlow();

    void setCopyrightAcknowledged(boolean acknowledged);

    public static final class Pref {
        private final boolean isCopyRightWarningAcknowledged;

        public Pref(boolean isCopyRightWarningAcknowledged) {
            this.isCopyRightWarningAcknowledged = isCopyRightWarningAcknowledged;
        }

        public final boolean isAcknowledged() {
            return this.isCopyRightWarningAcknowledged;
        }

        /**
         * Two Pref objects are equal exactly when their flags match, so only two distinct values
         * exist.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof Pref)) {
                return false;
            } else {
                Pref other = (Pref)o;
                return this.isCopyRightWarningAcknowledged == other.isCopyRightWarningAcknowledged;
            }
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(this.isCopyRightWarningAcknowledged);
        }

        @Override
        public String toString() {
            return "Pref(isCopyRightWarningAcknowledged=" + this.isCopyRightWarningAcknowledged + ")";
        }
    }
}
