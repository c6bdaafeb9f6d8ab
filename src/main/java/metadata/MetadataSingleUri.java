/*
 * Immutable value of nine optional media fields: title, album, author, album art bitmap, duration,
 * year, chapter number and total, and disc number. Any field may be null, and equals, hashCode and
 * toString all treat null as an ordinary value.
 */
package metadata;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class MetadataSingleUri {

    /**
     * Declared in a different order from the constructor, whose parameters run title, album,
     * author, albumArt, durationMs, year, chapterNumber, chapterTotal, discNum. Callers must
     * follow the constructor order, and several adjacent parameters share a type, so a swapped
     * pair still compiles.
     */
    private final String album;
    private final Bitmap albumArt;
    private final String author;
    private final Long durationMs;
    private final Integer discNum;
    private final Integer chapterNumber;
    private final Integer chapterTotal;
    private final Integer year;
    private final String title;

    /**
     * No argument is checked; nulls are stored as given.
     */
    public MetadataSingleUri(String title, String album, String author, Bitmap albumArt, Long durationMs, Integer year, Integer chapterNumber, Integer chapterTotal, Integer discNum) {
        this.title = title;
        this.album = album;
        this.author = author;
        this.albumArt = albumArt;
        this.durationMs = durationMs;
        this.year = year;
        this.chapterNumber = chapterNumber;
        this.chapterTotal = chapterTotal;
        this.discNum = discNum;
    }

    public final String getAlbum() {
        return album;
    }

    public final Bitmap getAlbumArt() {
        return albumArt;
    }

    public final String getAuthor() {
        return author;
    }

    public final Long getDurationMs() {
        return durationMs;
    }

    public final String getTitle() {
        return title;
    }

    public final Integer getYear() {
        return year;
    }

    public final Integer getChapterNumber() {
        return chapterNumber;
    }

    public final Integer getChapterTotal() {
        return chapterTotal;
    }

    public final Integer getDiscNum() {
        return discNum;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MetadataSingleUri)) {
            return false;
        }

        MetadataSingleUri oOther = (MetadataSingleUri) other;
        // Fields are compared in constructor order with Intrinsics.areEqual, which treats two
        // nulls as equal and a null against a value as different. The album art is compared by the
        // Bitmap's own equals.
        if (!Intrinsics.areEqual(this.title, oOther.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.album, oOther.album)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.author, oOther.author)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.albumArt, oOther.albumArt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.durationMs, oOther.durationMs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.year, oOther.year)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chapterNumber, oOther.chapterNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chapterTotal, oOther.chapterTotal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.discNum, oOther.discNum)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each null field adds 0 before the next multiply by 31, in constructor order. With only
        // chapterTotal 1 and discNum 2 set, the running value stays 0 until chapterTotal makes it
        // 1, then 1*31+2 gives 33. Larger values wrap on int overflow.
        int hc = this.title == null ? 0 : this.title.hashCode();
        hc = hc * 31 + (this.album == null ? 0 : this.album.hashCode());
        hc = hc * 31 + (this.author == null ? 0 : this.author.hashCode());
        hc = hc * 31 + (this.albumArt == null ? 0 : this.albumArt.hashCode());
        hc = hc * 31 + (this.durationMs == null ? 0 : this.durationMs.hashCode());
        hc = hc * 31 + (this.year == null ? 0 : this.year.hashCode());
        hc = hc * 31 + (this.chapterNumber == null ? 0 : this.chapterNumber.hashCode());
        hc = hc * 31 + (this.chapterTotal == null ? 0 : this.chapterTotal.hashCode());
        hc = hc * 31 + (this.discNum == null ? 0 : this.discNum.hashCode());
        return hc;
    }

    @Override
    public String toString() {
        // String concatenation prints absent fields as null and the bitmap through its own
        // toString.
        return "MetadataSingleUri(title=" + this.title + ", album=" + this.album + ", author=" +
                this.author + ", albumArt=" + this.albumArt +
                ", durationMs=" + this.durationMs + ", year=" + this.year +
                ", chapterNumber=" + this.chapterNumber + ", chapterTotal=" + this.chapterTotal +
                ", discNum=" + this.discNum + ")";
    }
}
