/*
 * Holds one immutable metadata record for abId: title, author, genre, cover URI, file and chapter
 * counts, total duration, a float progress, category, timestamps and a delete flag. The full
 * constructor rejects a null abId or title and stores the other values unchecked. The mask
 * constructor chooses defaults for some arguments and delegates to it. equals and hashCode cover
 * all 13 fields in the same order; progress goes through Float.compare and Float.hashCode so the
 * two methods agree.
 */
package app.database.entity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AbMetadataEntity {
    private final String abId;
    private final String title;
    private final String author;
    private final String abGenre;
    private final String abCoverUri;
    private final int abNumberOfFiles;
    private final int abNumberOfChapters;
    private final long abTotalDuration;
    /**
     * Defaults to 0.0F. No range is enforced, so any float value, including NaN, can be stored.
     */
    private final float progress;
    private final int category;
    private final long addedOn;
    private final long lastUpdate;
    private final boolean deleteRequest;

    // Fills in the default for every argument whose bit is set in the mask.
    public AbMetadataEntity(String abId, String title, String author, String abGenre, String abCoverUri, int abNumberOfFiles, int abNumberOfChapters, long abTotalDuration, float progress, int category, long addedOn, long lastUpdate, boolean deleteRequest, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bits 4, 8, 16, 256, 512, 1024, 2048 and 4096 are tested. abId, title, both counts
        // and abTotalDuration (bits 1, 2, 32, 64 and 128) are always taken as passed, so a null
        // abId or title still fails in the delegated constructor. Example: i = 1024 | 2048 = 3072
        // stamps addedOn and lastUpdate from two separate clock reads.
        this(abId, title, (i & 4) != 0 ? null : author, (i & 8) != 0 ? null : abGenre,
                (i & 16) != 0 ? null : abCoverUri, abNumberOfFiles, abNumberOfChapters, abTotalDuration,
                (i & 256) != 0 ? 0.0F : progress, (i & 512) != 0 ? 0 : category,
                (i & 1024) != 0 ? System.currentTimeMillis() : addedOn,
                (i & 2048) != 0 ? System.currentTimeMillis() : lastUpdate, (i & 4096) != 0 ? false : deleteRequest);
    }

    public AbMetadataEntity(String abId, String title, String author, String abGenre, String abCoverUri, int abNumberOfFiles, int abNumberOfChapters, long abTotalDuration, float progress, int category, long addedOn, long lastUpdate, boolean deleteRequest) {
        // abId and title are required because hashCode calls hashCode on both without a null
        // guard; author, abGenre and abCoverUri may stay null.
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
        this.deleteRequest = deleteRequest;
    }

    public final String getAbCoverUri() {
        return this.abCoverUri;
    }

    public final String getAbGenre() {
        return this.abGenre;
    }

    public final String getAbId() {
        return this.abId;
    }

    public final int getAbNumberOfChapters() {
        return this.abNumberOfChapters;
    }

    public final int getAbNumberOfFiles() {
        return this.abNumberOfFiles;
    }

    public final long getAbTotalDuration() {
        return this.abTotalDuration;
    }

    public final long getAddedOn() {
        return this.addedOn;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final int getCategory() {
        return this.category;
    }

    public final boolean getDeleteRequest() {
        return this.deleteRequest;
    }

    public final long getLastUpdate() {
        return this.lastUpdate;
    }

    public final float getProgress() {
        return this.progress;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        return "AbMetadataEntity(abId=" + this.abId + ", title=" + this.title + ", author=" + this.author + ", abGenre=" + this.abGenre + ", abCoverUri=" + this.abCoverUri + ", abNumberOfFiles=" + this.abNumberOfFiles + ", abNumberOfChapters=" + this.abNumberOfChapters + ", abTotalDuration=" + this.abTotalDuration + ", progress=" + this.progress + ", category=" + this.category + ", addedOn=" + this.addedOn + ", lastUpdate=" + this.lastUpdate + ", deleteRequest=" + this.deleteRequest + ')';
    }

    @Override
    public int hashCode() {
        // Each step computes result * 31 + the next field's hash, and int overflow wraps. A null
        // author, genre or cover URI adds 0.
        int result = this.abId.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + (this.author == null ? 0 : this.author.hashCode());
        result = result * 31 + (this.abGenre == null ? 0 : this.abGenre.hashCode());
        result = result * 31 + (this.abCoverUri == null ? 0 : this.abCoverUri.hashCode());
        result = result * 31 + Integer.hashCode(this.abNumberOfFiles);
        result = result * 31 + Integer.hashCode(this.abNumberOfChapters);
        result = result * 31 + Long.hashCode(this.abTotalDuration);
        // Float.hashCode works from the float's bit pattern, so 0.0F and -0.0F hash differently.
        // Float.compare in equals also tells them apart, which keeps the two methods consistent.
        result = result * 31 + Float.hashCode(this.progress);
        result = result * 31 + Integer.hashCode(this.category);
        result = result * 31 + Long.hashCode(this.addedOn);
        result = result * 31 + Long.hashCode(this.lastUpdate);
        return result * 31 + Boolean.hashCode(this.deleteRequest);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof AbMetadataEntity)) {
            return false;
        } else {
            AbMetadataEntity other = (AbMetadataEntity) obj;
            if (!Intrinsics.areEqual(this.abId, other.abId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.author, other.author)) {
                return false;
            } else if (!Intrinsics.areEqual(this.abGenre, other.abGenre)) {
                return false;
            } else if (!Intrinsics.areEqual(this.abCoverUri, other.abCoverUri)) {
                return false;
            } else if (this.abNumberOfFiles != other.abNumberOfFiles) {
                return false;
            } else if (this.abNumberOfChapters != other.abNumberOfChapters) {
                return false;
            } else if (this.abTotalDuration != other.abTotalDuration) {
                return false;
            } else if (Float.compare(this.progress, other.progress) != 0) {
                return false;
            } else if (this.category != other.category) {
                return false;
            } else if (this.addedOn != other.addedOn) {
                return false;
            } else if (this.lastUpdate != other.lastUpdate) {
                return false;
            } else {
                return this.deleteRequest == other.deleteRequest;
            }
        }
    }
}
