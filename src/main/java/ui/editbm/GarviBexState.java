/*
 * Defines the states of the voice-memo editing screen as final classes implementing one interface.
 * They are an initial singleton, no recording for a bookmark, recording in progress with an
 * optional duration, and an existing recording that may carry missing-file data. MissingBmFileData
 * is a value holder with three required strings and is not itself a state. Each class compares and
 * hashes by its fields, and a null nullable field hashes to 0.
 */
package ui.editbm;

import audio.AudioSource;

import kotlin.jvm.internal.Intrinsics;

public interface GarviBexState {
    // The singletons under their class names, for Kotlin callers that use them as values.
    Init Init = ui.editbm.GarviBexState.Init.INSTANCE;


    final class ExistingRecording implements GarviBexState {
        /**
         * May be null, meaning no missing-file data is attached; equals and hashCode both accept
         * null.
         */
        private final MissingBmFileData missingBmFileData;

        public ExistingRecording(MissingBmFileData missingBmFileData) {
            this.missingBmFileData = missingBmFileData;
        }

        public final MissingBmFileData getMissingBmFileData() {
            return this.missingBmFileData;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ExistingRecording)) {
                return false;
            }
            ExistingRecording state = (ExistingRecording) other;
            if (!Intrinsics.areEqual(this.missingBmFileData, state.missingBmFileData)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            MissingBmFileData data = this.missingBmFileData;
            // Null hashes to 0, so two states without data have equal hashes, which matches equals
            // treating them as equal.
            return data == null ? 0 : data.hashCode();
        }

        @Override
        public String toString() {
            return "ExistingRecording(missingBmFileData=" + this.missingBmFileData + ")";
        }
    }

    final class Init implements GarviBexState {
        /**
         * The single shared initial state; the private constructor prevents other instances from
         * being created outside the class.
         */
        public static final Init INSTANCE = new Init();

        private Init() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Init)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed constant, consistent with equals because every Init is equal.
            return -403658967;
        }

        @Override
        public String toString() {
            return "Init";
        }
    }

    final class MissingBmFileData {
        private final String abId;
        private final String bmId;
        private final String filename;

        /**
         * Parameters arrive as bookmark id, then audiobook id, then file name. Passing them in
         * another order silently swaps the fields, since all three are strings.
         */
        public MissingBmFileData(String bookmarkId, String audiobookId, String filename) {
            Intrinsics.checkNotNullParameter(bookmarkId, "bmId");
            Intrinsics.checkNotNullParameter(audiobookId, "abId");
            Intrinsics.checkNotNullParameter(filename, "filename");
            this.bmId = bookmarkId;
            this.abId = audiobookId;
            this.filename = filename;
        }

        public final String getAbId() {
            return this.abId;
        }

        public final String getBmId() {
            return this.bmId;
        }

        public final String getFilename() {
            return this.filename;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MissingBmFileData)) {
                return false;
            }
            MissingBmFileData data = (MissingBmFileData) other;
            // All three fields must match; Intrinsics.areEqual compares the strings with equals.
            if (!Intrinsics.areEqual(this.bmId, data.bmId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.abId, data.abId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.filename, data.filename)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the fields with multiplier 31 in the order bmId, abId, filename. For
            // example, if the three hashes were 1, 2 and 3, the result is (1*31+2)*31+3 = 1026.
            return (this.bmId.hashCode() * 31 + this.abId.hashCode()) * 31 + this.filename.hashCode();
        }

        @Override
        public String toString() {
            return "MissingBmFileData(bmId=" + this.bmId + ", abId=" + this.abId + ", filename=" + this.filename + ")";
        }
    }

    final class NoRecording implements GarviBexState {
        private final AudioSource bookmark;

        public NoRecording(AudioSource bm) {
            // A null bookmark fails here, with the exception naming bm.
            Intrinsics.checkNotNullParameter(bm, "bm");
            this.bookmark = bm;
        }

        public final AudioSource getBookmark() {
            return this.bookmark;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NoRecording)) {
                return false;
            }
            NoRecording state = (NoRecording) other;
            if (!Intrinsics.areEqual(this.bookmark, state.bookmark)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.bookmark.hashCode();
        }

        @Override
        public String toString() {
            return "NoRecording(bm=" + this.bookmark + ")";
        }
    }

    final class RecordingInProgress implements GarviBexState {
        /**
         * Nullable. A null duration and a numeric one are distinct states, and null hashes to 0.
         */
        private final Long currentDuration;

        public RecordingInProgress(Long currentDuration) {
            this.currentDuration = currentDuration;
        }

        public final Long getCurrentDuration() {
            return this.currentDuration;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RecordingInProgress)) {
                return false;
            }
            RecordingInProgress state = (RecordingInProgress) other;
            // Intrinsics.areEqual treats two nulls as equal and compares Long values with equals
            // rather than by reference.
            if (!Intrinsics.areEqual(this.currentDuration, state.currentDuration)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Long duration = this.currentDuration;
            return duration == null ? 0 : duration.hashCode();
        }

        @Override
        public String toString() {
            return "RecordingInProgress(currentDuration=" + this.currentDuration + ")";
        }
    }
}
