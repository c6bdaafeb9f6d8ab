/*
 * Defines six ChapterEvent types: three payload-free singletons and three small value classes. The
 * value classes carry a position, an optional title or a required title. Each value class compares
 * and hashes by its single field, so two events built from the same data are equal. The singletons
 * compare by type.
 */
package app.editor;

import kotlin.jvm.internal.Intrinsics;

public interface ChapterEvent {
    // The singletons under their class names, for Kotlin callers that use them as values.
    OnDeleteChapter OnDeleteChapter = app.editor.ChapterEvent.OnDeleteChapter.INSTANCE;
    OnDeleteChapterConfirmed OnDeleteChapterConfirmed = app.editor.ChapterEvent.OnDeleteChapterConfirmed.INSTANCE;
    OnDiscardNewChapterConfirmed OnDiscardNewChapterConfirmed = app.editor.ChapterEvent.OnDiscardNewChapterConfirmed.INSTANCE;

    public static final class OnAdjustPosition implements ChapterEvent {
        /**
         * Accepts any long, negative included; the value is stored as given and not clamped.
         */
        public OnAdjustPosition(long originalPosition) {
            this.originalPosition = originalPosition;
        }
        public final long getOriginalPosition() {
            return originalPosition;
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ChapterEvent.OnAdjustPosition)) {
                return false;
            }
            ChapterEvent.OnAdjustPosition otherOnAdjustPosition = (ChapterEvent.OnAdjustPosition) other;
            // Equality rests on the position alone, so two events created separately for 90,000 ms
            // are equal.
            return originalPosition == otherOnAdjustPosition.originalPosition;
        }
        @Override
        public int hashCode() {
            // Long.hashCode folds the high half into the low half, so a small non-negative
            // position such as 90,000 hashes to itself.
            return Long.hashCode(originalPosition);
        }
        @Override
        public String toString() {
            return "OnAdjustPosition(originalPosition=" + originalPosition + ')';
        }
        private final long originalPosition;
    }
    public static final class OnBackPressed implements ChapterEvent {
        /**
         * Unlike OnUpdateChapterTitle, no null check is made, so titleFromEditor may be null.
         */
        public OnBackPressed(String titleFromEditor) {
            this.titleFromEditor = titleFromEditor;
        }
        public final String getTitleFromEditor() {
            return titleFromEditor;
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ChapterEvent.OnBackPressed)) {
                return false;
            }
            ChapterEvent.OnBackPressed otherOnBackPressed = (ChapterEvent.OnBackPressed) other;
            // areEqual treats two null titles as equal, so OnBackPressed(null) equals any other
            // OnBackPressed(null).
            if (!Intrinsics.areEqual(titleFromEditor, otherOnBackPressed.titleFromEditor)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            String it = titleFromEditor;
            // A null title hashes to 0, which keeps hashCode consistent with the null-tolerant
            // equals above.
            return it == null ? 0 : it.hashCode();
        }
        @Override
        public String toString() {
            return "OnBackPressed(titleFromEditor=" + titleFromEditor + ')';
        }
        private final String titleFromEditor;
    }
    public static final class OnDeleteChapter implements ChapterEvent {
        /**
         * Single shared instance; the private constructor prevents a second one from being built
         * through normal code.
         */
        public static final OnDeleteChapter INSTANCE = new OnDeleteChapter();
        private OnDeleteChapter() {
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnDeleteChapter)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            // A constant hash suffices because only the one instance exists.
            return -1528613474;
        }
        @Override
        public String toString() {
            return "OnDeleteChapter";
        }
    }
    public static final class OnDeleteChapterConfirmed implements ChapterEvent {
        public static final ChapterEvent.OnDeleteChapterConfirmed INSTANCE = new ChapterEvent.OnDeleteChapterConfirmed();
        private OnDeleteChapterConfirmed() {
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ChapterEvent.OnDeleteChapterConfirmed)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            return 1807785825;
        }
        @Override
        public String toString() {
            return "OnDeleteChapterConfirmed";
        }
    }
    public static final class OnDiscardNewChapterConfirmed implements ChapterEvent {
        public static final ChapterEvent.OnDiscardNewChapterConfirmed INSTANCE = new ChapterEvent.OnDiscardNewChapterConfirmed();
        private OnDiscardNewChapterConfirmed() {
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ChapterEvent.OnDiscardNewChapterConfirmed)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            return -1031100968;
        }
        @Override
        public String toString() {
            return "OnDiscardNewChapterConfirmed";
        }
    }
    public static final class OnUpdateChapterTitle implements ChapterEvent {
        public OnUpdateChapterTitle(String title) {
            // The title must be non-null, though an empty string passes.
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
        }
        public final String getTitle() {
            return title;
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ChapterEvent.OnUpdateChapterTitle)) {
                return false;
            }
            ChapterEvent.OnUpdateChapterTitle otherOnUpdateChapterTitle = (ChapterEvent.OnUpdateChapterTitle) other;
            if (!Intrinsics.areEqual(title, otherOnUpdateChapterTitle.title)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            // The hash is just the title's, consistent with equals comparing only the title.
            return title.hashCode();
        }
        @Override
        public String toString() {
            return "OnUpdateChapterTitle(title=" + title + ')';
        }
        private final String title;
    }
}
