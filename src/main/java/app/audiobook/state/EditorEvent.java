/*
 * Defines the events the View sends to the editor, each a class that implements EditorEvent.
 * Events without payload are singletons, also reachable through interface constants of the same
 * name. Events with payload are immutable value classes whose equals, hashCode and toString come
 * from their fields, so two identical inputs produce equal events. BookmarkEvent groups some
 * events under a sub-interface, so a handler can take them as one type while they remain
 * EditorEvents. String and object fields are checked for null in the constructor through Kotlin's
 * Intrinsics; primitive fields accept any value without a check.
 */
package app.audiobook.state;

import audio.AudioSource;
import app.audiobook.AbMetadata;
import kotlin.jvm.internal.Intrinsics;

/**
 * Events which are received from the View during the lifetime of the screen.
 */
public interface EditorEvent {
    // The singletons under their class names, for Kotlin callers that use them as values.
    CategoryBoxClicked CategoryBoxClicked = app.audiobook.state.EditorEvent.CategoryBoxClicked.INSTANCE;
    /**
     * Only the payload-free singletons get constants here. Events such as BackButtonPressed or
     * CategoryPicked take constructor arguments, so they have no shared instance to expose.
     */
    CategoryClicked CategoryClicked = app.audiobook.state.EditorEvent.CategoryClicked.INSTANCE;
    DeleteClicked DeleteClicked = app.audiobook.state.EditorEvent.DeleteClicked.INSTANCE;
    DeleteConfirmed DeleteConfirmed = app.audiobook.state.EditorEvent.DeleteConfirmed.INSTANCE;
    AddGarviBexClicked AddGarviBexClicked = app.audiobook.state.EditorEvent.AddGarviBexClicked.INSTANCE;
    DeleteDurationClicked DeleteDurationClicked = app.audiobook.state.EditorEvent.DeleteDurationClicked.INSTANCE;
    DeleteDurationConfirmed DeleteDurationConfirmed = app.audiobook.state.EditorEvent.DeleteDurationConfirmed.INSTANCE;
    DeleteGarviBexClicked DeleteGarviBexClicked = app.audiobook.state.EditorEvent.DeleteGarviBexClicked.INSTANCE;
    DeleteGarviBexConfirmed DeleteGarviBexConfirmed = app.audiobook.state.EditorEvent.DeleteGarviBexConfirmed.INSTANCE;
    DeleteEmptyBookmarkConfirmed DeleteEmptyBookmarkConfirmed = app.audiobook.state.EditorEvent.DeleteEmptyBookmarkConfirmed.INSTANCE;
    EditGarviBexClicked EditGarviBexClicked = app.audiobook.state.EditorEvent.EditGarviBexClicked.INSTANCE;
    ExportIntervalClicked ExportIntervalClicked = app.audiobook.state.EditorEvent.ExportIntervalClicked.INSTANCE;
    ExportIntervalCopyrightWarningAcknowledged ExportIntervalCopyrightWarningAcknowledged = app.audiobook.state.EditorEvent.ExportIntervalCopyrightWarningAcknowledged.INSTANCE;
    ExportIntervalDeleteClicked ExportIntervalDeleteClicked = app.audiobook.state.EditorEvent.ExportIntervalDeleteClicked.INSTANCE;
    /**
     * The bookmark singleton is exposed by its own constant inside BookmarkEvent rather than here,
     * so it is reached as BookmarkEvent.BookmarkDeleteClicked.
     */
    ExportIntervalDeleteConfirmed ExportIntervalDeleteConfirmed = app.audiobook.state.EditorEvent.ExportIntervalDeleteConfirmed.INSTANCE;

    /**
     * Carries a flag from the View saying whether any text field had focus when back was pressed.
     * Equality compares only that flag, so two presses with the same flag are equal events.
     */
    final class BackButtonPressed implements EditorEvent {
        private final boolean hasAnyTextFieldFocus;

