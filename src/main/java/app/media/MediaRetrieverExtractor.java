/*
 * Reads a file's tags by having media3 inspect its tracks. The metadata of each track format is
 * gathered and merged into one MediaMetadata, the artwork is decoded unless skipped, and the
 * fields are copied into a MetadataSingleUri. Any exception on the way is logged and turns into
 * null.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.MetadataRetriever;
import androidx.media3.exoplayer.source.TrackGroupArray;

import java.util.ArrayList;
import java.util.List;

import app.logging.AppLogger;
import metadata.MetadataSingleUri;

/**
 * Reads a media file's tags through the player's extractors (media3's MetadataRetriever), the
 * second source MetadataMerger asks after MediaMetadataExtractor.
 */
public final class MediaRetrieverExtractor {
    /**
     * No fields are kept, so the one shared instance serves every caller.
     */
    public static final MediaRetrieverExtractor instance = new MediaRetrieverExtractor();

    private MediaRetrieverExtractor() {
    }

    /** The file's tags, or null when the file cannot be read. skipArtwork leaves the picture out. */
    public MetadataSingleUri extract(Context context, Uri fileUri, boolean skipArtwork) {
        try {
            // get() blocks the calling thread until the retrieval finishes; a failure arrives as
            // an ExecutionException and lands in the catch below.
            TrackGroupArray groups = MetadataRetriever.retrieveMetadata(context, MediaItem.fromUri(fileUri)).get();
            List<Metadata> metadataList = new ArrayList<>();
            for (int i = 0; i < groups.length; i++) {
                for (int j = 0; j < groups.get(i).length; j++) {
                    Metadata metadata = groups.get(i).getFormat(j).metadata;
                    // Formats without metadata are skipped, so a file with no tags gives an empty
                    // list and a MediaMetadata with no fields set.
                    if (metadata != null) metadataList.add(metadata);
                }
            }
            MediaMetadata tags = new MediaMetadata.Builder().populateFromMetadata(metadataList).build();
            Bitmap albumArt = null;
            if (!skipArtwork && tags.artworkData != null) {
                // decodeByteArray returns null for bytes it cannot decode, so albumArt can stay
                // null even when artwork bytes exist.
                albumArt = BitmapFactory.decodeByteArray(tags.artworkData, 0, tags.artworkData.length);
            }
            // CharSequence tags become Strings, and missing ones stay null.
            return new MetadataSingleUri(
                    tags.title != null ? tags.title.toString() : null,
                    tags.albumTitle != null ? tags.albumTitle.toString() : null,
                    tags.artist != null ? tags.artist.toString() : null,
                    albumArt,
                    tags.durationMs,
                    tags.recordingYear,
                    tags.trackNumber,
                    tags.totalTrackCount,
                    tags.discNumber);
        } catch (Exception error) {
            AppLogger.instance.logError(error);
            return null;
        }
    }
}
