/*
 * Immutable holder of the tags read from one media file. The constructor stores all nine values as
 * given, with no checks or copies, and each getter returns its field unchanged. The numeric fields
 * are boxed, so an absent tag stays null instead of reading as zero.
 */
package app.metadata2;

import android.graphics.Bitmap;

/**
 * A media file's tags as the importer reads them; every field may be null.
 */
public final class MediaMetadata {
    private final String title;
    private final String album;
    private final String author;
    /**
     * The Bitmap is held by reference, not copied, so the caller and this object share the same
     * instance.
     */
    private final Bitmap artwork;
    private final Long duration;
    private final Integer year;
    private final Integer trackNumber;
    private final Integer trackTotal;
    private final Integer discNumber;

    public MediaMetadata(String title, String album, String author, Bitmap artwork, Long duration, Integer year,
            Integer trackNumber, Integer trackTotal, Integer discNumber) {
        this.title = title;
        this.album = album;
        this.author = author;
        this.artwork = artwork;
        this.duration = duration;
        this.year = year;
        this.trackNumber = trackNumber;
        this.trackTotal = trackTotal;
        this.discNumber = discNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbum() {
        return album;
    }

    public String getAuthor() {
        return author;
    }

    public Bitmap getArtwork() {
        return artwork;
    }

    public Long getDuration() {
        return duration;
    }

    public Integer getYear() {
        return year;
    }

    public Integer getTrackNumber() {
        return trackNumber;
    }

    public Integer getTrackTotal() {
        return trackTotal;
    }

    public Integer getDiscNumber() {
        return discNumber;
    }

    @Override
    public String toString() {
        // Every field except artwork is listed, so logging an instance never prints a bitmap
        // description.
        return "MediaMetadata(title=" + title + ", album=" + album + ", author=" + author + ", duration=" + duration
                + ", year=" + year + ", trackNumber=" + trackNumber + ", trackTotal=" + trackTotal + ", discNumber="
                + discNumber + ")";
    }
}
