/*
 * Defines a dialog event type and its Dismiss singleton, exposed as an interface constant; Dismiss
 * compares equal to any Dismiss, which with its private constructor means only INSTANCE, and has a
 * fixed hash and name.
 */
package bookmark.resume;

public interface DialogEvent {
    // The singletons under their class names, for Kotlin callers that use them as values.
    Dismiss Dismiss = bookmark.resume.DialogEvent.Dismiss.INSTANCE;


    final class Dismiss implements DialogEvent {
        public static final DialogEvent.Dismiss INSTANCE = new DialogEvent.Dismiss();

        private Dismiss() {
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof DialogEvent.Dismiss)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            return -1044820937;
        }

        @Override
        public String toString() {
            return "Dismiss";
        }
    }
}
