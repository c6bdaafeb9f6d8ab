/*
 * Immutable record that bundles an id, the ordered audio files, a title, a numeric category, an
 * optional author, a chapter mode, the chapter list, an optional artwork Bitmap and an updateAb
 * flag. Equality, hashing and toString cover all nine fields, so two instances built from equal
 * lists and values behave as the same key in maps and sets. copy$default builds a variant that
 * takes selected fields from an existing instance and the rest from its arguments, then passes
 * through copy, which reruns the null checks. ChapterData and ChapterMode are the nested types the
 * chapter fields use.
 */
package app.audiobook3;

import android.graphics.Bitmap;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public final class AbCandidate {
    private final String abId;
    private final List<AudioFileInfo> audioUriList;
    private final String author;
    private final int category;
    private final List<ChapterData> chapterList;
    private final ChapterMode chapterMode;
    private final String title;
    private final boolean updateAb;
    private final Bitmap artwork;

    /**
     * abId, audioUriList, title, chapterMode and chapterList must be non-null or
     * checkNotNullParameter throws; author and artwork may be null. Both lists are stored as the
     * references passed in, so later changes the caller makes to them show up here and change
     * equals and hashCode.
     */
    public AbCandidate(String abId, List<AudioFileInfo> audioUriList, String title, int category, String author, ChapterMode chapterMode, List<ChapterData> chapterList, Bitmap artwork, boolean updateAb) {
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(audioUriList, "audioUriList");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(chapterMode, "chapterMode");
        Intrinsics.checkNotNullParameter(chapterList, "chapterList");
        this.abId = abId;
        this.audioUriList = audioUriList;
        this.title = title;
        this.category = category;
        this.author = author;
        this.chapterMode = chapterMode;
        this.chapterList = chapterList;
        this.artwork = artwork;
        this.updateAb = updateAb;
    }

    public final String getAbId() {
        return this.abId;
    }

    public final List<AudioFileInfo> getAudioUriList() {
        return this.audioUriList;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getCategory() {
        return this.category;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final ChapterMode getChapterMode() {
        return this.chapterMode;
    }

    public final List<ChapterData> getChapterList() {
        return this.chapterList;
    }

    public final Bitmap getArtwork() {
        return this.artwork;
    }

    public final boolean getUpdateAb() {
        return this.updateAb;
    }

    /**
     * Rechecks the same five non-null parameters and returns a new instance; the receiver's fields
     * are not read, so every value comes from the arguments.
     */
    public final AbCandidate copy(String abId, List<AudioFileInfo> audioUriList, String title, int category, String author, ChapterMode chapterMode, List<ChapterData> chapterList, Bitmap artwork, boolean updateAb) {
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(audioUriList, "audioUriList");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(chapterMode, "chapterMode");
        Intrinsics.checkNotNullParameter(chapterList, "chapterList");
        return new AbCandidate(abId, audioUriList, title, category, author, chapterMode, chapterList, artwork, updateAb);
    }

    // Each bit set in mask keeps the current value of the matching field.
    public static AbCandidate copy$default(AbCandidate abCandidate, String abId, List<AudioFileInfo> audioUriList, String title, int category, String author, ChapterMode chapterMode, List<ChapterData> chapterList, Bitmap artwork, boolean updateAb, int mask, Object marker) {
        // Example: mask 5 sets bits 1 and 4, so abId and title come from abCandidate while
        // audioUriList, category and the rest come from the arguments.
        if ((mask & 1) != 0) {
            abId = abCandidate.abId;
        }
        if ((mask & 2) != 0) {
            audioUriList = abCandidate.audioUriList;
        }
        if ((mask & 4) != 0) {
            title = abCandidate.title;
        }
        if ((mask & 8) != 0) {
            category = abCandidate.category;
        }
        if ((mask & 16) != 0) {
            author = abCandidate.author;
        }
        if ((mask & 32) != 0) {
            chapterMode = abCandidate.chapterMode;
        }
        if ((mask & 64) != 0) {
            chapterList = abCandidate.chapterList;
        }
        if ((mask & 128) != 0) {
            artwork = abCandidate.artwork;
        }
        if ((mask & 256) != 0) {
            updateAb = abCandidate.updateAb;
        }
        // Goes through copy so the null checks also apply to values the caller supplied.
        return abCandidate.copy(abId, audioUriList, title, category, author, chapterMode, chapterList, artwork, updateAb);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AbCandidate)) {
            return false;
        }
        AbCandidate abCandidate = (AbCandidate) other;
        // Nullable fields go through Intrinsics.areEqual, which treats two nulls as equal;
        // category and updateAb compare by value and chapterMode by identity, since each enum
        // constant exists once.
        if (!Intrinsics.areEqual(this.abId, abCandidate.abId) || !Intrinsics.areEqual(this.audioUriList, abCandidate.audioUriList) || !Intrinsics.areEqual(this.title, abCandidate.title) || this.category != abCandidate.category || !Intrinsics.areEqual(this.author, abCandidate.author) || this.chapterMode != abCandidate.chapterMode || !Intrinsics.areEqual(this.chapterList, abCandidate.chapterList) || !Intrinsics.areEqual(this.artwork, abCandidate.artwork) || this.updateAb != abCandidate.updateAb) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31-multiplier chain in field order over the same fields equals compares; int overflow
        // simply wraps.
        int result = ((((((this.abId.hashCode() * 31) + this.audioUriList.hashCode()) * 31) + this.title.hashCode()) * 31) + Integer.hashCode(this.category));
        String author = this.author;
        // A null author or artwork contributes 0, so the hash never dereferences them.
        int result2 = ((((((result * 31) + (author == null ? 0 : author.hashCode())) * 31) + this.chapterMode.hashCode()) * 31) + this.chapterList.hashCode()) * 31;
        Bitmap artwork = this.artwork;
        return ((result2 + (artwork != null ? artwork.hashCode() : 0)) * 31) + Boolean.hashCode(this.updateAb);
    }

    @Override
    public String toString() {
        return "AbCandidate(abId=" + this.abId + ", audioUriList=" + this.audioUriList + ", title=" + this.title + ", category=" + this.category + ", author=" + this.author + ", chapterMode=" + this.chapterMode + ", chapterList=" + this.chapterList + ", artwork=" + this.artwork + ", updateAb=" + this.updateAb + ")";
    }

    /**
     * Value type for one chapter: an int index, a position and a duration as longs, and a non-null
     * title; the code fixes no unit for the longs.
     */
    public static final class ChapterData {
        private final long duration;
        private final int index;
        private final long position;
        private final String title;

        public ChapterData(int index, long position, long duration, String title) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.index = index;
            this.position = position;
            this.duration = duration;
            this.title = title;
        }

        public final long getDuration() {
            return this.duration;
        }

        public final int getIndex() {
            return this.index;
        }

        public final long getPosition() {
            return this.position;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ChapterData)) {
                return false;
            }
            ChapterData chapterData = (ChapterData) other;
            // All four fields must match; title is the only reference compared.
            if (this.index != chapterData.index || this.position != chapterData.position || this.duration != chapterData.duration || !Intrinsics.areEqual(this.title, chapterData.title)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Same 31-based chain as the outer class, with no nullable fields to guard.
            return (((((Integer.hashCode(this.index) * 31) + Long.hashCode(this.position)) * 31) + Long.hashCode(this.duration)) * 31) + this.title.hashCode();
        }

        @Override
        public String toString() {
            return "ChapterData(index=" + this.index + ", position=" + this.position + ", duration=" + this.duration + ", title=" + this.title + ")";
        }
    }

    /**
     * Three modes; AbCandidate requires a non-null one and compares it by identity in equals.
     */
    public enum ChapterMode {
        METADATA,
        FILE,
        NONE;

        /**
         * Immutable list of the constants in declaration order: METADATA, FILE, NONE.
         */
        private static final EnumEntries<ChapterMode> entries = EnumEntriesKt.enumEntries(values());
    }
}
