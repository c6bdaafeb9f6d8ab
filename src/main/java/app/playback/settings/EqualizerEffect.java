/*
 * Lists the two one-off effects the settings screen can emit: asking to enable the equalizer and
 * reporting that it is unavailable. Both are payload-free singletons with fixed hashes, and equals
 * matches any instance of the same class, so effects compare by type alone.
 */
package app.playback.settings;

/**
 * Sealed to these two classes, so code reacting to an effect can handle every case.
 */
public sealed interface EqualizerEffect permits EqualizerEffect.ShowEnableEqualizerDialog,
        EqualizerEffect.ShowEqualizerNotAvailable {

    public static final class ShowEnableEqualizerDialog implements EqualizerEffect {

        public static final ShowEnableEqualizerDialog INSTANCE = new ShowEnableEqualizerDialog();

        private ShowEnableEqualizerDialog() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ShowEnableEqualizerDialog)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -202682105;
        }

        @Override
        public String toString() {
            return "ShowEnableEqualizerDialog";
        }
    }

    public static final class ShowEqualizerNotAvailable implements EqualizerEffect {

        /**
         * Reached only through INSTANCE, since the constructor is private.
         */
        public static final ShowEqualizerNotAvailable INSTANCE = new ShowEqualizerNotAvailable();

        private ShowEqualizerNotAvailable() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ShowEqualizerNotAvailable)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 11925368;
        }

        @Override
        public String toString() {
            return "ShowEqualizerNotAvailable";
        }
    }
}
