/*
 * Outcome is a marker interface that carries a small Status hierarchy and shared constants for its
 * no-data states.
 */
package app.outcome;

public interface Outcome {
    // --- predefined instances ---
    public static final Status.Success success = new Status.Success();
    /**
     * InProgress and Success have private constructors, so these constants are their only
     * instances and can be compared by identity.
     */
    public static final Status.InProgress inProgress = new Status.InProgress();

    // --- status sub-types ---
    public abstract static class Status {
        /**
         * The package-private constructor limits direct subclasses of Status to this package.
         */
        Status() {}

        public static final class InProgress extends Status {
            private InProgress() {}

            @Override
            public String toString() {
                return "IN_PROGRESS";
            }
        }

        public static final class Success extends Status {
            private Success() {}

            @Override
            public String toString() {
                return "SUCCESS";
            }
        }

        public static final class Failure extends Status {
            private final Throwable cause;

            public Failure(Throwable cause) {
                this.cause = cause;
            }

            @Override
            public String toString() {
                // The cause's message is embedded, so a cause without a message prints "FAILURE
                // (null)".
                return "FAILURE (" + cause.getMessage() + ")";
            }
        }
    }
}
