/*
 * Defines the dialog events as a closed set of types; its one event, Dismiss, is a stateless
 * singleton, so every Dismiss equals every other and hashes to one fixed constant.
 */
package app.chapterlist;

public interface DialogEvent {
    // The singletons under their class names, for Kotlin callers that use them as values.
    Dismiss Dismiss = app.chapterlist.DialogEvent.Dismiss.INSTANCE;


    public final class Dismiss implements DialogEvent {
        public static final Dismiss INSTANCE = new Dismiss();

        /**
         * Private so that INSTANCE stays the only object, although equals still tests by type
         * rather than by identity.
         */
        private Dismiss() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Dismiss)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return 1747791834;
        }

        @Override
        public String toString() {
            return  "Dismiss";
        }
    }
}
