/*
 * Defines one-shot UI event values as three fieldless singletons, each reached through its
 * INSTANCE or the same-named interface constant. Equality is by class, so any two references to
 * the same event kind compare equal and share a fixed hash, and toString returns the bare class
 * name.
 */
package app.bookmarks;

public interface UiEvent {
    // The singletons under their class names, for Kotlin callers that use them as values.
    CloseUi CloseUi = app.bookmarks.UiEvent.CloseUi.INSTANCE;
    ShowConfirmDeleteDialog ShowConfirmDeleteDialog = app.bookmarks.UiEvent.ShowConfirmDeleteDialog.INSTANCE;
    ShowExportAllBookmarksCopyrightWarningDialog ShowExportAllBookmarksCopyrightWarningDialog = app.bookmarks.UiEvent.ShowExportAllBookmarksCopyrightWarningDialog.INSTANCE;

    final class CloseUi implements UiEvent {
        public static final CloseUi INSTANCE = new CloseUi();

        private CloseUi() {
        }

        /**
         * The private constructor leaves INSTANCE as the only CloseUi the class creates; equals
         * still accepts any instance of the class, which matches the constant hash below.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CloseUi)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return 1188499624;
        }

        @Override
        public String toString() {
            return "CloseUi";
        }
    }

    /**
     * Follows the same singleton pattern as CloseUi; no event kind carries data, so consumers tell
     * them apart only by type.
     */
    final class ShowConfirmDeleteDialog implements UiEvent {
        public static final ShowConfirmDeleteDialog INSTANCE = new ShowConfirmDeleteDialog();

        private ShowConfirmDeleteDialog() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ShowConfirmDeleteDialog)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return 1193882994;
        }

        @Override
        public String toString() {
            return "ShowConfirmDeleteDialog";
        }
    }

    /**
     * A third fieldless kind; its toString yields its full class name, which is how it appears in
     * string output.
     */
    final class ShowExportAllBookmarksCopyrightWarningDialog implements UiEvent {
        public static final ShowExportAllBookmarksCopyrightWarningDialog INSTANCE = new ShowExportAllBookmarksCopyrightWarningDialog();

        private ShowExportAllBookmarksCopyrightWarningDialog() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ShowExportAllBookmarksCopyrightWarningDialog)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return -746381202;
        }

        @Override
        public String toString() {
            return "ShowExportAllBookmarksCopyrightWarningDialog";
        }
    }
}
