/*
 * Immutable holder for one library list entry: id, title, author, progress, optional category, two
 * timestamps, a missing-files flag, three counts and an optional artwork file. The constructor
 * stores every argument and derives hasMemos from the counts, and copy and copy$default build
 * changed values through that same constructor, so the flag always follows the counts. equals,
 * hashCode and toString cover the twelve constructor fields in declaration order and leave out
 * hasMemos, which cannot differ when the counts match.
 */
package app.library2;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class LibraryListEntry {
    private final String abId;
    private final String title;
    private final String author;
    private final float progress;
    /**
     * Nullable; a null category is kept as null and counts as 0 in hashCode.
     */
    private final Integer category;
    private final long addedOn;
    private final long lastUpdate;
    private final boolean isMissingFiles;
    private final int nTextMemo;
    private final int nInterval;
    private final int nGarviBex;
    private final File artworkFile;
    /**
     * Set only in the constructor and never written again, so it cannot drift from the counts.
     */
    private final boolean hasMemos;

    /**
     * Only abId and title are null-checked; author, category and artworkFile may be null.
     */
    public LibraryListEntry(String abId, String title, String author, float progress, Integer category, long addedOn,
            long lastUpdate, boolean isMissingFiles, int nTextMemo, int nInterval, int nGarviBex, File artworkFile) {
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(title, "title");
        this.abId = abId;
        this.title = title;
        this.author = author;
        this.progress = progress;
        this.category = category;
        this.addedOn = addedOn;
        this.lastUpdate = lastUpdate;
        this.isMissingFiles = isMissingFiles;
        this.nTextMemo = nTextMemo;
        this.nInterval = nInterval;
        this.nGarviBex = nGarviBex;
        this.artworkFile = artworkFile;
        // True when the entry has at least one memo or interval of any kind.
        hasMemos = nInterval + nTextMemo + nGarviBex > 0;
    }

    // Default-argument bridge: each set bit in mask keeps the entry's current value for that field.
    public static LibraryListEntry copy$default(LibraryListEntry entry, String abId, String title, String author,
            float progress, Integer category, long addedOn, long lastUpdate, boolean isMissingFiles, int nTextMemo,
            int nInterval, int nGarviBex, File artworkFile, int mask, Object handler) {
        // Example: to change only progress, pass mask 0xFF7, every bit but 0x8, and the other
        // eleven fields come from entry; handler is not read.
        return entry.copy((mask & 1) != 0 ? entry.abId : abId, (mask & 2) != 0 ? entry.title : title,
                (mask & 4) != 0 ? entry.author : author, (mask & 8) != 0 ? entry.progress : progress,
                (mask & 0x10) != 0 ? entry.category : category, (mask & 0x20) != 0 ? entry.addedOn : addedOn,
                (mask & 0x40) != 0 ? entry.lastUpdate : lastUpdate,
                (mask & 0x80) != 0 ? entry.isMissingFiles : isMissingFiles,
                (mask & 0x100) != 0 ? entry.nTextMemo : nTextMemo, (mask & 0x200) != 0 ? entry.nInterval : nInterval,
                (mask & 0x400) != 0 ? entry.nGarviBex : nGarviBex,
                (mask & 0x800) != 0 ? entry.artworkFile : artworkFile);
    }

    /**
     * Always returns a new instance, even if every argument matches, and recomputes hasMemos from
     * the new counts.
     */
    public final LibraryListEntry copy(String abId, String title, String author, float progress, Integer category,
            long addedOn, long lastUpdate, boolean isMissingFiles, int nTextMemo, int nInterval, int nGarviBex,
            File artworkFile) {
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(title, "title");
        return new LibraryListEntry(abId, title, author, progress, category, addedOn, lastUpdate, isMissingFiles,
                nTextMemo, nInterval, nGarviBex, artworkFile);
    }

    public final String getAbId() {
        return abId;
    }

    public final long getAddedOn() {
        return addedOn;
    }

    public final File getArtworkFile() {
        return artworkFile;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof LibraryListEntry)) {
            return false;
        }
        LibraryListEntry entry = (LibraryListEntry) other;
        if (!Intrinsics.areEqual(abId, entry.abId)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, entry.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(author, entry.author)) {
            return false;
        }
        // Float.compare instead of ==: a NaN progress equals NaN, and 0.0f and -0.0f count as
        // different, consistent with Float.hashCode below.
        if (Float.compare(progress, entry.progress) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(category, entry.category)) {
            return false;
        }
        if (addedOn != entry.addedOn) {
            return false;
        }
        if (lastUpdate != entry.lastUpdate) {
            return false;
        }
        if (isMissingFiles != entry.isMissingFiles) {
            return false;
        }
        if (nTextMemo != entry.nTextMemo) {
            return false;
        }
        if (nInterval != entry.nInterval) {
            return false;
        }
        if (nGarviBex != entry.nGarviBex) {
            return false;
        }
        if (!Intrinsics.areEqual(artworkFile, entry.artworkFile)) {
            return false;
        }
        return true;
    }

    public final String getAuthor() {
        return author;
    }

    public final Integer getCategory() {
        return category;
    }

    /**
     * Example: nTextMemo 0, nInterval 0, nGarviBex 3 sum to 3, so true; all three at 0 give false.
     */
    public final boolean getHasMemos() {
        return hasMemos;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in declaration order; abId and title are hashed
        // directly since they are non-null, and int overflow just wraps.
        int result = (abId.hashCode() * 31 + title.hashCode()) * 31;
        String author = this.author;
        int result1 = ((result + (author == null ? 0 : author.hashCode())) * 31 + Float.hashCode(progress)) * 31;
        Integer category = this.category;
        // Nullable fields add 0 when null, so two entries that are equal under equals always get
        // the same hash.
        int result2 = (((((((result1 + (category == null ? 0 : category.hashCode())) * 31 + Long.hashCode(addedOn)) * 31
                + Long.hashCode(lastUpdate)) * 31 + Boolean.hashCode(isMissingFiles)) * 31
                + Integer.hashCode(nTextMemo)) * 31 + Integer.hashCode(nInterval)) * 31
                + Integer.hashCode(nGarviBex)) * 31;
        File artworkFile = this.artworkFile;
        return result2 + (artworkFile != null ? artworkFile.hashCode() : 0);
    }

    public final long getLastUpdate() {
        return lastUpdate;
    }

    public final int getNInterval() {
        return nInterval;
    }

    public final int getNTextMemo() {
        return nTextMemo;
    }

    public final int getNGarviBex() {
        return nGarviBex;
    }

    public final float getProgress() {
        return progress;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean isMissingFiles() {
        return isMissingFiles;
    }

    @Override
    public String toString() {
        // Null author, category or artworkFile print as null; hasMemos is not included.
        return "LibraryListEntry(abId=" + abId + ", title=" + title + ", author=" + author + ", progress=" + progress
                + ", category=" + category + ", addedOn=" + addedOn + ", lastUpdate=" + lastUpdate
                + ", isMissingFiles=" + isMissingFiles + ", nTextMemo=" + nTextMemo + ", nInterval=" + nInterval
                + ", nGarviBex=" + nGarviBex + ", artworkFile=" + artworkFile + ")";
    }
}
