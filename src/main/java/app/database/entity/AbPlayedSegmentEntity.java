/*
 * Holds one immutable record of a span from segmentStart to segmentEnd for abId, with timestamps
 * and a delete flag. An instance comes from the full constructor, from the mask constructor that
 * fills id, timestamps and the flag, or from copy and copy$default, which build a new instance
 * from an existing one. No path changes an existing instance. equals and hashCode compare all 7
 * fields.
 */
package app.database.entity;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AbPlayedSegmentEntity {
    private final String id;
    private final String abId;
    /**
     * No constructor or copy method here checks the order of segmentStart and segmentEnd.
     */
    private final long segmentStart;
    private final long segmentEnd;
    private final long addedOn;
    private final long lastUpdate;
    private final boolean deleteRequest;

    // Fills in the default for every argument whose bit is set in the mask.
    public AbPlayedSegmentEntity(String id, String abId, long segmentStart, long segmentEnd, long addedOn, long lastUpdate, boolean deleteRequest, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 2, 4 and 8 (abId and the two bounds) have no default. Example: i = 1 | 16 | 32 | 64
        // = 113 yields a new UUID id, two current-time stamps and deleteRequest false, so only
        // abId, segmentStart and segmentEnd come from the caller.
        this((i & 1) != 0 ? UUID.randomUUID().toString() : id, abId, segmentStart, segmentEnd,
                (i & 16) != 0 ? System.currentTimeMillis() : addedOn,
                (i & 32) != 0 ? System.currentTimeMillis() : lastUpdate, (i & 64) != 0 ? false : deleteRequest);
    }

    public AbPlayedSegmentEntity(String id, String abId, long segmentStart, long segmentEnd, long addedOn, long lastUpdate, boolean deleteRequest) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(abId, "abId");
        this.id = id;
        this.abId = abId;
        this.segmentStart = segmentStart;
        this.segmentEnd = segmentEnd;
        this.addedOn = addedOn;
        this.lastUpdate = lastUpdate;
        this.deleteRequest = deleteRequest;
    }

    public final String getAbId() {
        return this.abId;
    }

    public final long getAddedOn() {
        return this.addedOn;
    }

    public final boolean getDeleteRequest() {
        return this.deleteRequest;
    }

    public final String getId() {
        return this.id;
    }

    public final long getLastUpdate() {
        return this.lastUpdate;
    }

    public final long getSegmentEnd() {
        return this.segmentEnd;
    }

    public final long getSegmentStart() {
        return this.segmentStart;
    }

    /**
     * Checks id and abId here as well, so a null fails in copy itself before the constructor
     * repeats the check. The source instance is never altered.
     */
    public final AbPlayedSegmentEntity copy(String id, String abId, long segmentStart, long segmentEnd, long addedOn, long lastUpdate, boolean deleteRequest) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(abId, "abId");
        return new AbPlayedSegmentEntity(id, abId, segmentStart, segmentEnd, addedOn, lastUpdate, deleteRequest);
    }

    // Copies the entity, keeping the current value of every field whose bit is set in the mask.
    public static AbPlayedSegmentEntity copy$default(AbPlayedSegmentEntity entity, String id, String abId, long segmentStart, long segmentEnd, long addedOn, long lastUpdate, boolean deleteRequest, int mask, Object marker) {
        // A set bit keeps the source's field (1 id, 2 abId, 4 segmentStart, 8 segmentEnd, 16
        // addedOn, 32 lastUpdate, 64 deleteRequest), and a clear bit takes the argument. Example:
        // mask 63 keeps everything except deleteRequest, so passing true there gives a copy that
        // differs only in that flag and is unequal to the source. lastUpdate is not refreshed
        // unless its bit is clear and a new value is passed.
        return entity.copy((mask & 1) != 0 ? entity.id : id, (mask & 2) != 0 ? entity.abId : abId,
                (mask & 4) != 0 ? entity.segmentStart : segmentStart, (mask & 8) != 0 ? entity.segmentEnd : segmentEnd,
                (mask & 16) != 0 ? entity.addedOn : addedOn, (mask & 32) != 0 ? entity.lastUpdate : lastUpdate,
                (mask & 64) != 0 ? entity.deleteRequest : deleteRequest);
    }

    @Override
    public String toString() {
        return "AbPlayedSegmentEntity(id=" + this.id + ", abId=" + this.abId + ", segmentStart=" + this.segmentStart + ", segmentEnd=" + this.segmentEnd + ", addedOn=" + this.addedOn + ", lastUpdate=" + this.lastUpdate + ", deleteRequest=" + this.deleteRequest + ')';
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier fold as the other entities. id and abId are dereferenced
        // directly, which relies on the constructor's non-null checks.
        int result = this.id.hashCode();
        result = result * 31 + this.abId.hashCode();
        result = result * 31 + Long.hashCode(this.segmentStart);
        result = result * 31 + Long.hashCode(this.segmentEnd);
        result = result * 31 + Long.hashCode(this.addedOn);
        result = result * 31 + Long.hashCode(this.lastUpdate);
        return result * 31 + Boolean.hashCode(this.deleteRequest);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof AbPlayedSegmentEntity)) {
            return false;
        } else {
            AbPlayedSegmentEntity other = (AbPlayedSegmentEntity) obj;
            // Compares in declaration order and returns false at the first mismatch; the segment
            // bounds and stamps are plain long comparisons.
            if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.abId, other.abId)) {
                return false;
            } else if (this.segmentStart != other.segmentStart) {
                return false;
            } else if (this.segmentEnd != other.segmentEnd) {
                return false;
            } else if (this.addedOn != other.addedOn) {
                return false;
            } else if (this.lastUpdate != other.lastUpdate) {
                return false;
            } else {
                return this.deleteRequest == other.deleteRequest;
            }
        }
    }
}
