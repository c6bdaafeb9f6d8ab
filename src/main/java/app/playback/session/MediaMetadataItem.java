/*
 * Holds the display data for one media entry, a required id and title plus an optional author and
 * artwork URI string, and turns it into a media3 MediaItem through toMediaItem. Equality and
 * hashing cover all four fields.
 */
package app.playback.session;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

import kotlin.jvm.internal.Intrinsics;

public final class MediaMetadataItem {
    private final String artworkUri;
    private final String author;
    private final String mediaId;
    private final String title;

    /**
     * mediaId and title must be non-null; author and artworkUri may be null.
     */
    public MediaMetadataItem(String mediaId, String title, String author, String artworkUri) {
        Intrinsics.checkNotNullParameter(mediaId, "mediaId");
        Intrinsics.checkNotNullParameter(title, "title");
        this.mediaId = mediaId;
        this.title = title;
        this.author = author;
        this.artworkUri = artworkUri;
    }

    public final String getMediaId() {
        return this.mediaId;
    }

    public final MediaItem toMediaItem() {
        // The entry is flagged playable and not browsable; author becomes the artist, and
        // artworkUri is parsed into a Uri only when present, so a null leaves the artwork unset.
        MediaMetadata mediaMetadata = new MediaMetadata.Builder().setIsBrowsable(Boolean.FALSE).setIsPlayable(Boolean.TRUE).setTitle(this.title).setArtist(this.author).setArtworkUri(this.artworkUri != null ? Uri.parse(this.artworkUri) : null).build();
        Intrinsics.checkNotNullExpressionValue(mediaMetadata, "build(...)");
        // Only the id and metadata are set, so the resulting item carries no playback URI.
        MediaItem mediaItem = new MediaItem.Builder().setMediaMetadata(mediaMetadata).setMediaId(this.mediaId).build();
        Intrinsics.checkNotNullExpressionValue(mediaItem, "build(...)");
        return mediaItem;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaMetadataItem)) {
            return false;
        }
        MediaMetadataItem mediaMetadataItem = (MediaMetadataItem) other;
        if (!Intrinsics.areEqual(this.mediaId, mediaMetadataItem.mediaId) || !Intrinsics.areEqual(this.title, mediaMetadataItem.title) || !Intrinsics.areEqual(this.author, mediaMetadataItem.author) || !Intrinsics.areEqual(this.artworkUri, mediaMetadataItem.artworkUri)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = ((this.mediaId.hashCode() * 31) + this.title.hashCode()) * 31;
        String author = this.author;
        int artworkHash = 0;
        // Null author and artworkUri each contribute 0, keeping the hash in step with equals,
        // which treats two nulls as equal.
        int result2 = (result + (author == null ? 0 : author.hashCode())) * 31;
        String artworkUri = this.artworkUri;
        if (artworkUri != null) {
            artworkHash = artworkUri.hashCode();
        }
        return result2 + artworkHash;
    }

    @Override
    public String toString() {
        return "MediaMetadataItem(mediaId=" + this.mediaId + ", title=" + this.title + ", author=" + this.author + ", artworkUri=" + this.artworkUri + ")";
    }
}