        public BackButtonPressed(boolean hasAnyTextFieldFocus) {
            this.hasAnyTextFieldFocus = hasAnyTextFieldFocus;
        }

        public final boolean getHasAnyTextFieldFocus() {
            return hasAnyTextFieldFocus;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof BackButtonPressed)) {
                return false;
            }
            BackButtonPressed other = (BackButtonPressed) o;
            return hasAnyTextFieldFocus == other.hasAnyTextFieldFocus;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible events
            // hash differently.
            return Boolean.hashCode(hasAnyTextFieldFocus);
        }

        @Override
        public String toString() {
            // The printed name starts with "On" and does not match the class name, so log searches
            // must use "OnBackButtonPressed".
            return "OnBackButtonPressed(" +
                    "hasAnyTextFieldFocus=" + hasAnyTextFieldFocus +
                    ")";
        }
    }

    /**
     * Singleton event with no payload. Like the effects, it uses instanceof equality and a fixed
     * hash.
     */
    final class CategoryBoxClicked implements EditorEvent {
        public static final CategoryBoxClicked INSTANCE = new CategoryBoxClicked();

        private CategoryBoxClicked() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof CategoryBoxClicked;
        }

        @Override
        public int hashCode() {
            return 1530216972;
        }

        @Override
        public String toString() {
            return "OnCategoryBoxClicked";
        }
    }

    /**
     * A separate class from CategoryBoxClicked. Because equals tests the exact nested class, the
     * two never compare equal, even though neither holds data.
     */
    final class CategoryClicked implements EditorEvent {
        public static final CategoryClicked INSTANCE = new CategoryClicked();

        private CategoryClicked() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof CategoryClicked;
        }

        @Override
        public int hashCode() {
            return 1013816311;
        }

        @Override
        public String toString() {
            return "OnCategoryClicked";
        }
    }

    /**
     * Holds the picked category as a plain int that is not checked here. Zero, negative or
     * out-of-range values are stored as given, and any bounds checking has to happen where the
     * event is handled.
     */
    final class CategoryPicked implements EditorEvent {
        private final int category;

        public CategoryPicked(int category) {
            this.category = category;
        }

        public final int getCategory() {
            return category;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CategoryPicked)) {
                return false;
            }
            CategoryPicked other = (CategoryPicked) o;
            return category == other.category;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the value itself, so CategoryPicked(3) hashes to 3 and
            // equal categories always hash alike.
            return Integer.hashCode(category);
        }

        @Override
        public String toString() {
            return "OnCategoryPicked(" +
                    "category=" + category +
                    ")";
        }
    }

    /**
     * Singleton with no payload; it is a distinct type from BookmarkEvent.BookmarkDeleteClicked
     * even though both print as "OnDeleteClicked".
     */
    final class DeleteClicked implements EditorEvent {
        public static final DeleteClicked INSTANCE = new DeleteClicked();

        private DeleteClicked() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof DeleteClicked;
        }

        @Override
        public int hashCode() {
            return -1725236694;
        }

        @Override
        public String toString() {
            return "OnDeleteClicked";
        }
    }

    /**
     * A separate type from DeleteClicked, so a handler can tell the first click from the
     * confirmation by class alone.
     */
    final class DeleteConfirmed implements EditorEvent {
        public static final DeleteConfirmed INSTANCE = new DeleteConfirmed();

        private DeleteConfirmed() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof DeleteConfirmed;
        }

        @Override
        public int hashCode() {
            return 1065367714;
        }

        @Override
        public String toString() {
            return "OnDeleteConfirmed";
        }
    }

    /**
     * Extends EditorEvent, so each bookmark event can be passed wherever an EditorEvent is
     * accepted. A handler can also test for BookmarkEvent to route the whole group at once.
     */
    interface BookmarkEvent extends EditorEvent {
        // The singletons under their class names, for Kotlin callers that use them as values.
        BookmarkDeleteClicked BookmarkDeleteClicked = app.audiobook.state.EditorEvent.BookmarkEvent.BookmarkDeleteClicked.INSTANCE;

        /**
         * Singleton with type-based equality like the outer events. It is not equal to the outer
         * DeleteClicked, because instanceof checks this nested class.
         */
        final class BookmarkDeleteClicked implements BookmarkEvent {
            public static final BookmarkDeleteClicked INSTANCE = new BookmarkDeleteClicked();

            private BookmarkDeleteClicked() {
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                return o instanceof BookmarkDeleteClicked;
            }

            @Override
            public int hashCode() {
                return 1645199233;
            }

            @Override
            public String toString() {
                // Prints the same text as the outer DeleteClicked, so two events with identical
                // log output may still be different types.
                return "OnDeleteClicked";
            }
        }

        /**
         * Carries the target value as a boolean. An instance with true and one with false are
         * unequal and hash differently, 1231 against 1237.
         */
        final class SetBookmarkAsProcessed implements BookmarkEvent {
            private final boolean processed;

            public SetBookmarkAsProcessed(boolean processed) {
                this.processed = processed;
            }

            public final boolean getProcessed() {
                return processed;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof SetBookmarkAsProcessed)) {
                    return false;
                }
                SetBookmarkAsProcessed other = (SetBookmarkAsProcessed) o;
                return processed == other.processed;
            }

            @Override
            public int hashCode() {
                return Boolean.hashCode(processed);
            }

            @Override
            public String toString() {
                return "OnSetBookmarkAsProcessed(" +
                        "processed=" + processed +
                        ")";
            }
        }

        /**
         * Holds two required object references and no primitives. Its equality and hash depend
         * entirely on how those two objects implement equals and hashCode.
         */
        final class ShareClicked implements BookmarkEvent {
            private final AbMetadata ab;
            private final AudioSource bm;

            public ShareClicked(AbMetadata ab, AudioSource bm) {
                // Each check throws and names the parameter before any field is assigned, so no
                // instance can exist with either field null. This lets hashCode call methods on
                // the fields without a null guard.
                Intrinsics.checkNotNullParameter(ab, "ab");
                Intrinsics.checkNotNullParameter(bm, "bm");
                this.ab = ab;
                this.bm = bm;
            }

            public final AbMetadata getAb() {
                return ab;
            }

            public final AudioSource getBm() {
                return bm;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof ShareClicked)) {
                    return false;
                }
                ShareClicked other = (ShareClicked) o;
                // Intrinsics.areEqual is a null-tolerant equals call, so the result comes from
                // AbMetadata.equals and then AudioSource.equals. The second field is only compared
                // if the first matches.
                if (!Intrinsics.areEqual(ab, other.ab)) {
                    return false;
                }
                return Intrinsics.areEqual(bm, other.bm);
            }

            @Override
            public int hashCode() {
                // Combines the two hashes with the usual factor of 31. If the first field hashes
                // to 2 and the second to 5, the result is 2 * 31 + 5 = 67. Larger values wrap
                // around silently in int arithmetic.
                return ab.hashCode() * 31 + bm.hashCode();
            }

            @Override
            public String toString() {
                // Copies the fields into locals, then builds "OnShareClicked(ab=..., bm=...)" from
                // each object's own toString.
                AbMetadata ab = this.ab;
                AudioSource bm = this.bm;
                return (("OnShareClicked(" + "ab=" + ab) + ", bm=" + bm) + ")";
            }
        }
    }

    /**
     * Singleton event with no payload. It is the only add event here without data, unlike
     * AddDurationClicked, which carries a position.
     */
    final class AddGarviBexClicked implements EditorEvent {
        public static final AddGarviBexClicked INSTANCE = new AddGarviBexClicked();

        private AddGarviBexClicked() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof AddGarviBexClicked;
        }

        @Override
        public int hashCode() {
            return 1326223210;
        }

        @Override
        public String toString() {
            return "OnAddGarviBexClicked";
        }
    }

    /**
     * Holds a playback position as a long, with no check on range or sign. Zero and negative
     * values are accepted as given.
     */
    final class AddDurationClicked implements EditorEvent {
        private final long playbackPosition;

        public AddDurationClicked(long playbackPosition) {
            this.playbackPosition = playbackPosition;
        }

        public final long getPlaybackPosition() {
            return playbackPosition;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AddDurationClicked)) {
                return false;
            }
            AddDurationClicked other = (AddDurationClicked) o;
            return playbackPosition == other.playbackPosition;
        }

        @Override
        public int hashCode() {
            // Long.hashCode XORs the high and low 32 bits. A position of 5000 has zero high bits,
            // so it hashes to 5000, and -1 folds to 0.
            return Long.hashCode(playbackPosition);
        }

        @Override
        public String toString() {
            return "OnAddDurationClicked(" +
                    "playbackPosition=" + playbackPosition +
                    ")";
        }
    }

    /**
     * Payload-free singleton. It identifies no particular duration, so whatever is deleted has to
     * be known from other state when it is handled.
     */
    final class DeleteDurationClicked implements EditorEvent {
        public static final DeleteDurationClicked INSTANCE = new DeleteDurationClicked();

        private DeleteDurationClicked() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof DeleteDurationClicked;
        }

        @Override
        public int hashCode() {
            return 974119670;
        }

        @Override
        public String toString() {
            return "OnDeleteDurationClicked";
        }
    }

    /**
     * Separate type from DeleteDurationClicked so the click and the confirmation can be told
     * apart. Both are singletons with type-based equality.
     */
    final class DeleteDurationConfirmed implements EditorEvent {
        public static final DeleteDurationConfirmed INSTANCE = new DeleteDurationConfirmed();

        private DeleteDurationConfirmed() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof DeleteDurationConfirmed;
        }

        @Override
        public int hashCode() {
            return 986586734;
        }

        @Override
        public String toString() {
            return "OnDeleteDurationConfirmed";
        }
    }

    /**
     * Singleton with no payload, paired with DeleteGarviBexConfirmed in the same way
     * DeleteDurationClicked is paired with DeleteDurationConfirmed.
     */
    final class DeleteGarviBexClicked implements EditorEvent {
        public static final DeleteGarviBexClicked INSTANCE = new DeleteGarviBexClicked();

        private DeleteGarviBexClicked() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof DeleteGarviBexClicked;
        }

        @Override
        public int hashCode() {
            return 1090009688;
        }

        @Override
        public String toString() {
            return "OnDeleteGarviBexClicked";
        }
    }

    /**
     * Payload-free singleton that equals only instances of its own class.
     */
    final class DeleteGarviBexConfirmed implements EditorEvent {
        public static final DeleteGarviBexConfirmed INSTANCE = new DeleteGarviBexConfirmed();

        private DeleteGarviBexConfirmed() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof DeleteGarviBexConfirmed;
        }

        @Override
        public int hashCode() {
            return 687744336;
        }

        @Override
        public String toString() {
            return "OnDeleteGarviBexConfirmed";
        }
    }

    /**
     * Singleton with no payload. Its equality, hash and printed name follow the same pattern as
     * the other confirmations.
     */
    final class DeleteEmptyBookmarkConfirmed implements EditorEvent {
        public static final DeleteEmptyBookmarkConfirmed INSTANCE = new DeleteEmptyBookmarkConfirmed();

        private DeleteEmptyBookmarkConfirmed() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof DeleteEmptyBookmarkConfirmed;
        }

        @Override
        public int hashCode() {
            return 697665689;
        }

        @Override
        public String toString() {
            return "OnDeleteEmptyBookmarkConfirmed";
        }
    }

    /**
     * Holds two longs that are neither validated nor checked against each other. A duration
     * smaller than zero, or larger than any track, is stored as given.
     */
    final class EditDurationClicked implements EditorEvent {
        private final long playbackPosition;
        private final long durationMs;

        public EditDurationClicked(long playbackPosition, long durationMs) {
            this.playbackPosition = playbackPosition;
            this.durationMs = durationMs;
        }

        public final long getDurationMs() {
            return durationMs;
        }

        public final long getPlaybackPosition() {
            return playbackPosition;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof EditDurationClicked)) {
                return false;
            }
            EditDurationClicked other = (EditDurationClicked) o;
            // Compares playbackPosition first and returns early on a mismatch. Both fields must
            // match for the events to be equal.
            if (playbackPosition != other.playbackPosition) {
                return false;
            }
            return durationMs == other.durationMs;
        }

        @Override
        public int hashCode() {
            // For position 1000 and duration 500 the hash is 1000 * 31 + 500 = 31500. Swapping the
            // values gives 500 * 31 + 1000 = 16500, so field order matters, just as it does in
            // equals.
            return Long.hashCode(playbackPosition) * 31 + Long.hashCode(durationMs);
        }

        @Override
        public String toString() {
            return "OnEditDurationClicked(" +
                    "playbackPosition=" + playbackPosition +
                    ", durationMs=" + durationMs +
                    ")";
        }
    }

    /**
     * Same shape as AddDurationClicked, but a distinct class. The two never compare equal even
     * when they carry the same position.
     */
    final class EditPositionClicked implements EditorEvent {
        private final long playbackPosition;

        public EditPositionClicked(long playbackPosition) {
            this.playbackPosition = playbackPosition;
        }

        public final long getPlaybackPosition() {
            return playbackPosition;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof EditPositionClicked)) {
                return false;
            }
            EditPositionClicked other = (EditPositionClicked) o;
            return playbackPosition == other.playbackPosition;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(playbackPosition);
        }

        @Override
        public String toString() {
            return "OnEditPositionClicked(" +
                    "playbackPosition=" + playbackPosition +
                    ")";
        }
    }

    /**
     * Singleton with no payload, used like the other GarviBex events without identifying any item
     * in its own fields.
     */
    final class EditGarviBexClicked implements EditorEvent {
        public static final EditGarviBexClicked INSTANCE = new EditGarviBexClicked();

        private EditGarviBexClicked() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof EditGarviBexClicked;
        }

        @Override
        public int hashCode() {
            return 1569112375;
        }

        @Override
        public String toString() {
            return "OnEditGarviBexClicked";
        }
    }

    /**
     * Singleton event with no payload. Its interface constant lets callers pass it without
     * INSTANCE.
     */
    final class ExportIntervalClicked implements EditorEvent {
        public static final ExportIntervalClicked INSTANCE = new ExportIntervalClicked();

        private ExportIntervalClicked() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof ExportIntervalClicked;
        }

        @Override
        public int hashCode() {
            return -726236804;
        }

        @Override
        public String toString() {
            return "OnExportIntervalClicked";
        }
    }

    /**
     * A distinct singleton from ExportIntervalClicked, so the first request and the acknowledgment
     * arrive as different types.
     */
    final class ExportIntervalCopyrightWarningAcknowledged implements EditorEvent {
        public static final ExportIntervalCopyrightWarningAcknowledged INSTANCE = new ExportIntervalCopyrightWarningAcknowledged();

        private ExportIntervalCopyrightWarningAcknowledged() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof ExportIntervalCopyrightWarningAcknowledged;
        }

        @Override
        public int hashCode() {
            return 2107353480;
        }

        @Override
        public String toString() {
            return "OnExportIntervalCopyrightWarningAcknowledged";
        }
    }

    /**
     * Payload-free singleton. Unlike MissingExportIntervalDeleteClicked, it carries no filename.
     */
    final class ExportIntervalDeleteClicked implements EditorEvent {
        public static final ExportIntervalDeleteClicked INSTANCE = new ExportIntervalDeleteClicked();

        private ExportIntervalDeleteClicked() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof ExportIntervalDeleteClicked;
        }

        @Override
        public int hashCode() {
            return 444258705;
        }

        @Override
        public String toString() {
            return "OnExportIntervalDeleteClicked";
        }
    }

    /**
     * Singleton confirmation that follows the same equality and hash pattern as the other confirm
     * events.
     */
    final class ExportIntervalDeleteConfirmed implements EditorEvent {
        public static final ExportIntervalDeleteConfirmed INSTANCE = new ExportIntervalDeleteConfirmed();

        private ExportIntervalDeleteConfirmed() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof ExportIntervalDeleteConfirmed;
        }

        @Override
        public int hashCode() {
            return -1403659703;
        }

        @Override
        public String toString() {
            return "OnExportIntervalDeleteConfirmed";
        }
    }

    /**
     * Carries a filename string. Only null is rejected; any other string, including an empty one,
     * is stored unchanged.
     */
    final class MissingExportIntervalDeleteClicked implements EditorEvent {
        private final String filename;

        public MissingExportIntervalDeleteClicked(String filename) {
            Intrinsics.checkNotNullParameter(filename, "filename");
            this.filename = filename;
        }

        public final String getFilename() {
            return filename;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MissingExportIntervalDeleteClicked)) {
                return false;
            }
            MissingExportIntervalDeleteClicked other = (MissingExportIntervalDeleteClicked) o;
            // Compares filenames by content through String.equals, so two events naming the same
            // file are equal even if they hold different String objects.
            return Intrinsics.areEqual(filename, other.filename);
        }

        @Override
        public int hashCode() {
            // String.hashCode is based on content, so equal filenames always give equal hashes,
            // which keeps hashCode consistent with equals.
            return filename.hashCode();
        }

        @Override
        public String toString() {
            return "OnMissingExportIntervalDeleteClicked(" +
                    "filename=" + filename +
                    ")";
        }
    }

    /**
     * Same structure as MissingExportIntervalDeleteClicked, but a separate class. Events from the
     * two never compare equal even for the same filename.
     */
    final class MissingGarviBexFileClicked implements EditorEvent {
        private final String filename;

        public MissingGarviBexFileClicked(String filename) {
            Intrinsics.checkNotNullParameter(filename, "filename");
            this.filename = filename;
        }

        public final String getFilename() {
            return filename;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MissingGarviBexFileClicked)) {
                return false;
            }
            MissingGarviBexFileClicked other = (MissingGarviBexFileClicked) o;
            return Intrinsics.areEqual(filename, other.filename);
        }

        @Override
        public int hashCode() {
            return filename.hashCode();
        }

        @Override
        public String toString() {
            return "OnMissingGarviBexFileClicked(" +
                    "filename=" + filename +
                    ")";
        }
    }

    /**
     * Carries the text value exactly as passed. It has no trimming or length check, and only null
     * is rejected.
     */
    final class NoteTextChanged implements EditorEvent {
        private final String text;

        public NoteTextChanged(String text) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }

        public final String getText() {
            return text;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NoteTextChanged)) {
                return false;
            }
            NoteTextChanged other = (NoteTextChanged) o;
            // Equality is by string content, so two events with the same text are equal no matter
            // when they were created.
            return Intrinsics.areEqual(text, other.text);
        }

        @Override
        public int hashCode() {
            return text.hashCode();
        }

        @Override
        public String toString() {
            return "OnNoteTextChanged(" +
                    "text=" + text +
                    ")";
        }
    }

    /**
     * Same shape as NoteTextChanged but a distinct class, so a title change and a note change with
     * identical text are unequal events.
     */
    final class TitleTextChanged implements EditorEvent {
        private final String text;

        public TitleTextChanged(String text) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }

        public final String getText() {
            return text;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TitleTextChanged)) {
                return false;
            }
            TitleTextChanged other = (TitleTextChanged) o;
            return Intrinsics.areEqual(text, other.text);
        }

        @Override
        public int hashCode() {
            return text.hashCode();
        }

        @Override
        public String toString() {
            // Prints the text as it is, so long or multi-line titles appear in full in any log
            // that uses this string.
            return "OnTitleTextChanged(" +
                    "text=" + text +
                    ")";
        }
    }
}
