/*
 * Defines the events a voice-memo editing screen can raise, as final classes implementing one
 * interface. Events without data are singletons with private constructors. Their equals accepts
 * any instance of the same class, and their hashCode is a fixed constant. Events that carry data,
 * a bookmark AudioSource or missing-file data, compare and hash by that value, so two events built
 * from equal data are equal.
 */
package ui.editbm;

import audio.AudioSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * Events related to voice memos.
 */
public interface GarviBexEvent {
    // The singletons under their class names, for Kotlin callers that use them as values.
    OnStopRecordingClicked OnStopRecordingClicked = ui.editbm.GarviBexEvent.OnStopRecordingClicked.INSTANCE;
    /**
     * Interface fields are implicitly public static final, so each of these names refers to the
     * same object as the nested class's INSTANCE.
     */
    OnDeleteGarviBexClicked OnDeleteGarviBexClicked = ui.editbm.GarviBexEvent.OnDeleteGarviBexClicked.INSTANCE;
    OnDeleteGarviBexConfirmed OnDeleteGarviBexConfirmed = ui.editbm.GarviBexEvent.OnDeleteGarviBexConfirmed.INSTANCE;
    OnPlayGarviBexClicked OnPlayGarviBexClicked = ui.editbm.GarviBexEvent.OnPlayGarviBexClicked.INSTANCE;
    OnBackButtonPressed OnBackButtonPressed = ui.editbm.GarviBexEvent.OnBackButtonPressed.INSTANCE;


    // Indicates that the start of audio recording on a voice memo was clicked.

    final class OnStartRecordingClicked implements GarviBexEvent {
        /**
         * Never null, because the constructor rejects null; equality and hash depend only on this
         * field.
         */
        private final AudioSource bookmark;

        public OnStartRecordingClicked(AudioSource bookmark) {
            // The name reported on failure is "bm", so a null argument produces an exception
            // naming bm.
            Intrinsics.checkNotNullParameter(bookmark, "bm");
            this.bookmark = bookmark;
        }

        public final AudioSource getBookmark() {
            return this.bookmark;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // instanceof also rejects null, so equals(null) returns false.
            if (!(other instanceof OnStartRecordingClicked)) {
                return false;
            }
            OnStartRecordingClicked event = (OnStartRecordingClicked) other;
            if (!Intrinsics.areEqual(this.bookmark, event.bookmark)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // No null check is needed because the constructor rejects null.
            return this.bookmark.hashCode();
        }

        @Override
        public String toString() {
            // Prints the field as bm, matching the name used in the constructor's null check.
            return "OnStartRecordingClicked(bm=" + this.bookmark + ")";
        }
    }

    //Indicates that the end of audio recording on a voice memo was clicked.
    final class OnStopRecordingClicked implements GarviBexEvent {
        /**
         * The single shared instance; the private constructor prevents others from being created
         * outside this class.
         */
        public static final OnStopRecordingClicked INSTANCE = new OnStopRecordingClicked();

        private OnStopRecordingClicked() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any other object of this class counts as equal; since only INSTANCE is reachable,
            // this matches identity.
            if (!(other instanceof OnStopRecordingClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed hash stays consistent with equals because every instance of this class is
            // equal.
            return -129182905;
        }

        @Override
        public String toString() {
            return "OnStopRecordingClicked";
        }
    }

    /**
     * Kept separate from OnDeleteGarviBexConfirmed, so a click and its confirmation arrive as
     * distinct events.
     */
    final class OnDeleteGarviBexClicked implements GarviBexEvent {
        /**
         * The single shared instance of the delete click, compared by class only.
         */
        public static final OnDeleteGarviBexClicked INSTANCE = new OnDeleteGarviBexClicked();

        private OnDeleteGarviBexClicked() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnDeleteGarviBexClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 992270133;
        }

        @Override
        public String toString() {
            return "OnDeleteGarviBexClicked";
        }
    }

    /**
     * Raised after deletion is confirmed; handlers can match it apart from the click because it is
     * a distinct class.
     */
    final class OnDeleteGarviBexConfirmed implements GarviBexEvent {
        public static final OnDeleteGarviBexConfirmed INSTANCE = new OnDeleteGarviBexConfirmed();

        private OnDeleteGarviBexConfirmed() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnDeleteGarviBexConfirmed)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed constant, consistent with equals because every instance of this class is
            // equal.
            return 1249312493;
        }

        @Override
        public String toString() {
            return "OnDeleteGarviBexConfirmed";
        }
    }

    /**
     * Carries the bookmark id, audiobook id and file name of a voice memo whose file is missing.
     */
    final class OnMissingGarviBexFileClicked implements GarviBexEvent {
        private final GarviBexState.MissingBmFileData data;

        public OnMissingGarviBexFileClicked(GarviBexState.MissingBmFileData missingBmFileData) {
            // A null argument fails here, so data is never null afterwards.
            Intrinsics.checkNotNullParameter(missingBmFileData, "data");
            this.data = missingBmFileData;
        }

        public final GarviBexState.MissingBmFileData getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnMissingGarviBexFileClicked)) {
                return false;
            }
            OnMissingGarviBexFileClicked event = (OnMissingGarviBexFileClicked) other;
            if (!Intrinsics.areEqual(this.data, event.data)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Delegates to MissingBmFileData.hashCode, which combines its three strings.
            return this.data.hashCode();
        }

        @Override
        public String toString() {
            return "OnMissingGarviBexFileClicked(data=" + this.data + ")";
        }
    }

    /**
     * The single shared play event; equality holds for any instance of this class.
     */
    final class OnPlayGarviBexClicked implements GarviBexEvent {
        public static final OnPlayGarviBexClicked INSTANCE = new OnPlayGarviBexClicked();

        private OnPlayGarviBexClicked() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnPlayGarviBexClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 621312638;
        }

        @Override
        public String toString() {
            return "OnPlayGarviBexClicked";
        }
    }

    /**
     * The single shared back-press event; its constant hash and class-only equality follow the
     * same pattern as the other singletons.
     */
    final class OnBackButtonPressed implements GarviBexEvent {
        public static final OnBackButtonPressed INSTANCE = new OnBackButtonPressed();

        private OnBackButtonPressed() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnBackButtonPressed)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1468522266;
        }

        @Override
        public String toString() {
            return "OnBackButtonPressed";
        }
    }
}
