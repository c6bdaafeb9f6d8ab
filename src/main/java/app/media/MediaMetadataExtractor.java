package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;
import app.logging.AppLogger;
import kotlin.text.StringsKt;

/**
 * @property instance of the class to access outside.
 */
public final class MediaMetadataExtractor {
    /**
     * The class holds no state, and each extract call makes and releases its own retriever, so one
     * shared instance serves all callers.
     */
    public static final MediaMetadataExtractor instance = new MediaMetadataExtractor();

    private MediaMetadataExtractor() {}

    /**
     * Reads every field from a retriever whose data source is already set. extractMetadata returns
     * null for a key the file lacks, so any field of the result may be null. A numeric key is
     * parsed only when present, and an absent key leaves the field null without calling the
     * parser.
     */
    @NonNull
    private MediaExtractorResult extractResult(
            @NonNull MediaMetadataRetriever metadataRetriever, boolean skipArtwork
    ) {
        final String album = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
        final String artist = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        final String author = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_AUTHOR);
        final String composer = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_COMPOSER);
        final String date = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);
        final String genre = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);
        final String title = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        final String yearString = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_YEAR);
        final Integer year = yearString != null ? StringsKt.toIntOrNull(yearString) : null;
        final String durationString = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // The retriever reports duration in milliseconds as text, and it is kept here as a Long.
        final Long duration = durationString != null ? StringsKt.toLongOrNull(durationString) : null;
        final String writer = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_WRITER);
        final String albumArtist = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST);
        // compilation, hasAudio, hasVideo and bitrate stay as the raw strings the retriever
        // returns and are not parsed.
        final String compilation = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_COMPILATION);
        final String hasAudio = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
        final String hasVideo = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
        final String bitrate = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        // The sample-rate and bits-per-sample keys exist only from API 31 (VERSION_CODES.S). On
        // older versions the retriever is not asked and both fields are always null.
        final String sampleRate = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_SAMPLERATE)
                : null;
        final String bitsPerSample = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITS_PER_SAMPLE)
                : null;
        final Bitmap artwork;
        // skipArtwork avoids fetching and decoding the embedded picture, and artwork is then null.
        // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, so artwork can be
        // null even when the file has a picture.
        if (!skipArtwork) {
            final byte[] artworkBytes = metadataRetriever.getEmbeddedPicture();
            artwork = artworkBytes != null ? BitmapFactory.decodeByteArray(artworkBytes, 0, artworkBytes.length) : null;
        } else {
            artwork = null;
        }
        // Track and disc numbers are parsed to Integer the same way as year, and an absent key
        // gives null.
        final String numTracksString = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_NUM_TRACKS);
        final Integer numTracks = numTracksString != null ? StringsKt.toIntOrNull(numTracksString) : null;
        final String cdTrackNumberString = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER);
        final Integer cdTrackNumber = cdTrackNumberString != null ? StringsKt.toIntOrNull(cdTrackNumberString) : null;
        final String discNumberString = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DISC_NUMBER);
        final Integer discNumber = discNumberString != null ? StringsKt.toIntOrNull(discNumberString) : null;
        return new MediaExtractorResult(
                album,
                artist,
                author,
                composer,
                date,
                genre,
                title,
                year,
                duration,
                numTracks,
                writer,
                albumArtist,
                discNumber,
                compilation,
                hasAudio,
                hasVideo,
                bitrate,
                sampleRate,
                bitsPerSample,
                artwork,
                cdTrackNumber
        );
    }

    /**
     * Called to get the media metadata as [MediaExtractorResult] object.
     * @param context the context used to open the file.
     * @param fileUri the file to extract metadata.
     * @param skipArtwork whether the embedded picture is left out.
     * @return the media metadata, or null if the file could not be read.
     */
    @Nullable
    public MediaExtractorResult extract(
            @NonNull Context context, @NonNull Uri fileUri, boolean skipArtwork
    ) {
        // These checks throw before the retriever is created, so a null argument leaves nothing to
        // release.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileUri, "fileUri");
        // A fresh retriever is made per call, and the finally block releases it on every path.
        // That covers a normal return, the early return of null, and any exception other than
        // RuntimeException that escapes.
        final MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            @Nullable final MediaExtractorResult result;
            // setDataSource throws IllegalArgumentException, a RuntimeException, when the uri
            // cannot be opened. Any runtime failure while opening or reading is logged and turned
            // into a null result instead of reaching the caller.
            try {
                metadataRetriever.setDataSource(context, fileUri);
                result = extractResult(metadataRetriever, skipArtwork);
            } catch (@NonNull RuntimeException error) {
                AppLogger.instance.logError(error);
                return null;
            }
            // release in finally runs only after extractResult has read every value, so nothing is
            // read from a released retriever.
            return result;
        } finally {
            release(metadataRetriever);
        }
    }

    /**
     * Releases the retriever; a failure to release is logged, the result read before stands.
     */
    private static void release(@NonNull MediaMetadataRetriever metadataRetriever) {
        try {
            metadataRetriever.release();
        } catch (java.io.IOException error) {
            AppLogger.instance.logError(error);
        }
    }

    /**
     * Creates new media extractor result data.
     * @property album album name of the media.
     * @property artist performer of the media.
     * @property duration the duration of the media.
     * @property artwork the embedded cover of the media file.
     * @property author author of the media item.
     * @property composer the composer of the media item.
     * @property date the date of the media item.
     * @property genre the genre of the media item.
     * @property title the title of the media item.
     * @property year the year of the media item.
     * @property numTracks the number of tracks in this media set.
     * @property writer the writer of the media item.
     * @property albumArtist the album artist of the media item.
     * @property discNumber the disc number of the media item.
     * @property compilation the compilation of the media item.
     * @property hasAudio does this media item has audio as one of its tracks.
     * @property hasVideo does this media item has video as one of its tracks.
     * @property bitrate the bit rate of the media.
     * @property sampleRate the sample rate of the media if applicable.
     * @property bitsPerSample the number of bits per sample if available.
     * @property cdTrackNumber the track index of the CD.
     */
    public static final class MediaExtractorResult {
        /**
         * Every field may be null. A key the file lacks, a version before API 31 for sampleRate
         * and bitsPerSample, and skipped or undecodable artwork all leave null.
         */
        private final String album;
        private final String artist;
        private final String author;
        private final String composer;
        private final String date;
        private final String genre;
        private final String title;
        private final Integer year;
        private final Long duration;
        private final Integer numTracks;
        private final String writer;
        private final String albumArtist;
        private final Integer discNumber;
        private final String compilation;
        private final String hasAudio;
        private final String hasVideo;
        private final String bitrate;
        private final String sampleRate;
        private final String bitsPerSample;
        private final Bitmap artwork;
        private final Integer cdTrackNumber;

        /**
         * Several neighbouring parameters share a type, such as the Strings and the Integers year,
         * numTracks, discNumber and cdTrackNumber. A swapped argument therefore still compiles;
         * extractResult passes them in exactly this order.
         */
        public MediaExtractorResult(
                String album,
                String artist,
                String author,
                String composer,
                String date,
                String genre,
                String title,
                Integer year,
                Long duration,
                Integer numTracks,
                String writer,
                String albumArtist,
                Integer discNumber,
                String compilation,
                String hasAudio,
                String hasVideo,
                String bitrate,
                String sampleRate,
                String bitsPerSample,
                Bitmap artwork,
                Integer cdTrackNumber
        ) {
            this.album = album;
            this.artist = artist;
            this.author = author;
            this.composer = composer;
            this.date = date;
            this.genre = genre;
            this.title = title;
            this.year = year;
            this.duration = duration;
            this.numTracks = numTracks;
            this.writer = writer;
            this.albumArtist = albumArtist;
            this.discNumber = discNumber;
            this.compilation = compilation;
            this.hasAudio = hasAudio;
            this.hasVideo = hasVideo;
            this.bitrate = bitrate;
            this.sampleRate = sampleRate;
            this.bitsPerSample = bitsPerSample;
            this.artwork = artwork;
            this.cdTrackNumber = cdTrackNumber;
        }

        /**
         * Called to get the album property.
         */
        public String getAlbum() {
            return album;
        }

        /**
         * Called to get the artist property.
         */
        public String getArtist() {
            return artist;
        }

        /**
         * Called to get the artwork property.
         */
        public Bitmap getArtwork() {
            return artwork;
        }

        /**
         * Called to get the author property.
         */
        public String getAuthor() {
            return author;
        }

        /**
         * Called to get the cdTrackNumber property.
         */
        public Integer getCdTrackNumber() {
            return cdTrackNumber;
        }

        /**
         * Called to get the disc number property.
         */
        public Integer getDiscNumber() {
            return discNumber;
        }

        /**
         * Called to get the duration property.
         */
        public Long getDuration() {
            return duration;
        }

        /**
         * Called to get the number of track in media track collection.
         */
        public Integer getNumTracks() {
            return numTracks;
        }

        /**
         * Called to get the title property.
         */
        public String getTitle() {
            return title;
        }

        /**
         * Called to get the year property.
         */
        public Integer getYear() {
            return year;
        }

        /**
         * Called to get the string representation of the media extractor result
         */
        @NonNull
        @Override
        public String toString() {
            // artwork prints through Bitmap's toString, not its pixel data.
            return "MediaExtractorResult(album=" + album + ", artist=" + artist + ", " +
                    "author=" + author + ", composer=" + composer + ", date=" + date + ", " +
                    "genre=" + genre + ", title=" + title + ", year=" + year + ", " +
                    "duration=" + duration + ", numTracks=" + numTracks + ", writer=" + writer + ", " +
                    "albumArtist=" + albumArtist + ", discNumber=" + discNumber + ", compilation=" + compilation + ", " +
                    "hasAudio=" + hasAudio + ", hasVideo=" + hasVideo + ", bitrate=" + bitrate + ", " +
                    "sampleRate=" + sampleRate + ", bitsPerSample=" + bitsPerSample + ", artwork=" + artwork + ", " +
                    "cdTrackNumber=" + cdTrackNumber + ")";
        }

        /**
         * Called to get the hash code of the media metadata extractor result object.
         */
        @Override
        public int hashCode() {
            // A null field contributes 0. The 21 fields are folded in the same order that equals
            // compares them, multiplying by 31 at each step.
            int result = album != null ? album.hashCode() : 0;
            result = result * 31 + (artist != null ? artist.hashCode() : 0);
            result = result * 31 + (author != null ? author.hashCode() : 0);
            result = result * 31 + (composer != null ? composer.hashCode() : 0);
            result = result * 31 + (date != null ? date.hashCode() : 0);
            result = result * 31 + (genre != null ? genre.hashCode() : 0);
            result = result * 31 + (title != null ? title.hashCode() : 0);
            result = result * 31 + (year != null ? year.hashCode() : 0);
            result = result * 31 + (duration != null ? duration.hashCode() : 0);
            result = result * 31 + (numTracks != null ? numTracks.hashCode() : 0);
            result = result * 31 + (writer != null ? writer.hashCode() : 0);
            result = result * 31 + (albumArtist != null ? albumArtist.hashCode() : 0);
            result = result * 31 + (discNumber != null ? discNumber.hashCode() : 0);
            result = result * 31 + (compilation != null ? compilation.hashCode() : 0);
            result = result * 31 + (hasAudio != null ? hasAudio.hashCode() : 0);
            result = result * 31 + (hasVideo != null ? hasVideo.hashCode() : 0);
            result = result * 31 + (bitrate != null ? bitrate.hashCode() : 0);
            result = result * 31 + (sampleRate != null ? sampleRate.hashCode() : 0);
            result = result * 31 + (bitsPerSample != null ? bitsPerSample.hashCode() : 0);
            result = result * 31 + (artwork != null ? artwork.hashCode() : 0);
            result = result * 31 + (cdTrackNumber != null ? cdTrackNumber.hashCode() : 0);
            return result;
        }

        /**
         * Called to check the equality of the media metadata extractor result object to another.
         * @param other the other media metadata extractor result object to check the equality.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof MediaExtractorResult)) return false;
            // Bitmap does not override equals or hashCode, so artwork compares by identity. Two
            // results from separate extractions of the same file are unequal whenever both carry
            // artwork. Extracting with skipArtwork gives null artwork on both sides, so the
            // remaining fields decide.
            return Intrinsics.areEqual(album, ((MediaExtractorResult) other).album) &&
                    Intrinsics.areEqual(artist, ((MediaExtractorResult) other).artist) &&
                    Intrinsics.areEqual(author, ((MediaExtractorResult) other).author) &&
                    Intrinsics.areEqual(composer, ((MediaExtractorResult) other).composer) &&
                    Intrinsics.areEqual(date, ((MediaExtractorResult) other).date) &&
                    Intrinsics.areEqual(genre, ((MediaExtractorResult) other).genre) &&
                    Intrinsics.areEqual(title, ((MediaExtractorResult) other).title) &&
                    Intrinsics.areEqual(year, ((MediaExtractorResult) other).year) &&
                    Intrinsics.areEqual(duration, ((MediaExtractorResult) other).duration) &&
                    Intrinsics.areEqual(numTracks, ((MediaExtractorResult) other).numTracks) &&
                    Intrinsics.areEqual(writer, ((MediaExtractorResult) other).writer) &&
                    Intrinsics.areEqual(albumArtist, ((MediaExtractorResult) other).albumArtist) &&
                    Intrinsics.areEqual(discNumber, ((MediaExtractorResult) other).discNumber) &&
                    Intrinsics.areEqual(compilation, ((MediaExtractorResult) other).compilation) &&
                    Intrinsics.areEqual(hasAudio, ((MediaExtractorResult) other).hasAudio) &&
                    Intrinsics.areEqual(hasVideo, ((MediaExtractorResult) other).hasVideo) &&
                    Intrinsics.areEqual(bitrate, ((MediaExtractorResult) other).bitrate) &&
                    Intrinsics.areEqual(sampleRate, ((MediaExtractorResult) other).sampleRate) &&
                    Intrinsics.areEqual(bitsPerSample, ((MediaExtractorResult) other).bitsPerSample) &&
                    Intrinsics.areEqual(artwork, ((MediaExtractorResult) other).artwork) &&
                    Intrinsics.areEqual(cdTrackNumber, ((MediaExtractorResult) other).cdTrackNumber);
        }
    }

}
