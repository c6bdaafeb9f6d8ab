/*
 * Holds the metadata of one audiobook as an immutable value with field-by-field equals, hashCode
 * and toString. abId and title are required, while author, abGenre and abCoverUri may be null. The
 * numeric fields are stored as given.
 */
package app.audiobook;

import kotlin.jvm.internal.Intrinsics;

public final class AbMetadata {

    private final String abId;
    private final String abCoverUri;
    /**
     * abGenre, abCoverUri, abNumberOfFiles and abNumberOfChapters have no getter; within this
     * class they are read only by equals, hashCode and toString.
     */
    private final String abGenre;
    private final int abNumberOfChapters;
    private final int abNumberOfFiles;
    private final long abTotalDuration;
    private final long addedOn;
    private final String author;
    private final int category;
    private final long lastUpdate;
    private final float progress;
    private final String title;

    /**
     * Numeric arguments are not range-checked, so negative counts or durations are stored
     * unchanged.
     */
    public AbMetadata(String abId, String title, String author, String abGenre, String abCoverUri, int abNumberOfFiles, int abNumberOfChapters, long abTotalDuration, float progress, int category, long addedOn, long lastUpdate) {
        // These checks throw at construction when abId or title is null. That lets hashCode call
        // their hashCode without a null test.
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(title, "title");
        this.abId = abId;
        this.title = title;
        this.author = author;
        this.abGenre = abGenre;
        this.abCoverUri = abCoverUri;
        this.abNumberOfFiles = abNumberOfFiles;
        this.abNumberOfChapters = abNumberOfChapters;
        this.abTotalDuration = abTotalDuration;
        this.progress = progress;
        this.category = category;
        this.addedOn = addedOn;
        this.lastUpdate = lastUpdate;
    }

    public final String getAbId() {
        return this.abId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final long getAbTotalDuration() {
        return this.abTotalDuration;
    }

    public final float getProgress() {
        return this.progress;
    }

    public final int getCategory() {
        return this.category;
    }

    public final long getAddedOn() {
        return this.addedOn;
    }

    public final long getLastUpdate() {
        return this.lastUpdate;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AbMetadata)) {
            return false;
        }
        AbMetadata abMetadata = (AbMetadata) other;
        // Intrinsics.areEqual is null-safe: two null authors compare equal, and a null never
        // equals a non-null string.
        if (!Intrinsics.areEqual(this.abId, abMetadata.abId) || !Intrinsics.areEqual(this.title, abMetadata.title) 
            || !Intrinsics.areEqual(this.author, abMetadata.author) || !Intrinsics.areEqual(this.abGenre, abMetadata.abGenre)
            || !Intrinsics.areEqual(this.abCoverUri, abMetadata.abCoverUri)) {
            return false;
        }
        if (this.abNumberOfFiles != abMetadata.abNumberOfFiles) {
            return false;
        }
        if (this.abNumberOfChapters != abMetadata.abNumberOfChapters) {
            return false;
        }
        if (this.abTotalDuration != abMetadata.abTotalDuration) {
            return false;
        }
        // Float.compare is used instead of != so that NaN equals NaN and 0.0f differs from -0.0f.
        // This matches Float.hashCode in hashCode and keeps equal objects hashing alike.
        if (Float.compare(this.progress, abMetadata.progress) != 0) {
            return false;
        }
        return this.category == abMetadata.category && this.addedOn == abMetadata.addedOn && this.lastUpdate == abMetadata.lastUpdate;
    }

    public int hashCode() {
        // Folds all twelve fields in constructor order with the multiplier 31, and int overflow
        // wraps silently. For abId "a" (hash 97) and title "b" (hash 98), this line gives (97*31 +
        // 98)*31 = 96255.
        int result = ((this.abId.hashCode() * 31) + this.title.hashCode()) * 31;
        String author = this.author;
        // A null author, genre or cover uri adds 0 before the next multiplication, so it still
        // shifts the later terms.
        int withAuthor = (result + (author == null ? 0 : author.hashCode())) * 31;
        String abGenre = this.abGenre;
        int withGenre = (withAuthor + (abGenre == null ? 0 : abGenre.hashCode())) * 31;
        String abCoverUri = this.abCoverUri;
        return ((((((((((((((withGenre + (abCoverUri != null ? abCoverUri.hashCode() : 0)) * 31) + Integer.hashCode(this.abNumberOfFiles)) * 31) + Integer.hashCode(this.abNumberOfChapters)) * 31) + Long.hashCode(this.abTotalDuration)) * 31) + Float.hashCode(this.progress)) * 31) + Integer.hashCode(this.category)) * 31) + Long.hashCode(this.addedOn)) * 31) + Long.hashCode(this.lastUpdate);
    }

    /**
     * Null strings print as "null", so a missing author and the literal text "null" look the same
     * here.
     */
    public String toString() {
        return "AbMetadata(abId=" + this.abId + ", title=" + this.title + ", author=" + this.author + ", abGenre=" + this.abGenre + ", abCoverUri=" + this.abCoverUri + ", abNumberOfFiles=" + this.abNumberOfFiles + ", abNumberOfChapters=" + this.abNumberOfChapters + ", abTotalDuration=" + this.abTotalDuration + ", progress=" + this.progress + ", category=" + this.category + ", addedOn=" + this.addedOn + ", lastUpdate=" + this.lastUpdate + ')';
    }
}
