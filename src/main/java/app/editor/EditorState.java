/*
 * Defines the editor's states as EditorState values: four payload-free singleton states and two
 * states that carry data. Editing wraps a ChapterInfo, and EditingPosition pairs a NorsaRa with a
 * PlaybackState. ChapterInfo is not a state itself; it is a plain value that bundles AbMetadata, a
 * NorsaRa chapter and three flags. PlaybackState is its own small family with a Loading singleton
 * and a Running value. Every data type has value equality over all its fields, so a state rebuilt
 * from the same data equals the previous one.
 */
package app.editor;

import app.norsara.NorsaRa;
import app.audiobook.AbMetadata;

import kotlin.jvm.internal.Intrinsics;

public interface EditorState {
    // The singletons under their class names, for Kotlin callers that use them as values.
    Done Done = app.editor.EditorState.Done.INSTANCE;
    Initial Initial = app.editor.EditorState.Initial.INSTANCE;
    MissingAb MissingAb = app.editor.EditorState.MissingAb.INSTANCE;
    MissingChapter MissingChapter = app.editor.EditorState.MissingChapter.INSTANCE;

    public static final class ChapterInfo {
        /**
         * Throws if metadata or chapter is null. The three flags are taken as given; nothing here
         * derives them from the chapter or the metadata.
         */
        public ChapterInfo(AbMetadata metadata, NorsaRa chapter, boolean isFirst, boolean isAlone, boolean isNew) {
            Intrinsics.checkNotNullParameter(metadata, "metadata");
            Intrinsics.checkNotNullParameter(chapter, "chapter");
            this.metadata = metadata;
            this.chapter = chapter;
            this.isFirst = isFirst;
            this.isAlone = isAlone;
            this.isNew = isNew;
        }
        public final NorsaRa getChapter() {
            return chapter;
        }
        public final boolean isAlone() {
            return isAlone;
        }
        public final boolean isFirst() {
            return isFirst;
        }
        public final boolean isNew() {
            return isNew;
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof EditorState.ChapterInfo)) {
                return false;
            }
            EditorState.ChapterInfo otherChapterInfo = (EditorState.ChapterInfo) other;
            // All five fields take part, so changing only one flag, say isNew from true to false,
            // yields an unequal ChapterInfo.
            if (!Intrinsics.areEqual(metadata, otherChapterInfo.metadata)) {
                return false;
            }
            if (!Intrinsics.areEqual(chapter, otherChapterInfo.chapter)) {
                return false;
            }
            if (isFirst != otherChapterInfo.isFirst) {
                return false;
            }
            if (isAlone != otherChapterInfo.isAlone) {
                return false;
            }
            if (isNew != otherChapterInfo.isNew) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false. Each step multiplies the
            // running sum by 31 before adding the next field, so flag order matters; for example,
            // the last step adds 1231 when isNew is true.
            return (((((((metadata.hashCode() * 31) + chapter.hashCode()) * 31) + Boolean.hashCode(isFirst)) * 31) + Boolean.hashCode(isAlone)) * 31) + Boolean.hashCode(isNew);
        }
        @Override
        public String toString() {
            return "ChapterInfo(metadata=" + metadata + ", chapter=" + chapter + ", isFirst=" + isFirst + ", isAlone=" + isAlone + ", isNew=" + isNew + ')';
        }
        private final AbMetadata metadata;
        private final NorsaRa chapter;
        private final boolean isFirst;
        private final boolean isAlone;
        private final boolean isNew;
    }

    public static final class Done implements EditorState {
        /**
         * Only instance of Done; with the private constructor, equals holds only for this object.
         */
        public static final Done INSTANCE = new Done();
        private Done() {
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Done)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            // Fixed hash, since there are no fields to mix in.
            return -1925403216;
        }
        @Override
        public String toString() {
            return "Done";
        }
    }

    /**
     * Equality and hash come from the wrapped ChapterInfo alone, so two Editing states over equal
     * ChapterInfo values are equal.
     */
    public static final class Editing implements EditorState {
        public Editing(ChapterInfo chapterInfo) {
            Intrinsics.checkNotNullParameter(chapterInfo, "chapterInfo");
            this.chapterInfo = chapterInfo;
        }
        public final ChapterInfo getChapterInfo() {
            return chapterInfo;
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Editing)) {
                return false;
            }
            Editing otherEditing = (Editing) other;
            if (!Intrinsics.areEqual(chapterInfo, otherEditing.chapterInfo)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            return chapterInfo.hashCode();
        }
        @Override
        public String toString() {
            return "Editing(chapterInfo=" + chapterInfo + ')';
        }
        private final ChapterInfo chapterInfo;
    }

    public static final class EditingPosition implements EditorState {
        /**
         * Both parts must be non-null. playbackInfo is a PlaybackState value, for instance the
         * Loading singleton or a Running snapshot.
         */
        public EditingPosition(NorsaRa norsaRa, PlaybackState playbackInfo) {
            Intrinsics.checkNotNullParameter(norsaRa, "norsaRa");
            Intrinsics.checkNotNullParameter(playbackInfo, "playbackInfo");
            this.norsaRa = norsaRa;
            this.playbackInfo = playbackInfo;
        }
        public final NorsaRa getNorsaRa() {
            return norsaRa;
        }
        public final PlaybackState getPlaybackInfo() {
            return playbackInfo;
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof EditingPosition)) {
                return false;
            }
            EditingPosition otherEditingPosition = (EditingPosition) other;
            if (!Intrinsics.areEqual(norsaRa, otherEditingPosition.norsaRa)) {
                return false;
            }
            if (!Intrinsics.areEqual(playbackInfo, otherEditingPosition.playbackInfo)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            // Mixes norsaRa and then playbackInfo with multiplier 31, in the same order that
            // equals checks them.
            return (norsaRa.hashCode() * 31) + playbackInfo.hashCode();
        }
        @Override
        public String toString() {
            return "EditingPosition(norsaRa=" + norsaRa + ", playbackInfo=" + playbackInfo + ')';
        }
        private final NorsaRa norsaRa;
        private final PlaybackState playbackInfo;
    }

    public static final class Initial implements EditorState {
        /**
         * Shared instance, also reachable as EditorState.Initial through the interface-level
         * alias.
         */
        public static final Initial INSTANCE = new Initial();
        private Initial() {
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Initial)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            return -289114538;
        }
        @Override
        public String toString() {
            return "Initial";
        }
    }

    public static final class MissingAb implements EditorState {
        /**
         * Payload-free singleton state; equality is a type check and the hash is a constant.
         */
        public static final MissingAb INSTANCE = new MissingAb();
        private MissingAb() {
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MissingAb)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            return -1468306759;
        }
        @Override
        public String toString() {
            return "MissingAb";
        }
    }

    public static final class MissingChapter implements EditorState {
        /**
         * Payload-free singleton state like MissingAb, with a fixed hash and its class name as
         * toString.
         */
        public static final MissingChapter INSTANCE = new MissingChapter();
        private MissingChapter() {
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MissingChapter)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            return 56392885;
        }
        @Override
        public String toString() {
            return "MissingChapter";
        }
    }

    /**
     * Playback snapshot type carried by EditingPosition, with its own singleton alias for Loading.
     */
    public interface PlaybackState {
        // The singleton under its class name, for Kotlin callers that use it as a value.
        Loading Loading = app.editor.EditorState.PlaybackState.Loading.INSTANCE;

        public static final class Loading implements EditorState.PlaybackState {
            /**
             * Single Loading instance; since it holds no data, all Loading values are this one
             * object.
             */
            public static final Loading INSTANCE = new Loading();
            private Loading() {
            }
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof EditorState.PlaybackState.Loading)) {
                    return false;
                }
                return true;
            }
            @Override
            public int hashCode() {
                return -174217275;
            }
            @Override
            public String toString() {
                return "Loading";
            }
        }
        public static final class Running implements EditorState.PlaybackState {
            /**
             * No range check: negative values, or a position past the duration, are stored as
             * given.
             */
            public Running(boolean isPlaying, long playbackDuration, long playbackPosition) {
                this.isPlaying = isPlaying;
                this.playbackDuration = playbackDuration;
                this.playbackPosition = playbackPosition;
            }
            public final long getPlaybackDuration() {
                return playbackDuration;
            }
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof EditorState.PlaybackState.Running)) {
                    return false;
                }
                EditorState.PlaybackState.Running otherRunning = (EditorState.PlaybackState.Running) other;
                // A change in any one field, such as the position advancing by 1 ms, yields an
                // unequal Running.
                if (isPlaying != otherRunning.isPlaying) {
                    return false;
                }
                if (playbackDuration != otherRunning.playbackDuration) {
                    return false;
                }
                if (playbackPosition != otherRunning.playbackPosition) {
                    return false;
                }
                return true;
            }
            @Override
            public int hashCode() {
                // For Running(true, 1000, 0): 1231 * 31 = 38161, adding Long.hashCode(1000) = 1000
                // gives 39161, multiplying by 31 gives 1213991, and the position then adds 0.
                return (((Boolean.hashCode(isPlaying) * 31) + Long.hashCode(playbackDuration)) * 31) + Long.hashCode(playbackPosition);
            }
            @Override
            public String toString() {
                return "Running(isPlaying=" + isPlaying + ", playbackDuration=" + playbackDuration + ", playbackPosition=" + playbackPosition + ')';
            }
            private final boolean isPlaying;
            private final long playbackDuration;
            private final long playbackPosition;
        }
    }
}
