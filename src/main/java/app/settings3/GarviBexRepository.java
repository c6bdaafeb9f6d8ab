package app.settings3;

import audio.AudioSource;

import java.io.File;
import java.util.List;

import model.BookmarkItem;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;

/**
 * Contract for audiobooks, bookmarks and voice memos. Methods taking a Continuation are Kotlin
 * suspend functions as seen from Java. Their Object result is either the value or the coroutine
 * suspension marker.
 */
public interface GarviBexRepository {

    /**
     * Commands keyed by a bookmark id. Each variant compares by value, so two instances with the
     * same id are equal. Different variants with the same id never are, because each equals checks
     * its own final class.
     */
    interface BookmarkAction {
        final class StartRecording implements BookmarkAction {
            private final String bookmarkId;

            public StartRecording(String bookmarkId) {
                // Null is rejected at construction, so hashCode and toString can use bookmarkId
                // without a null check.
                Intrinsics.checkNotNullParameter(bookmarkId, "bookmarkId");
                this.bookmarkId = bookmarkId;
            }

            // boilerplate equals/hashCode/toString
            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof StartRecording)) return false;
                StartRecording o = (StartRecording) other;
                return Intrinsics.areEqual(bookmarkId, o.bookmarkId);
            }

            @Override
            public int hashCode() {
                return bookmarkId.hashCode();
            }

            @Override
            public String toString() {
                return "StartRecording(bookmarkId=" + bookmarkId + ")";
            }
        }

        final class EndRecording implements BookmarkAction {
            private final String bookmarkId;

            public EndRecording(String bookmarkId) {
                Intrinsics.checkNotNullParameter(bookmarkId, "bookmarkId");
                this.bookmarkId = bookmarkId;
            }

            public final String getBookmarkId() {
                return bookmarkId;
            }

            // boilerplate equals/hashCode/toString
            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof EndRecording)) return false;
                EndRecording o = (EndRecording) other;
                return Intrinsics.areEqual(bookmarkId, o.bookmarkId);
            }

            @Override
            public int hashCode() {
                return bookmarkId.hashCode();
            }

            @Override
            public String toString() {
                return "EndRecording(bookmarkId=" + bookmarkId + ")";
            }
        }

        final class StartTracking implements BookmarkAction {
            private final String bookmarkId;

            public StartTracking(String bookmarkId) {
                Intrinsics.checkNotNullParameter(bookmarkId, "bookmarkId");
                this.bookmarkId = bookmarkId;
            }

            // boilerplate equals/hashCode/toString
            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof StartTracking)) return false;
                StartTracking o = (StartTracking) other;
                return Intrinsics.areEqual(bookmarkId, o.bookmarkId);
            }

            @Override
            public int hashCode() {
                return bookmarkId.hashCode();
            }

            @Override
            public String toString() {
                return "StartTracking(bookmarkId=" + bookmarkId + ")";
            }
        }

        final class EndTracking implements BookmarkAction {
            private final String bookmarkId;

            public EndTracking(String bookmarkId) {
                Intrinsics.checkNotNullParameter(bookmarkId, "bookmarkId");
                this.bookmarkId = bookmarkId;
            }

            public final String getBookmarkId() {
                return bookmarkId;
            }

            // boilerplate equals/hashCode/toString
            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof EndTracking)) return false;
                EndTracking o = (EndTracking) other;
                return Intrinsics.areEqual(bookmarkId, o.bookmarkId);
            }

            @Override
            public int hashCode() {
                return bookmarkId.hashCode();
            }

            @Override
            public String toString() {
                return "EndTracking(bookmarkId=" + bookmarkId + ")";
            }
        }
    }

    /**
     * Events at a playback position in the audiobook named by abId. playbackPosition is a plain
     * long with no range check. TextMemo and TrackingInterval hold the same fields, yet they never
     * equal each other.
     */
    interface PlaybackEvent {
        final class GarviBex implements PlaybackEvent {
            private final String abId;
            private final long playbackPosition;
            private final String garviBexFilename;

            public GarviBex(String abId, long playbackPosition, String garviBexFilename) {
                Intrinsics.checkNotNullParameter(abId, "abId");
                // Both strings must be non-null. A null filename fails here instead of later in
                // hashCode.
                Intrinsics.checkNotNullParameter(garviBexFilename, "garviBexFilename");
                this.abId = abId;
                this.playbackPosition = playbackPosition;
                this.garviBexFilename = garviBexFilename;
            }

            public final String getAbId() {
                return abId;
            }

            public final long getPlaybackPosition() {
                return playbackPosition;
            }

            public final String getGarviBexFilename() {
                return garviBexFilename;
            }

            // boilerplate equals/hashCode/toString
            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof GarviBex)) return false;
                GarviBex o = (GarviBex) other;
                // All three fields take part, so equal abId and position with different filenames
                // are distinct memos.
                return Intrinsics.areEqual(abId, o.abId) &&
                       playbackPosition == o.playbackPosition &&
                       Intrinsics.areEqual(garviBexFilename, o.garviBexFilename);
            }

            @Override
            public int hashCode() {
                // Uses the same fields as equals, so equal memos always hash alike.
                int result = abId.hashCode();
                result = 31 * result + Long.hashCode(playbackPosition);
                result = 31 * result + garviBexFilename.hashCode();
                return result;
            }

            @Override
            public String toString() {
                return "GarviBex(abId=" + abId + ", playbackPosition=" + playbackPosition +
                       ", garviBexFilename=" + garviBexFilename + ")";
            }
        }

        final class TextMemo implements PlaybackEvent {
            private final String abId;
            private final long playbackPosition;

            public TextMemo(String abId, long playbackPosition) {
                Intrinsics.checkNotNullParameter(abId, "abId");
                this.abId = abId;
                this.playbackPosition = playbackPosition;
            }

            public final String getAbId() {
                return abId;
            }

            public final long getPlaybackPosition() {
                return playbackPosition;
            }

            // boilerplate equals/hashCode/toString
            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof TextMemo)) return false;
                TextMemo o = (TextMemo) other;
                return Intrinsics.areEqual(abId, o.abId) &&
                       playbackPosition == o.playbackPosition;
            }

            @Override
            public int hashCode() {
                int result = abId.hashCode();
                result = 31 * result + Long.hashCode(playbackPosition);
                return result;
            }

            @Override
            public String toString() {
                return "TextMemo(abId=" + abId + ", playbackPosition=" + playbackPosition + ")";
            }
        }

        final class TrackingInterval implements PlaybackEvent {
            private final String abId;
            private final long playbackPosition;

            public TrackingInterval(String abId, long playbackPosition) {
                Intrinsics.checkNotNullParameter(abId, "abId");
                this.abId = abId;
                this.playbackPosition = playbackPosition;
            }

            public final String getAbId() {
                return abId;
            }

            public final long getPlaybackPosition() {
                return playbackPosition;
            }

            // boilerplate equals/hashCode/toString
            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof TrackingInterval)) return false;
                TrackingInterval o = (TrackingInterval) other;
                return Intrinsics.areEqual(abId, o.abId) &&
                       playbackPosition == o.playbackPosition;
            }

            @Override
            public int hashCode() {
                int result = abId.hashCode();
                result = 31 * result + Long.hashCode(playbackPosition);
                return result;
            }

            @Override
            public String toString() {
                return "TrackingInterval(abId=" + abId + ", playbackPosition=" + playbackPosition + ")";
            }
        }
    }

    abstract class DefaultImpls {
        // Applies the default (null) title and duration for the arguments not set in the mask
        public static void updateGarviBex$default(GarviBexRepository repository, String audiobookName, String title, Long durationMs, int mask, Object marker) {
            // A non-null marker means a super call with defaults, which this target cannot
            // dispatch. Callers pass null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateGarviBex");
            }
            // Bit 2 covers title and bit 4 covers durationMs. Bit 1, for audiobookName, is never
            // checked, so the name is always passed through. Example: mask 6 sends null for both,
            // while mask 4 keeps the title and drops only the duration.
            repository.updateGarviBex(audiobookName, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : durationMs);
        }
    }

    Object fetchAudiobook(String abId, Continuation<? super File> cont);
    Object fetchBookmarks(String abId, Continuation<? super List<AudioSource>> cont);

    Flow<List<AudioSource>> observeBookmarks(String abId);

    void addBookmark(String abId, long positionMs);
    void setBookmarkPosition(String abId, long positionMs, boolean done);
    void removeBookmark(String abId, long positionMs);

    void setResumePosition(String abId, long positionMs);

    void clearBookmarks(String abId);
    void deleteBookmark(String abId);
    void stopRecording(String abId);
    void markAsPlayed(String abId);

    void saveFile(AudioSource audioSource);
    void saveBookmarkNote(AudioSource audioSource);
    /**
     * Suspends and resumes with the bookmark of the given id, or null.
     */
    Object loadGarviBex(String garviBexFilename, Continuation<? super AudioSource> cont);
    File getGarviBexFile(AudioSource audioSource);
    /**
     * The recording and tracking starts and ends, as they happen.
     */
    SharedFlow<BookmarkAction> getPlaybackState();

    AudioSource toGarviBexUri(PlaybackEvent playbackEvent);
    void setAudiobookTitle(String abId, String title);
    default Flow<List<BookmarkItem>> getVoiceMemosFlow() {
        return getBookmarks();
    }

    /**
     * The bookmark counts of every audiobook, under the name BookmarkManagerImpl implements.
     */
    Flow<List<BookmarkItem>> getBookmarks();
    /**
     * Suspends and resumes with the new file for the trimmed interval.
     */
    Object trimGarviBex(String filename, long startMs, long endMs, Continuation<? super File> cont);

    void setPlaybackSpeed(String abId, int speed);
    void pauseGarviBex(String audiobookName);

    void setGarviBexTitle(String audiobookName, String title);
    /**
     * title and durationMs may be null. DefaultImpls fills them with null when they are left out.
     */
    void updateGarviBex(String audiobookName, String title, Long durationMs);

    void deleteGarviBex(String audiobookName);
    File getAudioFile(AudioSource audioSource);

    /**
     * Suspends and resumes with the voice memo's file of the bookmark with this id, or null.
     */
    default Object getAudioFile(String bmId, Continuation<? super File> cont) {
        return fetchAudiobook(bmId, cont);
    }
    Flow<AudioSource> observeGarviBex(String audiobookName);

    void setRating(String audiobookName, int rating);
    void setFavorite(String audiobookName, boolean favorite);
    void renameGarviBex(String oldFilename, String newFilename);

    /**
     * The bookmark list's names: checked is the processed flag (setFavorite), the category is
     * written by setPlaybackSpeed.
     */
    default void setChecked(String bmId, boolean checked) {
        setFavorite(bmId, checked);
    }

    default void setCategory(String bmId, int category) {
        setPlaybackSpeed(bmId, category);
    }
}
