/*
 * Holds one immutable bookmark record, keyed by id and linked to other records through abId, with
 * a playback position, an optional duration, transcript, note and garviBex data, flags and
 * timestamps. Every field is final and is set once by the full constructor. The mask constructor
 * only chooses defaults for some arguments and then delegates to the full constructor, so the null
 * checks run on every construction path. equals, hashCode and toString all walk the same 17 fields
 * in declaration order, so two instances that differ in any one field, even lastUpdate alone, are
 * unequal.
 */
package app.database.entity;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AbBookmarkEntity {
    /**
     * Never null. When the mask constructor has bit 1 set, this is a new random UUID string for
     * each instance.
     */
    private final String id;
    private final String abId;
    private final String title;
    private final long playbackPosition;
    /**
     * Boxed so that null can mean no duration; getPlaybackDuration returns that null unchanged, so
     * callers must check it before unboxing.
     */
    private final Long playbackDuration;
    private final String playbackExportFilename;
    private final String playbackTranscript;
    private final String playbackTranscriptFilename;
    private final String note;
    private final String noteFilename;
    /**
     * Boxed for the same reason as playbackDuration, and defaults to null through bit 1024.
     */
    private final Long garviBexLength;
    private final String garviBexFilename;
    private final boolean processed;
    /**
     * Defaults to 0 through bit 8192; no range is checked anywhere in this class.
     */
    private final int category;
    /**
     * Both stamps are milliseconds from System.currentTimeMillis when defaulted: bit 16384 sets
     * addedOn and bit 32768 sets lastUpdate.
     */
    private final long addedOn;
    private final long lastUpdate;
    private final boolean deleteRequest;

    // Fills in the default for every argument whose bit is set in the mask.
    public AbBookmarkEntity(String id, String abId, String title, long playbackPosition, Long pbl, String pbef, String pbt, String ptf, String nt, String nf, Long vml, String vmf, boolean prcd, int ctgr, long ado, long lu, boolean del, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // The parameter at index k has bit 2^k, but only the bits tested here matter: abId (bit 2)
        // and playbackPosition (bit 8) have no default and are always taken as passed, so a null
        // abId still fails in the delegated constructor. For example, i = 1 | 16384 | 32768 =
        // 49153 gives a new UUID id and stamps both times from two separate clock reads, which can
        // differ by a millisecond if the clock ticks between them.
        this((i & 1) != 0 ? UUID.randomUUID().toString() : id, abId, (i & 4) != 0 ? null : title, playbackPosition,
                (i & 16) != 0 ? null : pbl, (i & 32) != 0 ? null : pbef, (i & 64) != 0 ? null : pbt,
                (i & 128) != 0 ? null : ptf, (i & 256) != 0 ? null : nt, (i & 512) != 0 ? null : nf,
                (i & 1024) != 0 ? null : vml, (i & 2048) != 0 ? null : vmf, (i & 4096) != 0 ? false : prcd,
                (i & 8192) != 0 ? 0 : ctgr, (i & 16384) != 0 ? System.currentTimeMillis() : ado,
                (i & 32768) != 0 ? System.currentTimeMillis() : lu, (i & 65536) != 0 ? false : del);
    }

    /**
     * id and abId must be non-null, and they are checked before any field is assigned. hashCode
     * depends on this because it dereferences both without a null guard. All other references may
     * be null. playbackDuration and garviBexLength are boxed so they can hold null, which is also
     * their default.
     */
    public AbBookmarkEntity(String id, String abId, String title, long playbackPosition, Long playbackDuration, String playbackExportFilename, String playbackTranscript, String playbackTranscriptFilename, String note, String noteFilename, Long garviBexLength, String garviBexFilename, boolean processed, int category, long addedOn, long lastUpdate, boolean deleteRequest) {
        // Intrinsics.checkNotNullParameter throws at once on null and names the parameter in its
        // message.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(abId, "abId");
        this.id = id;
        this.abId = abId;
        this.title = title;
        this.playbackPosition = playbackPosition;
        this.playbackDuration = playbackDuration;
        this.playbackExportFilename = playbackExportFilename;
        this.playbackTranscript = playbackTranscript;
        this.playbackTranscriptFilename = playbackTranscriptFilename;
        this.note = note;
        this.noteFilename = noteFilename;
        this.garviBexLength = garviBexLength;
        this.garviBexFilename = garviBexFilename;
        this.processed = processed;
        this.category = category;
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

    public final int getCategory() {
        return this.category;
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

    public final String getNote() {
        return this.note;
    }

    public final String getNoteFilename() {
        return this.noteFilename;
    }

    /**
     * May return null; see the field.
     */
    public final Long getPlaybackDuration() {
        return this.playbackDuration;
    }

    public final String getPlaybackExportFilename() {
        return this.playbackExportFilename;
    }

    public final long getPlaybackPosition() {
        return this.playbackPosition;
    }

    public final String getPlaybackTranscript() {
        return this.playbackTranscript;
    }

    public final String getPlaybackTranscriptFilename() {
        return this.playbackTranscriptFilename;
    }

    public final boolean getProcessed() {
        return this.processed;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getGarviBexFilename() {
        return this.garviBexFilename;
    }

    public final Long getGarviBexLength() {
        return this.garviBexLength;
    }

    @Override
    public String toString() {
        // Prints every field in full, including the note and transcript text, so the result can be
        // long; null fields print as "null".
        return "AbBookmarkEntity(id=" + this.id + ", abId=" + this.abId + ", title=" + this.title + ", playbackPosition=" + this.playbackPosition + ", playbackDuration=" + this.playbackDuration + ", playbackExportFilename=" + this.playbackExportFilename + ", playbackTranscript=" + this.playbackTranscript + ", playbackTranscriptFilename=" + this.playbackTranscriptFilename + ", note=" + this.note + ", noteFilename=" + this.noteFilename + ", garviBexLength=" + this.garviBexLength + ", garviBexFilename=" + this.garviBexFilename + ", processed=" + this.processed + ", category=" + this.category + ", addedOn=" + this.addedOn + ", lastUpdate=" + this.lastUpdate + ", deleteRequest=" + this.deleteRequest + ')';
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with result = result * 31 + fieldHash, and int
        // overflow simply wraps. A null reference adds 0, and Long.hashCode(v) is (int)(v ^ (v >>>
        // 32)).
        int result = this.id.hashCode();
        result = result * 31 + this.abId.hashCode();
        result = result * 31 + (this.title == null ? 0 : this.title.hashCode());
        result = result * 31 + Long.hashCode(this.playbackPosition);
        result = result * 31 + (this.playbackDuration == null ? 0 : this.playbackDuration.hashCode());
        result = result * 31 + (this.playbackExportFilename == null ? 0 : this.playbackExportFilename.hashCode());
        result = result * 31 + (this.playbackTranscript == null ? 0 : this.playbackTranscript.hashCode());
        result = result * 31 + (this.playbackTranscriptFilename == null ? 0 : this.playbackTranscriptFilename.hashCode());
        result = result * 31 + (this.note == null ? 0 : this.note.hashCode());
        result = result * 31 + (this.noteFilename == null ? 0 : this.noteFilename.hashCode());
        result = result * 31 + (this.garviBexLength == null ? 0 : this.garviBexLength.hashCode());
        result = result * 31 + (this.garviBexFilename == null ? 0 : this.garviBexFilename.hashCode());
        result = result * 31 + Boolean.hashCode(this.processed);
        result = result * 31 + Integer.hashCode(this.category);
        result = result * 31 + Long.hashCode(this.addedOn);
        result = result * 31 + Long.hashCode(this.lastUpdate);
        // Boolean.hashCode gives 1231 for true and 1237 for false, so two bookmarks that differ
        // only in deleteRequest, the last term, have hashes exactly 6 apart.
        result = result * 31 + Boolean.hashCode(this.deleteRequest);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity short-cut before the field-by-field walk.
        if (this == obj) {
            return true;
        } else if (!(obj instanceof AbBookmarkEntity)) {
            return false;
        } else {
            AbBookmarkEntity other = (AbBookmarkEntity) obj;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, which
            // matches hashCode's 0-for-null rule. Fields are compared in declaration order and the
            // first mismatch returns false.
            if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.abId, other.abId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            } else if (this.playbackPosition != other.playbackPosition) {
                return false;
            } else if (!Intrinsics.areEqual(this.playbackDuration, other.playbackDuration)) {
                return false;
            } else if (!Intrinsics.areEqual(this.playbackExportFilename, other.playbackExportFilename)) {
                return false;
            } else if (!Intrinsics.areEqual(this.playbackTranscript, other.playbackTranscript)) {
                return false;
            } else if (!Intrinsics.areEqual(this.playbackTranscriptFilename, other.playbackTranscriptFilename)) {
                return false;
            } else if (!Intrinsics.areEqual(this.note, other.note)) {
                return false;
            } else if (!Intrinsics.areEqual(this.noteFilename, other.noteFilename)) {
                return false;
            } else if (!Intrinsics.areEqual(this.garviBexLength, other.garviBexLength)) {
                return false;
            } else if (!Intrinsics.areEqual(this.garviBexFilename, other.garviBexFilename)) {
                return false;
            } else if (this.processed != other.processed) {
                return false;
            } else if (this.category != other.category) {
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
