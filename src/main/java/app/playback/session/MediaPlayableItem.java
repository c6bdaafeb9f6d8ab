/*
 * Describes one playable entry as an id and an ordered list of Part objects, each naming a media
 * URI, its duration and display tags, and expands it into media3 MediaItems with toMediaItems.
 * Every item built carries the same mediaId, so the id alone does not tell the parts apart; their
 * position in the returned list and their URIs do. Equality and hashing cover the id and the whole
 * parts list, and Part compares all nine of its own fields.
 */
package app.playback.session;

import android.net.Uri;

import androidx.core.os.BundleKt;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MediaPlayableItem {
    private final String mediaId;
    private final List<Part> parts;

    /**
     * One segment of the entry: a required media URI and title, a duration in milliseconds, an
     * optional author, album and genre, track numbers, and an optional artwork Uri.
     */
    public static final class Part {
        private final String album;
        private final Uri artworkUri;
        private final String author;
        private final long durationMs;
        private final String genre;
        private final String mediaUri;
        private final String title;
        private final int totalTrackCount;
        private final int trackNumber;

        /**
         * Only mediaUri and title are checked for null; trackNumber and totalTrackCount are ints,
         * so they always hold a value.
         */
        public Part(String mediaUri, long durationMs, String title, String author, String album, String genre, int trackNumber, int totalTrackCount, Uri artworkUri) {
            Intrinsics.checkNotNullParameter(mediaUri, "mediaUri");
            Intrinsics.checkNotNullParameter(title, "title");
            this.mediaUri = mediaUri;
            this.durationMs = durationMs;
            this.title = title;
            this.author = author;
            this.album = album;
            this.genre = genre;
            this.trackNumber = trackNumber;
            this.totalTrackCount = totalTrackCount;
            this.artworkUri = artworkUri;
        }

        public final String getAlbum() {
            return this.album;
        }

        public final Uri getArtworkUri() {
            return this.artworkUri;
        }

        public final String getAuthor() {
            return this.author;
        }

        public final long getDurationMs() {
            return this.durationMs;
        }

        public final String getGenre() {
            return this.genre;
        }

        public final String getMediaUri() {
            return this.mediaUri;
        }

        public final String getTitle() {
            return this.title;
        }

        public final int getTotalTrackCount() {
            return this.totalTrackCount;
        }

        public final int getTrackNumber() {
            return this.trackNumber;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Part)) {
                return false;
            }
            Part part = (Part) other;
            if (Intrinsics.areEqual(this.mediaUri, part.mediaUri) && this.durationMs == part.durationMs && Intrinsics.areEqual(this.title, part.title) && Intrinsics.areEqual(this.author, part.author) && Intrinsics.areEqual(this.album, part.album) && Intrinsics.areEqual(this.genre, part.genre) && this.trackNumber == part.trackNumber && this.totalTrackCount == part.totalTrackCount && Intrinsics.areEqual(this.artworkUri, part.artworkUri)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Nullable author, album, genre and artworkUri add 0 when null; the other fields go
            // through the usual 31-multiplier chain in the same order equals compares them.
            int result = ((((this.mediaUri.hashCode() * 31) + Long.hashCode(this.durationMs)) * 31) + this.title.hashCode()) * 31;
            String author = this.author;
            int artworkHash = 0;
            int result2 = (result + (author == null ? 0 : author.hashCode())) * 31;
            String album = this.album;
            int result3 = (result2 + (album == null ? 0 : album.hashCode())) * 31;
            String genre = this.genre;
            int result4 = (((((result3 + (genre == null ? 0 : genre.hashCode())) * 31) + Integer.hashCode(this.trackNumber)) * 31) + Integer.hashCode(this.totalTrackCount)) * 31;
            Uri artworkUri = this.artworkUri;
            if (artworkUri != null) {
                artworkHash = artworkUri.hashCode();
            }
            return result4 + artworkHash;
        }

        @Override
        public String toString() {
            return "Part(mediaUri=" + this.mediaUri + ", durationMs=" + this.durationMs + ", title=" + this.title + ", author=" + this.author + ", album=" + this.album + ", genre=" + this.genre + ", trackNumber=" + this.trackNumber + ", totalTrackCount=" + this.totalTrackCount + ", artworkUri=" + this.artworkUri + ")";
        }
    }

    /**
     * parts is kept as the passed reference, so toMediaItems reflects any later change the caller
     * makes to that list.
     */
    public MediaPlayableItem(String mediaId, List<Part> parts) {
        Intrinsics.checkNotNullParameter(mediaId, "mediaId");
        Intrinsics.checkNotNullParameter(parts, "parts");
        this.mediaId = mediaId;
        this.parts = parts;
    }

    private final MediaItem buildMediaItem(Part part, String mediaId) {
        // durationMs travels in the extras Bundle under the "durationMs" key; the track numbers
        // are boxed, so they are always set, even when 0, while a null author, album, genre or
        // artworkUri leaves that field null.
        MediaMetadata mediaMetadata = new MediaMetadata.Builder().setIsBrowsable(Boolean.FALSE).setIsPlayable(Boolean.TRUE).setTitle(part.getTitle()).setArtist(part.getAuthor()).setAlbumTitle(part.getAlbum()).setTrackNumber(part.getTrackNumber()).setTotalTrackCount(part.getTotalTrackCount()).setArtworkUri(part.getArtworkUri()).setGenre(part.getGenre()).setExtras(BundleKt.bundleOf(new Pair<>("durationMs", Long.valueOf(part.getDurationMs())))).build();
        Intrinsics.checkNotNullExpressionValue(mediaMetadata, "build(...)");
        // setUri gives the item its playback source from the part's mediaUri, while the id is the
        // shared mediaId argument rather than anything from the part.
        MediaItem mediaItem = new MediaItem.Builder().setMediaMetadata(mediaMetadata).setMediaId(mediaId).setUri(part.getMediaUri()).build();
        Intrinsics.checkNotNullExpressionValue(mediaItem, "build(...)");
        return mediaItem;
    }

    public final List<MediaItem> toMediaItems() {
        List<Part> parts = this.parts;
        // collectionSizeOrDefault returns the list's size, so the ArrayList is presized to one
        // slot per part; the default 10 would apply only to an iterable that is not a collection.
        ArrayList<MediaItem> mediaItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        // Parts are converted in list order, and an empty parts list yields an empty result.
        for (Part part : parts) {
            mediaItems.add(buildMediaItem(part, this.mediaId));
        }
        return mediaItems;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaPlayableItem)) {
            return false;
        }
        MediaPlayableItem mediaPlayableItem = (MediaPlayableItem) other;
        // Lists compare element by element with Part.equals, so the order of parts matters.
        return Intrinsics.areEqual(this.mediaId, mediaPlayableItem.mediaId) && Intrinsics.areEqual(this.parts, mediaPlayableItem.parts);
    }

    @Override
    public int hashCode() {
        return (this.mediaId.hashCode() * 31) + this.parts.hashCode();
    }

    @Override
    public String toString() {
        return "MediaPlayableItem(mediaId=" + this.mediaId + ", parts=" + this.parts + ")";
    }
}
