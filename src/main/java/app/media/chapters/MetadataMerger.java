/*
 * Builds one MediaMetadata for a file URI from two extractors, MediaMetadataExtractor first and
 * MediaRetrieverExtractor second, both given the same context, URI and flag. Each field takes the
 * first extractor's value when it is non-null and otherwise falls back to the second's, so the
 * second result decides whether anything is returned at all.
 */
package app.media.chapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.media.MediaMetadataExtractor;
import app.media.MediaRetrieverExtractor;

import app.media.readers.MetadataReader;

import app.metadata2.MediaMetadata;

import metadata.MetadataSingleUri;

import kotlin.jvm.internal.Intrinsics;

public final class MetadataMerger implements MetadataReader {

    @Override
    public MediaMetadata mergeMetadata(Context context, Uri fileUri, boolean flag) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileUri, "fileUri");
        // Both extractors run before any check, so the first is queried even when the second then
        // yields null.
        MediaMetadataExtractor.MediaExtractorResult mediaExtractorResult =
                MediaMetadataExtractor.instance.extract(context, fileUri, flag);
        MetadataSingleUri result =
                MediaRetrieverExtractor.instance.extract(context, fileUri, flag);

        // A null second result returns null even if the first extractor found data.
        if (result == null) {
            return null;
        }

        String title;
        if (mediaExtractorResult == null || (title = mediaExtractorResult.getTitle()) == null) {
            title = result.getTitle();
        }
        String album;
        if (mediaExtractorResult == null || (album = mediaExtractorResult.getAlbum()) == null) {
            album = result.getAlbum();
        }
        String author;
        if (mediaExtractorResult == null || (author = mediaExtractorResult.getAuthor()) == null) {
            author = result.getAuthor();
            // Author has a third source: when both author values are null, the first extractor's
            // artist is used, or null if that extractor gave no result.
            if (author == null) {
                author = mediaExtractorResult != null ? mediaExtractorResult.getArtist() : null;
            }
        }
        Bitmap artwork;
        if (mediaExtractorResult == null || (artwork = mediaExtractorResult.getArtwork()) == null) {
            artwork = result.getAlbumArt();
        }
        Long duration;
        if (mediaExtractorResult == null || (duration = mediaExtractorResult.getDuration()) == null) {
            duration = result.getDurationMs();
            // Only the fallback duration is range-checked. A retriever value of 0 becomes null,
            // while a first-extractor value of 0 is kept.
            if (duration == null || duration.longValue() <= 0L) {
                duration = null;
            }
        }
        Integer year;
        if (mediaExtractorResult == null || (year = mediaExtractorResult.getYear()) == null) {
            year = result.getYear();
        }
        Integer trackNumber;
        if (mediaExtractorResult == null || (trackNumber = mediaExtractorResult.getCdTrackNumber()) == null) {
            // Track number and track total fall back to getChapterNumber and getChapterTotal.
            trackNumber = result.getChapterNumber();
        }
        Integer trackTotal;
        if (mediaExtractorResult == null || (trackTotal = mediaExtractorResult.getNumTracks()) == null) {
            trackTotal = result.getChapterTotal();
        }
        Integer discNumber;
        if (mediaExtractorResult == null || (discNumber = mediaExtractorResult.getDiscNumber()) == null) {
            discNumber = result.getDiscNum();
        }

        // Any of these arguments may be null, and their order must match the MediaMetadata
        // constructor.
        return new MediaMetadata(
            title,
            album,
            author,
            artwork,
            duration,
            year,
            trackNumber,
            trackTotal,
            discNumber
        );
    }
}
