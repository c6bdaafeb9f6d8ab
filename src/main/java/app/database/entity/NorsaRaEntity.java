/*
 * Holds one immutable record for chapter chapterNumber of abId: its position, duration, title,
 * optional author, an abAddedOn stamp, lastUpdate and a delete flag. The full constructor requires
 * id, abId and chapterTitle. The mask constructor fills defaults and delegates to it, and copy and
 * copy$default build new instances through the same checks. equals and hashCode cover all 10
 * fields, and the nested Companion has no members.
 */
package app.database.entity;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NorsaRaEntity {
    private final String id;
    private final String abId;
    private final int chapterNumber;
    private final long chapterPosition;
    private final long chapterDuration;
    private final String chapterTitle;
    private final String chapterAuthor;
    /**
     * Named abAddedOn rather than addedOn, and equals, hashCode, toString and copy all use this
     * name; it defaults to the current time through bit 128.
     */
    private final long abAddedOn;
    private final long lastUpdate;
    private final boolean deleteRequest;
    /**
     * Created once when the class initializes. Companion has no members, so this field only
     * supplies that single instance.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    // Fills in the default for every argument whose bit is set in the mask.
    public NorsaRaEntity(String id, String abId, int chapterNumber, long chapterPosition, long chapterDuration, String chapterTitle, String chapterAuthor, long abAddedOn, long lastUpdate, boolean deleteRequest, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bits 1, 64, 128, 256 and 512 are tested. abId, chapterNumber, chapterPosition,
        // chapterDuration and chapterTitle (bits 2 to 32) have no default, so a null chapterTitle
        // still fails in the delegated constructor. Example: i = 1 | 128 | 256 = 385 gives a new
        // UUID id and stamps abAddedOn and lastUpdate from two separate clock reads, which can
        // differ.
        this((i & 1) != 0 ? UUID.randomUUID().toString() : id, abId, chapterNumber, chapterPosition, chapterDuration,
                chapterTitle, (i & 64) != 0 ? null : chapterAuthor,
                (i & 128) != 0 ? System.currentTimeMillis() : abAddedOn,
                (i & 256) != 0 ? System.currentTimeMillis() : lastUpdate, (i & 512) != 0 ? false : deleteRequest);
    }

    public NorsaRaEntity(String id, String abId, int chapterNumber, long chapterPosition, long chapterDuration, String chapterTitle, String chapterAuthor, long abAddedOn, long lastUpdate, boolean deleteRequest) {
        // hashCode dereferences id, abId and chapterTitle directly, so all three are rejected here
        // before any field is stored; only chapterAuthor may be null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(chapterTitle, "chapterTitle");
        this.id = id;
        this.abId = abId;
        this.chapterNumber = chapterNumber;
        this.chapterPosition = chapterPosition;
        this.chapterDuration = chapterDuration;
        this.chapterTitle = chapterTitle;
        this.chapterAuthor = chapterAuthor;
        this.abAddedOn = abAddedOn;
        this.lastUpdate = lastUpdate;
        this.deleteRequest = deleteRequest;
    }

    public final long getAbAddedOn() {
        return this.abAddedOn;
    }

    public final String getAbId() {
        return this.abId;
    }

    public final String getChapterAuthor() {
        return this.chapterAuthor;
    }

    public final long getChapterDuration() {
        return this.chapterDuration;
    }

    public final int getChapterNumber() {
        return this.chapterNumber;
    }

    public final long getChapterPosition() {
        return this.chapterPosition;
    }

    public final String getChapterTitle() {
        return this.chapterTitle;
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

    /**
     * Re-checks the three required references, so a null fails in copy before the constructor
     * repeats the check. The source instance stays unchanged.
     */
    public final NorsaRaEntity copy(String id, String abId, int chapterNumber, long chapterPosition, long chapterDuration, String chapterTitle, String chapterAuthor, long abAddedOn, long lastUpdate, boolean deleteRequest) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(chapterTitle, "chapterTitle");
        return new NorsaRaEntity(id, abId, chapterNumber, chapterPosition, chapterDuration, chapterTitle, chapterAuthor, abAddedOn, lastUpdate, deleteRequest);
    }

    // Copies the entity, keeping the current value of every field whose bit is set in the mask.
    public static NorsaRaEntity copy$default(NorsaRaEntity entity, String id, String abId, int chapterNumber, long chapterPosition, long chapterDuration, String chapterTitle, String chapterAuthor, long abAddedOn, long lastUpdate, boolean deleteRequest, int mask, Object marker) {
        // A set bit keeps the source's field, using the same bit order as the mask constructor (1
        // for id up to 512 for deleteRequest), and a clear bit takes the argument. Example: mask
        // 767 is 1023 without 256, so every field except lastUpdate is kept and the lastUpdate
        // argument replaces it; mask 1023 yields a copy equal to the source.
        return entity.copy((mask & 1) != 0 ? entity.id : id, (mask & 2) != 0 ? entity.abId : abId,
                (mask & 4) != 0 ? entity.chapterNumber : chapterNumber,
                (mask & 8) != 0 ? entity.chapterPosition : chapterPosition,
                (mask & 16) != 0 ? entity.chapterDuration : chapterDuration,
                (mask & 32) != 0 ? entity.chapterTitle : chapterTitle,
                (mask & 64) != 0 ? entity.chapterAuthor : chapterAuthor,
                (mask & 128) != 0 ? entity.abAddedOn : abAddedOn, (mask & 256) != 0 ? entity.lastUpdate : lastUpdate,
                (mask & 512) != 0 ? entity.deleteRequest : deleteRequest);
    }

    @Override
    public String toString() {
        return "NorsaRaEntity(id=" + this.id + ", abId=" + this.abId + ", chapterNumber=" + this.chapterNumber + ", chapterPosition=" + this.chapterPosition + ", chapterDuration=" + this.chapterDuration + ", chapterTitle=" + this.chapterTitle + ", chapterAuthor=" + this.chapterAuthor + ", abAddedOn=" + this.abAddedOn + ", lastUpdate=" + this.lastUpdate + ", deleteRequest=" + this.deleteRequest + ')';
    }

    @Override
    public int hashCode() {
        // Integer.hashCode(chapterNumber) is the number itself, so consecutive chapters with
        // otherwise equal fields differ in hash by a multiple of 31 raised to the number of later
        // fields.
        int result = this.id.hashCode();
        result = result * 31 + this.abId.hashCode();
        result = result * 31 + Integer.hashCode(this.chapterNumber);
        result = result * 31 + Long.hashCode(this.chapterPosition);
        result = result * 31 + Long.hashCode(this.chapterDuration);
        result = result * 31 + this.chapterTitle.hashCode();
        result = result * 31 + (this.chapterAuthor == null ? 0 : this.chapterAuthor.hashCode());
        // Folds abAddedOn, lastUpdate and deleteRequest as the final three steps of the same
        // result * 31 + h chain.
        return ((result * 31 + Long.hashCode(this.abAddedOn)) * 31 + Long.hashCode(this.lastUpdate)) * 31 + Boolean.hashCode(this.deleteRequest);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof NorsaRaEntity)) {
            return false;
        } else {
            NorsaRaEntity other = (NorsaRaEntity) obj;
            // Returns false at the first mismatch in declaration order. chapterTitle and
            // chapterAuthor go through Intrinsics.areEqual, so two null authors count as equal.
            if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.abId, other.abId)) {
                return false;
            } else if (this.chapterNumber != other.chapterNumber) {
                return false;
            } else if (this.chapterPosition != other.chapterPosition) {
                return false;
            } else if (this.chapterDuration != other.chapterDuration) {
                return false;
            } else if (!Intrinsics.areEqual(this.chapterTitle, other.chapterTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.chapterAuthor, other.chapterAuthor)) {
                return false;
            } else if (this.abAddedOn != other.abAddedOn) {
                return false;
            } else if (this.lastUpdate != other.lastUpdate) {
                return false;
            } else {
                return this.deleteRequest == other.deleteRequest;
            }
        }
    }

    /**
     * Has no fields or methods. Its public constructor, which takes a DefaultConstructorMarker,
     * only forwards to the private one and is how the Companion field is built.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
