/*
 * Defines SubsectionEvent with a single payload-free singleton. Its equals is a type check, its
 * hash is a fixed constant and its toString is its class name.
 */
package app.editor;

public interface SubsectionEvent {
    // The singleton under its class name, for Kotlin callers that use it as a value.
    OnClosePositionSubsection OnClosePositionSubsection = app.editor.SubsectionEvent.OnClosePositionSubsection.INSTANCE;

    public static final class OnClosePositionSubsection implements SubsectionEvent {
        /**
         * The private constructor keeps INSTANCE the only object, and the interface-level alias
         * points to that same object.
         */
        public static final OnClosePositionSubsection INSTANCE = new OnClosePositionSubsection();
        private OnClosePositionSubsection() {
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SubsectionEvent.OnClosePositionSubsection)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            return 130746952;
        }
        @Override
        public String toString() {
            return "OnClosePositionSubsection";
        }
    }
}
