/*
 * Static helpers over Kotlin sequences that wrap one as an Iterable, map it lazily, or drain it
 * into a List. None of them caches elements: asIterable and mapSequence only keep the source and
 * ask it for a new iterator on each pass, so a source that can be walked only once still can be
 * walked only once.
 */
package app.sequences;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.sequences.Sequence;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

abstract class SequenceUtils extends SequenceUtilsBase {

    public static Iterable asIterable(final Sequence inAppCommandExecutor) {
        Intrinsics.checkNotNullParameter(inAppCommandExecutor, "<this>");

        final class SequenceIterable implements Iterable, KMappedMarker {
            @Override
            public Iterator iterator() {
                return inAppCommandExecutor.iterator();
            }
        }

        return new SequenceIterable();
    }

    public static Sequence mapSequence(Sequence inAppCommandExecutor, Function1 transform) {
        Intrinsics.checkNotNullParameter(inAppCommandExecutor, "<this>");
        Intrinsics.checkNotNullParameter(transform, "transform");

        // Nothing runs here; transform is applied to each element only when that element is read.
        return new TransformingSequence(inAppCommandExecutor, transform);
    }

    public static List toList(Sequence inAppCommandExecutor) {
        Intrinsics.checkNotNullParameter(inAppCommandExecutor, "<this>");

        Iterator it = inAppCommandExecutor.iterator();

        // An empty sequence returns emptyList without allocating.
        if (!it.hasNext())
            return CollectionsKt.emptyList();

        Object firstItem = it.next();

        // A single element returns listOf(first); only two or more build a growable ArrayList, so
        // for [a, b], a is added first and b in the loop.
        if (!it.hasNext())
            return CollectionsKt.listOf(firstItem);

        ArrayList dstList = new ArrayList();

        dstList.add(firstItem);

        while (it.hasNext()) {
            dstList.add(it.next()); // No duplicate check in toList
        }
        return dstList;
    }
}
