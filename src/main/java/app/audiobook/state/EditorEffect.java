/*
 * Defines the side effects the editor sends to the View, each one a stateless singleton class that
 * implements the EditorEffect marker interface. The interface constants hold the same INSTANCE
 * objects as the nested classes, so a caller can pass or compare an effect without writing
 * INSTANCE. None of these effects carries data, so the View only has to match on the type. Every
 * class pairs an instanceof-based equals with a fixed hashCode, so any two objects of one class
 * compare and hash alike. No call order is needed, because each effect stands on its own.
 */
package app.audiobook.state;

/**
 * Side effects that are sent to the View.
 */
public interface EditorEffect {
    // The singletons under their class names, for Kotlin callers that use them as values.
    CallSuperOnBackPressed CallSuperOnBackPressed = app.audiobook.state.EditorEffect.CallSuperOnBackPressed.INSTANCE;
    /**
     * Interface fields are implicitly public static final. In Java, a name like
     * EditorEffect.OpenCategoryPickerDialog in an expression resolves to this field, while in a
     * type position it names the nested class.
     */
    OpenCategoryPickerDialog OpenCategoryPickerDialog = app.audiobook.state.EditorEffect.OpenCategoryPickerDialog.INSTANCE;
    OpenConfirmDeleteDialog OpenConfirmDeleteDialog = app.audiobook.state.EditorEffect.OpenConfirmDeleteDialog.INSTANCE;
    OpenEmptyBookmarkWillBeDeletedDialog OpenEmptyBookmarkWillBeDeletedDialog = app.audiobook.state.EditorEffect.OpenEmptyBookmarkWillBeDeletedDialog.INSTANCE;
    OpenConfirmDeleteDurationDialog OpenConfirmDeleteDurationDialog = app.audiobook.state.EditorEffect.OpenConfirmDeleteDurationDialog.INSTANCE;
    OpenConfirmDeleteGarviBexDialog OpenConfirmDeleteGarviBexDialog = app.audiobook.state.EditorEffect.OpenConfirmDeleteGarviBexDialog.INSTANCE;
    OpenConfirmDeleteExtractedIntervalDialog OpenConfirmDeleteExtractedIntervalDialog = app.audiobook.state.EditorEffect.OpenConfirmDeleteExtractedIntervalDialog.INSTANCE;
    ClearFocusFromTextFields ClearFocusFromTextFields = app.audiobook.state.EditorEffect.ClearFocusFromTextFields.INSTANCE;
    Dismiss Dismiss = app.audiobook.state.EditorEffect.Dismiss.INSTANCE;
    ShowBookmarkMarkedAsNewNotification ShowBookmarkMarkedAsNewNotification = app.audiobook.state.EditorEffect.ShowBookmarkMarkedAsNewNotification.INSTANCE;
    ShowExportIntervalCopyrightWarningDialog ShowExportIntervalCopyrightWarningDialog = app.audiobook.state.EditorEffect.ShowExportIntervalCopyrightWarningDialog.INSTANCE;
    /**
     * A second name for the same ClearFocusFromTextFields instance, so ClearFocus ==
     * ClearFocusFromTextFields holds by identity. Renaming or removing either constant means
     * checking callers of both.
     */
    ClearFocusFromTextFields ClearFocus = app.audiobook.state.EditorEffect.ClearFocusFromTextFields.INSTANCE;

    /**
     * The pattern used by every effect class below: a private constructor, one eagerly built
     * INSTANCE, type-based equality, a constant hash and a fixed name string.
     */
    final class CallSuperOnBackPressed implements EditorEffect {
        /**
         * Created when the nested class is first initialized. Because the constructor is private,
         * this is the only instance that ordinary code outside reflection can obtain.
         */
        public static final CallSuperOnBackPressed INSTANCE = new CallSuperOnBackPressed();

        private CallSuperOnBackPressed() {
        }

        /**
         * The identity check is a shortcut. The instanceof test makes equality depend on the class
         * alone, so even a second instance made by reflection would compare equal, and a null
         * argument returns false.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof CallSuperOnBackPressed;
        }

        @Override
        public int hashCode() {
            // A fixed number, which keeps hashCode consistent with equals because all equal
            // instances return it. It differs from the constants of the other effect classes here,
            // so mixed effects in a hash set spread across buckets.
            return 1129834553;
        }

        @Override
        public String toString() {
            // Returns the bare class name with no prefix, unlike the event classes, whose strings
            // begin with "On".
            return "CallSuperOnBackPressed";
        }
    }

    /**
     * Same singleton pattern as CallSuperOnBackPressed. Only the class identity tells it apart
     * from the other effects.
     */
    final class OpenCategoryPickerDialog implements EditorEffect {
        public static final OpenCategoryPickerDialog INSTANCE = new OpenCategoryPickerDialog();

        private OpenCategoryPickerDialog() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof OpenCategoryPickerDialog;
        }

        @Override
        public int hashCode() {
            return 1277152664;
        }

        @Override
        public String toString() {
            return "OpenCategoryPickerDialog";
        }
    }

    /**
     * Equality is by class only, so this never equals OpenConfirmDeleteDurationDialog or the other
     * confirm-delete effects, even though none of them holds data.
     */
    final class OpenConfirmDeleteDialog implements EditorEffect {
        public static final OpenConfirmDeleteDialog INSTANCE = new OpenConfirmDeleteDialog();

