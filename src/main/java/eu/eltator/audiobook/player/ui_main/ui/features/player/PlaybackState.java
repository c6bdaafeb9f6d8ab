/*
 * An immutable snapshot of playback, held as the playbackState of PlayerUiState.HasMedia: position
 * and duration in milliseconds, the seek step, the undo-seek, playing and ended flags, the played
 * segments, where the not-listened part starts, and the bookmarking phase. equals, hashCode and
 * toString cover all nine fields in the same order, so two snapshots with equal values compare
 * equal and hash alike.
 */
package eu.eltator.audiobook.player.ui_main.ui.features.player;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackState {

    /**
     * Three bookmarking phases; PlaybackState compares them by identity.
     */
    public enum BookmarkingState {
        READY,
        TRACKING,
        RECORDING;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    /**
     * Only bookmarking is checked for null; playedSegments and startOfNotListenedPart may be null,
     * and playedSegments is kept by reference as passed.
     */
    public PlaybackState(long positionMs,
                         long durationMs,
                         boolean isUndoSeekEnabled,
                         List playedSegments,
                         boolean isPlaying,
                         boolean isEnded,
                         long seekStepSizeMs,
                         Long startOfNotListenedPart,
                         BookmarkingState bookmarking) {
        Intrinsics.checkNotNullParameter(bookmarking, "bookmarking");
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.isUndoSeekEnabled = isUndoSeekEnabled;
        this.playedSegments = playedSegments;
        this.isPlaying = isPlaying;
        this.isEnded = isEnded;
        this.seekStepSizeMs = seekStepSizeMs;
        this.startOfNotListenedPart = startOfNotListenedPart;
        this.bookmarking = bookmarking;
    }

    public final BookmarkingState getBookmarking() {
        return this.bookmarking;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public final List getPlayedSegments() {
        return this.playedSegments;
    }

    public final long getPositionMs() {
        return this.positionMs;
    }

    public final long getSeekStepSizeMs() {
        return this.seekStepSizeMs;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlaybackState)) return false;
        PlaybackState playbackState = (PlaybackState) other;
        if (this.positionMs != playbackState.positionMs) return false;
        if (this.durationMs != playbackState.durationMs) return false;
        if (this.isUndoSeekEnabled != playbackState.isUndoSeekEnabled) return false;
        // Intrinsics.areEqual treats two nulls as equal, so two snapshots that both lack played
        // segments still match.
        if (!Intrinsics.areEqual(this.playedSegments, playbackState.playedSegments)) return false;
        if (this.isPlaying != playbackState.isPlaying) return false;
        // isEnded has no getter here; it only affects equality, hashing and the text form.
        if (this.isEnded != playbackState.isEnded) return false;
        if (this.seekStepSizeMs != playbackState.seekStepSizeMs) return false;
        if (!Intrinsics.areEqual(this.startOfNotListenedPart, playbackState.startOfNotListenedPart)) return false;
        if (this.bookmarking != playbackState.bookmarking) return false;
        return true;
    }

    public final Long getStartOfNotListenedPart() {
        return this.startOfNotListenedPart;
    }

    public final boolean isPlaying() {
        return this.isPlaying;
    }

    public final boolean isUndoSeekEnabled() {
        return this.isUndoSeekEnabled;
    }

    public int hashCode() {
        // Starts from positionMs and folds in each later field with the factor 31, in the order
        // equals checks them; the two nullable fields add 0 when null, so a snapshot without
        // segments or a not-listened start still hashes.
        int result = Long.hashCode(this.positionMs);
        result = result * 31 + Long.hashCode(this.durationMs);
        result = result * 31 + Boolean.hashCode(this.isUndoSeekEnabled);
        result = result * 31 + (this.playedSegments == null ? 0 : this.playedSegments.hashCode());
        result = result * 31 + Boolean.hashCode(this.isPlaying);
        result = result * 31 + Boolean.hashCode(this.isEnded);
        result = result * 31 + Long.hashCode(this.seekStepSizeMs);
        result = result * 31 + (this.startOfNotListenedPart == null ? 0 : this.startOfNotListenedPart.hashCode());
        result = result * 31 + this.bookmarking.hashCode();
        return result;
    }

    public String toString() {
        return "PlaybackState(positionMs=" + this.positionMs + ", durationMs=" + this.durationMs + ", isUndoSeekEnabled=" + this.isUndoSeekEnabled + ", playedSegments=" + this.playedSegments + ", isPlaying=" + this.isPlaying + ", isEnded=" + this.isEnded + ", seekStepSizeMs=" + this.seekStepSizeMs + ", startOfNotListenedPart=" + this.startOfNotListenedPart + ", bookmarking=" + this.bookmarking + ")";
    }

    private final long positionMs;
    private final long durationMs;
    private final boolean isUndoSeekEnabled;
    private final List playedSegments;
    private final boolean isPlaying;
    private final boolean isEnded;
    private final long seekStepSizeMs;
    /**
     * May be null, unlike the primitive long fields.
     */
    private final Long startOfNotListenedPart;
    private final BookmarkingState bookmarking;
}
