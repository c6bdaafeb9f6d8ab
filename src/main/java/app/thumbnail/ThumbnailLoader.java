/*
 * Extracts an embedded picture from a media file as a Bitmap, using media3's MetadataRetriever.
 * loadThumbnail blocks on the retrieval future, reads the metadata of the first format in the
 * first track group, and scans its ID3 APIC and FLAC picture entries. A picture of type 3 wins
 * outright; otherwise the first picture found is returned. A failed retrieval gives null.
 */
package app.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.media3.exoplayer.MetadataRetriever;

import java.util.concurrent.ExecutionException;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.flac.PictureFrame;
import androidx.media3.extractor.metadata.id3.ApicFrame;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.exoplayer.source.TrackGroupArray;

public final class ThumbnailLoader {
    public static final ThumbnailLoader INSTANCE = new ThumbnailLoader();

    private ThumbnailLoader() {
    }

    /**
     * Returns null when there is no metadata or retrieval fails. Only ApicFrame and PictureFrame entries
     * are considered.
     */
    public final Bitmap loadThumbnail(Context context, Uri fileUri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileUri, "fileUri");
        MediaItem source = MediaItem.fromUri(fileUri);
        Intrinsics.checkNotNullExpressionValue(source, "fromUri(...)");
        try {
            // get() blocks the calling thread until retrieval finishes. A retrieval failure
            // arrives as ExecutionException and becomes null below.
            TrackGroupArray result = (TrackGroupArray) MetadataRetriever.retrieveMetadata(context, source).get();
            // Only track group 0 and format 0 are read, so pictures attached to any other format
            // are not seen.
            Metadata metadata = result.get(0).getFormat(0).metadata;
            if (metadata == null) {
                return null;
            }
            int bestPriority = -1;
            Bitmap bitmap = null;
            // Metadata entries other than the two picture frame types are skipped by the continue
            // below.
            int count = metadata.length();
            for (int i = 0; i < count; i++) {
                Metadata.Entry entry = metadata.get(i);

                Intrinsics.checkNotNullExpressionValue(entry, "get(...)");
                byte[] data;
                int priority;
                if (entry instanceof ApicFrame) {
                    ApicFrame tag = (ApicFrame) entry;
                    data = tag.pictureData;
                    priority = tag.pictureType;
                } else if (entry instanceof PictureFrame) {
                    PictureFrame tag = (PictureFrame) entry;
                    data = tag.pictureData;
                    priority = tag.pictureType;
                } else {
                    continue;
                }
                // a picture of type 3 is taken at once; otherwise the first picture is kept
                if (bestPriority == -1 || priority == 3) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (priority == 3) {
                        return bitmap;
                    }
                    // bestPriority only records that a picture was found. With types [0, 4], the
                    // type-0 picture is decoded and kept and the type-4 one is never decoded. With
                    // [0, 3], both are decoded and the type-3 bitmap is returned at once.
                    bestPriority = priority;
                }
            }
            return bitmap;
        } catch (ExecutionException cause) {
            return null;
        } catch (InterruptedException interrupted) {
            // Interruption is rethrown unchecked through sneakyThrow instead of being mapped to
            // null like a retrieval failure.
            throw sneakyThrow(interrupted);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the checked exception escapes
        // undeclared and unchanged.
        throw (T) thrown;
    }
}
