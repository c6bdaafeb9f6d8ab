package app.media.chapters;

import android.content.Context;
import android.net.Uri;

import androidx.media3.exoplayer.source.UnrecognizedInputFormatException;
import androidx.media3.exoplayer.MetadataRetriever;

import app.media.readers.ChapterReader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ExecutionException;

import kotlin.TuplesKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import androidx.media3.extractor.metadata.id3.ChapterFrame;
import androidx.media3.extractor.metadata.id3.Id3Frame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import androidx.media3.common.Metadata;
import androidx.media3.common.MediaItem;

import androidx.media3.exoplayer.source.TrackGroupArray;

/**
 * Reads ChapterFrame entries from the metadata at index 0 of both levels of the loaded item, and titles
 * each chapter from its text sub-frames. Every failure path returns CollectionsKt.emptyList() instead of throwing.
 */
public final class Id3ChapterReader implements ChapterReader {

    /**
     * Order is priority: when several of these ids are present, the earliest in this list wins,
     * whatever order the sub-frames appear in.
     */
    private static final List<String> titleFrameIds = CollectionsKt.listOf(new String[]{
            "TITL", "TIT", "TIT1", "TT1", "TIT2", "TT2", "TIT3", "TT3"});

    /**
     * Keeps metadata index order and skips entries that are not ChapterFrame, so metadata with none of them
     * gives an empty list.
     */
    private List<Chapter> collectChapters(Metadata metadata) {
        List<Chapter> chapterList = new ArrayList<>();
        for (int i = 0; i < metadata.length(); ++i) {
            final Metadata.Entry entry = metadata.get(i);
            Intrinsics.checkNotNullExpressionValue(entry, "get(...)");
            if (entry instanceof final ChapterFrame chapterFrame) {
                chapterList.add(new Chapter(
                    chapterFrame.startTimeMs,
                    pickChapterTitle(chapterFrame)
                ));
            }
        }
        return chapterList;
    }

    // Prefers a known title frame, then the longest text, and falls back to the chapter id.
    private String pickChapterTitle(ChapterFrame chapterFrame) {
        String value = null;
         switch (chapterFrame.getSubFrameCount()) {
            case 0:
                break;
            case 1: {
                Id3Frame subFrame = chapterFrame.getSubFrame(0);
                // A single sub-frame is read directly. A non-TextInformationFrame sub-frame or a null q leaves
                // value null.
                value = subFrame instanceof TextInformationFrame textFrame && textFrame.values != null ?
                        (String) CollectionsKt.firstOrNull(textFrame.values) : null;
                break;
            } default: {
                Map<String, String> textFramesMap =
                    getTextFramesMap(chapterFrame);

                // Only TextInformationFrame sub-frames reach the map, and repeated ids collapse into one entry. Two
                // or more sub-frames can therefore still leave zero or one entry here.
                value = switch (textFramesMap.size()) {
                    case 0 -> null;
                    case 1 -> (String) CollectionsKt.first(textFramesMap.values());
                    default -> {
                        String bestStringFrame = null;
                        for (String frameId : titleFrameIds) {
                            if (textFramesMap.keySet().contains(frameId)) {
                                bestStringFrame = frameId;
                                break;
                            }
                        }

                        String result;

                        if (bestStringFrame != null &&
                                (result = textFramesMap.get(bestStringFrame)) != null) {
                            yield result;
                        }

                        // Reached when no listed id is present or its value is null. On equal
                        // lengths, max keeps the earliest value in map order.
                        Optional<String> longestFrame = textFramesMap.values().stream().max(
                            Comparator.comparingInt(String::length)
                        );

                        if (longestFrame.isPresent()) {
                            yield longestFrame.get();
                        } else {
                            yield (String) CollectionsKt.first(textFramesMap.values());
                        }
                    }
                };
            }
        }
        // Zero sub-frames, an unusable single sub-frame or an empty map all end at chapterFrame.o.
        return value != null ? value : chapterFrame.chapterId;
    }

    private static Map<String, String> getTextFramesMap(ChapterFrame chapterFrame) {
        // Sub-frame indices run from 0 to count - 1.
        IntRange indices = new IntRange(0, chapterFrame.getSubFrameCount() - 1);
        List<Id3Frame> subFrames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
        IntIterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            subFrames.add(chapterFrame.getSubFrame(iterator.nextInt()));
        }

        List<TextInformationFrame> textFrames = new ArrayList<>();
        for (Id3Frame subFrame : subFrames) {
            if (subFrame instanceof TextInformationFrame) {
                textFrames.add((TextInformationFrame) subFrame);
            }
        }

        Map<String, String> textFramesMap = new LinkedHashMap<>(
            RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(textFrames, 10)), 16));
        for (TextInformationFrame frame : textFrames) {
            Pair pair = TuplesKt.to(
                    frame.id,
                    CollectionsKt.first(frame.values)
            );
            // A repeated frame id replaces the earlier value but keeps its first position in
            // iteration order.
            textFramesMap.put((String) pair.getFirst(), (String) pair.getSecond());
        }
        return textFramesMap;
    }

    @Override
    public List<Chapter> getChapters(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");

        MediaItem mediaItem = MediaItem.fromUri(uri);
        Intrinsics.checkNotNullExpressionValue(mediaItem, "fromUri(...)");

        try {
            // Never runs; lets the checked catch clause below compile.
            if (false) {
                throw (UnrecognizedInputFormatException) null;
            }
            TrackGroupArray result = (TrackGroupArray) MetadataRetriever.retrieveMetadata(context, mediaItem).get();

            // Only index 0 is read at both levels; any later ones are ignored.
            Metadata metadata = result.get(0).getFormat(0).metadata;

            return metadata != null ?
                Objects.requireNonNullElse(collectChapters(metadata),
                    CollectionsKt.emptyList()) :
                CollectionsKt.emptyList();
        } catch (UnrecognizedInputFormatException e) {

        } catch (ExecutionException e) {

        } catch (Exception e) {
            // Only exceptions outside the two types caught above reach Timber.e. Those two go
            // straight to CollectionsKt.emptyList().
            timber.log.Timber.e(e);
        }
        return CollectionsKt.emptyList();
    }

    public static final class Companion {
        private Companion() {}
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
