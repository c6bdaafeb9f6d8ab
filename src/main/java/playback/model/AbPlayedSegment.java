/*
 * Immutable value object for one played segment, holding an id, an abId, start and end positions
 * and two timestamps. Only the segment bounds have getters. The other fields are used only by
 * equals, hashCode and toString, which compare, hash and print all six fields in declaration
 * order.
 */
package playback.model;

import kotlin.jvm.internal.Intrinsics;

public final class AbPlayedSegment {
    private final String id;
    private final String abId;
    private final long segmentStart;
    private final long segmentEnd;
    private final long addedOn;
    private final long lastUpdate;

    public AbPlayedSegment(
            String id,
            String abId,
            long segmentStart,
            long segmentEnd,
            long addedOn,
            long lastUpdate
    ) {
        // Only the two String fields are null-checked. The four long values are stored as given,
        // with no check that segmentStart comes before segmentEnd.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(abId, "abId");
        this.id = id;
        this.abId = abId;
        this.segmentStart = segmentStart;
        this.segmentEnd = segmentEnd;
        this.addedOn = addedOn;
        this.lastUpdate = lastUpdate;
    }

    public long getSegmentEnd() {
        return this.segmentEnd;
    }

    public long getSegmentStart() {
        return this.segmentStart;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbPlayedSegment)) {
            return false;
        }
        AbPlayedSegment that = (AbPlayedSegment) obj;
        if (!Intrinsics.areEqual(id, that.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(abId, that.abId)) {
            return false;
        }
        if (segmentStart != that.segmentStart) {
            return false;
        }
        if (segmentEnd != that.segmentEnd) {
            return false;
        }
        if (addedOn != that.addedOn) {
            return false;
        }
        if (lastUpdate != that.lastUpdate) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashing starts from id and folds in each later field by multiplying by 31, so equal
        // objects, which match on all six fields, always hash alike.
        int result = id.hashCode();
        result = result * 31 + abId.hashCode();
        result = result * 31 + Long.hashCode(segmentStart);
        result = result * 31 + Long.hashCode(segmentEnd);
        result = result * 31 + Long.hashCode(addedOn);
        result = result * 31 + Long.hashCode(lastUpdate);
        return result;
    }

    public String toString() {
        return "AbPlayedSegment(id=" + id + ", abId=" + abId + ", segmentStart=" + segmentStart + ", segmentEnd=" + segmentEnd + ", addedOn=" + addedOn + ", lastUpdate=" + lastUpdate + ')';
    }
}
