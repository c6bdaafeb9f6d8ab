package app.media.chapters;

import android.content.Context;
import android.net.Uri;

import androidx.media3.exoplayer.source.UnrecognizedInputFormatException;
import androidx.media3.exoplayer.v0_2;

import app.media.readers.ChapterReader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ExecutionException;

import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import U0.c_2;
import U0.i_2;
import U0.n_2;

import Ya.k_2;

import Za.p_2;

import l0.G_2;
import l0.z_2;

import z0.y_2;

/**
 * Reads c_2 entries from the metadata at index 0 of both levels of the loaded item, and titles
 * each chapter from its text sub-frames. Every failure path returns p_2.i() instead of throwing.
 */
public final class Id3ChapterReader implements ChapterReader {

    /**
     * Order is priority: when several of these ids are present, the earliest in this list wins,
     * whatever order the sub-frames appear in.
     */
    private static final List<String> titleFrameIds = p_2.l(new String[]{
            "TITL", "TIT", "TIT1", "TT1", "TIT2", "TT2", "TIT3", "TT3"});

    /**
     * Keeps metadata index order and skips entries that are not c_2, so metadata with none of them
     * gives an empty list.
     */
    private List<Chapter> collectChapters(G_2 metadata) {
        List<Chapter> chapterList = new ArrayList<>();
        for (int i = 0; i < metadata.e(); ++i) {
            final G_2.b_2 entry = metadata.d(i);
            Intrinsics.checkNotNullExpressionValue(entry, "get(...)");
            if (entry instanceof final c_2 chapterFrame) {
                chapterList.add(new Chapter(
                    chapterFrame.p,
                    pickChapterTitle(chapterFrame)
                ));
            }
        }
        return chapterList;
    }

    // Prefers a known title frame, then the longest text, and falls back to the chapter id.
    private String pickChapterTitle(c_2 chapterFrame) {
        String value = null;
         switch (chapterFrame.b()) {
            case 0:
                break;
            case 1: {
                i_2 subFrame = chapterFrame.a(0);
                // A single sub-frame is read directly. A non-n_2 sub-frame or a null q leaves
                // value null.
                value = subFrame instanceof n_2 textFrame && textFrame.q != null ?
                        (String) p_2.S(textFrame.q) : null;
                break;
            } default: {
                Map<String, String> textFramesMap =
                    getTextFramesMap(chapterFrame);

                // Only n_2 sub-frames reach the map, and repeated ids collapse into one entry. Two
                // or more sub-frames can therefore still leave zero or one entry here.
                value = switch (textFramesMap.size()) {
                    case 0 -> null;
                    case 1 -> (String) p_2.P(textFramesMap.values());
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
                            yield (String) p_2.P(textFramesMap.values());
                        }
                    }
                };
            }
        }
        // Zero sub-frames, an unusable single sub-frame or an empty map all end at chapterFrame.o.
        return value != null ? value : chapterFrame.o;
    }

    private static Map<String, String> getTextFramesMap(c_2 chapterFrame) {
        // Sub-frame indices run from 0 to count - 1.
        IntRange indices = new IntRange(0, chapterFrame.b() - 1);
        List<i_2> subFrames = new ArrayList<>(p_2.r(indices, 10));
        IntIterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            subFrames.add(chapterFrame.a(iterator.nextInt()));
        }

        List<n_2> textFrames = new ArrayList<>();
        for (i_2 subFrame : subFrames) {
            if (subFrame instanceof n_2) {
                textFrames.add((n_2) subFrame);
            }
        }

        Map<String, String> textFramesMap = new LinkedHashMap<>(
            RangesKt.coerceAtLeast(MapsKt.mapCapacity(p_2.r(textFrames, 10)), 16));
        for (n_2 frame : textFrames) {
            k_2 pair = Ya.p_2.a(
                    frame.n,
                    p_2.Q(frame.q)
            );
            // A repeated frame id replaces the earlier value but keeps its first position in
            // iteration order.
            textFramesMap.put((String) pair.c(), (String) pair.d());
        }
        return textFramesMap;
    }

    @Override
    public List<Chapter> getChapters(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");

        z_2 mediaItem = z_2.c(uri);
        Intrinsics.checkNotNullExpressionValue(mediaItem, "fromUri(...)");

        try {
            // Never runs; lets the checked catch clause below compile.
            if (false) {
                throw (UnrecognizedInputFormatException) null;
            }
            y_2 result = (y_2) v0_2.a(context, mediaItem).get();

            // Only index 0 is read at both levels; any later ones are ignored.
            G_2 metadata = result.b(0).c(0).l;

            return metadata != null ?
                Objects.requireNonNullElse(collectChapters(metadata),
                    p_2.i()) :
                p_2.i();
        } catch (UnrecognizedInputFormatException e) {

        } catch (ExecutionException e) {

        } catch (Exception e) {
            // Only exceptions outside the two types caught above reach kc.a_2.a.c. Those two go
            // straight to p_2.i().
            kc.a_2.a.c(e);
        }
        return p_2.i();
    }

    public static final class Companion {
        private Companion() {}
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