        private OpenConfirmDeleteDialog() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof OpenConfirmDeleteDialog;
        }

        @Override
        public int hashCode() {
            return -1037200593;
        }

        @Override
        public String toString() {
            return "OpenConfirmDeleteDialog";
        }
    }

    /**
     * Same singleton pattern. A handler that switches on effects must list this class explicitly,
     * because nothing in the interface forces every effect to be handled.
     */
    final class OpenEmptyBookmarkWillBeDeletedDialog implements EditorEffect {
        public static final OpenEmptyBookmarkWillBeDeletedDialog INSTANCE = new OpenEmptyBookmarkWillBeDeletedDialog();

        private OpenEmptyBookmarkWillBeDeletedDialog() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof OpenEmptyBookmarkWillBeDeletedDialog;
        }

        @Override
        public int hashCode() {
            return -303645075;
        }

        @Override
        public String toString() {
            return "OpenEmptyBookmarkWillBeDeletedDialog";
        }
    }

    /**
     * Separate from OpenConfirmDeleteDialog so the View can open a different dialog for each. Both
     * have no payload.
     */
    final class OpenConfirmDeleteDurationDialog implements EditorEffect {
        public static final OpenConfirmDeleteDurationDialog INSTANCE = new OpenConfirmDeleteDurationDialog();

        private OpenConfirmDeleteDurationDialog() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof OpenConfirmDeleteDurationDialog;
        }

        @Override
        public int hashCode() {
            return 1109292771;
        }

        @Override
        public String toString() {
            return "OpenConfirmDeleteDurationDialog";
        }
    }

    /**
     * Singleton effect like the others. Its constant hash and its toString are the only members
     * that differ from its siblings.
     */
    final class OpenConfirmDeleteGarviBexDialog implements EditorEffect {
        public static final OpenConfirmDeleteGarviBexDialog INSTANCE = new OpenConfirmDeleteGarviBexDialog();

        private OpenConfirmDeleteGarviBexDialog() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof OpenConfirmDeleteGarviBexDialog;
        }

        @Override
        public int hashCode() {
            return -1263849491;
        }

        @Override
        public String toString() {
            return "OpenConfirmDeleteGarviBexDialog";
        }
    }

    /**
     * Same shape as the other confirm-delete effects; instanceof in equals keeps it distinct from
     * them.
     */
    final class OpenConfirmDeleteExtractedIntervalDialog implements EditorEffect {
        public static final OpenConfirmDeleteExtractedIntervalDialog INSTANCE = new OpenConfirmDeleteExtractedIntervalDialog();

        private OpenConfirmDeleteExtractedIntervalDialog() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof OpenConfirmDeleteExtractedIntervalDialog;
        }

        @Override
        public int hashCode() {
            return 1557662822;
        }

        @Override
        public String toString() {
            return "OpenConfirmDeleteExtractedIntervalDialog";
        }
    }

    /**
     * Reachable through both the ClearFocusFromTextFields and ClearFocus interface constants,
     * which refer to this one INSTANCE.
     */
    final class ClearFocusFromTextFields implements EditorEffect {
        public static final ClearFocusFromTextFields INSTANCE = new ClearFocusFromTextFields();

        private ClearFocusFromTextFields() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof ClearFocusFromTextFields;
        }

        @Override
        public int hashCode() {
            return 232979861;
        }

        @Override
        public String toString() {
            return "ClearFocusFromTextFields";
        }
    }

    /**
     * Singleton effect with no payload. Any parameters the View needs for it would have to come
     * from elsewhere.
     */
    final class Dismiss implements EditorEffect {
        public static final Dismiss INSTANCE = new Dismiss();

        private Dismiss() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof Dismiss;
        }

        @Override
        public int hashCode() {
            return 650189488;
        }

        @Override
        public String toString() {
            return "Dismiss";
        }
    }

    /**
     * Follows the same pattern, and toString gives back exactly the class name.
     */
    final class ShowBookmarkMarkedAsNewNotification implements EditorEffect {
        public static final ShowBookmarkMarkedAsNewNotification INSTANCE = new ShowBookmarkMarkedAsNewNotification();

        private ShowBookmarkMarkedAsNewNotification() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof ShowBookmarkMarkedAsNewNotification;
        }

        @Override
        public int hashCode() {
            return 758359968;
        }

        @Override
        public String toString() {
            return "ShowBookmarkMarkedAsNewNotification";
        }
    }

    /**
     * The last effect class. Adding a new effect means adding a nested class like this one, plus
     * an interface constant if callers should reach it without INSTANCE.
     */
    final class ShowExportIntervalCopyrightWarningDialog implements EditorEffect {
        public static final ShowExportIntervalCopyrightWarningDialog INSTANCE = new ShowExportIntervalCopyrightWarningDialog();

        private ShowExportIntervalCopyrightWarningDialog() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof ShowExportIntervalCopyrightWarningDialog;
        }

        @Override
        public int hashCode() {
            // A fixed value chosen per class, which keeps hashCode stable across runs so logged or
            // stored hashes stay comparable.
            return 79691949;
        }

        @Override
        public String toString() {
            return "ShowExportIntervalCopyrightWarningDialog";
        }
    }
}
