package app.media.readers;

import android.content.Context;
import android.net.Uri;

import app.metadata2.MediaMetadata;

/**
 * Reads a media file's tags (app/media/chapters/MetadataMerger). skipArtwork leaves the embedded
 * picture out. Null when the file cannot be read.
 */
public interface MetadataReader {
    MediaMetadata mergeMetadata(Context context, Uri fileUri, boolean skipArtwork);
}
