package app.editor;

public interface ChapterEffect {
    // The singletons under their class names, for Kotlin callers that use them as values.
    CallSuperOnBackPress CallSuperOnBackPress = app.editor.ChapterEffect.CallSuperOnBackPress.INSTANCE;
    ShowDeleteChapterConfirmDialog ShowDeleteChapterConfirmDialog = app.editor.ChapterEffect.ShowDeleteChapterConfirmDialog.INSTANCE;
    ShowDiscardNewChapterConfirmDialog ShowDiscardNewChapterConfirmDialog = app.editor.ChapterEffect.ShowDiscardNewChapterConfirmDialog.INSTANCE;
    ShowFirstChapterMustStartAtBeginningMessage ShowFirstChapterMustStartAtBeginningMessage = app.editor.ChapterEffect.ShowFirstChapterMustStartAtBeginningMessage.INSTANCE;

    /**
     * The private constructor and the INSTANCE field make this the only object of its class. So
     * equals reduces to a type check, and a constant hashCode stays consistent with it.
     */
    public static final class CallSuperOnBackPress implements ChapterEffect {
        public static final ChapterEffect.CallSuperOnBackPress INSTANCE = new ChapterEffect.CallSuperOnBackPress();
        private CallSuperOnBackPress() {
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ChapterEffect.CallSuperOnBackPress)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            // A fixed value is enough because every object equal to this one is this same
            // instance.
            return -1278098328;
        }
        @Override
        public String toString() {
            return "CallSuperOnBackPress";
        }
    }
    /**
     * Same singleton pattern as CallSuperOnBackPress. The type alone carries the meaning, and
     * there are no fields to compare.
     */
    public static final class ShowDeleteChapterConfirmDialog implements ChapterEffect {
        public static final ChapterEffect.ShowDeleteChapterConfirmDialog INSTANCE = new ChapterEffect.ShowDeleteChapterConfirmDialog();
        private ShowDeleteChapterConfirmDialog() {
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ChapterEffect.ShowDeleteChapterConfirmDialog)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            return 2021646827;
        }
        @Override
        public String toString() {
            return "ShowDeleteChapterConfirmDialog";
        }
    }
    /**
     * Another payload-free singleton: equality is a type check, the hash is a constant, and
     * toString is the class name.
     */
    public static final class ShowDiscardNewChapterConfirmDialog implements ChapterEffect {
        public static final ChapterEffect.ShowDiscardNewChapterConfirmDialog INSTANCE = new ChapterEffect.ShowDiscardNewChapterConfirmDialog();
        private ShowDiscardNewChapterConfirmDialog() {
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ChapterEffect.ShowDiscardNewChapterConfirmDialog)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            return -1270313886;
        }
        @Override
        public String toString() {
            return "ShowDiscardNewChapterConfirmDialog";
        }
    }
    /**
     * Payload-free singleton like the others in this interface. Its INSTANCE is also exposed
     * through the interface-level alias above.
     */
    public static final class ShowFirstChapterMustStartAtBeginningMessage implements ChapterEffect {
        public static final ChapterEffect.ShowFirstChapterMustStartAtBeginningMessage INSTANCE = new ChapterEffect.ShowFirstChapterMustStartAtBeginningMessage();
        private ShowFirstChapterMustStartAtBeginningMessage() {
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ChapterEffect.ShowFirstChapterMustStartAtBeginningMessage)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            return -558096876;
        }
        @Override
        public String toString() {
            return "ShowFirstChapterMustStartAtBeginningMessage";
        }
    }
}
