/*
 * Translates bookmark-list UI actions into calls on an IntervalCallbacks sink, one event at a
 * time, keeping no state besides that sink. dispatch tests the event against three player-action
 * families first and then against the list-level actions, and stops at the first match. In each
 * player family only the load-and-play action is reported, carrying its bookmark id, and the other
 * listed subtypes are accepted without a call. An event that matches none of the listed types ends
 * in NoWhenBranchMatchedException, so a new action subtype must be handled here before it reaches
 * dispatch.
 */
package app.analytics5;

import app.bookmarks.action.BookmarkListAction;
import app.bookmarks.action.BookmarkListAction.AudioFilePlayerAction;
import app.bookmarks.action.BookmarkListAction.AudioFilePlayerAction.AudioFileLoadAndPlay;
import app.bookmarks.action.BookmarkListAction.AudioFilePlayerAction.AudioFileOnMissingFile;
import app.bookmarks.action.BookmarkListAction.AudioFilePlayerAction.AudioFilePause;
import app.bookmarks.action.BookmarkListAction.AudioFilePlayerAction.AudioFilePlay;
import app.bookmarks.action.BookmarkListAction.AudioFilePlayerAction.AudioFileReplay;
import app.bookmarks.action.BookmarkListAction.AudioFilePlayerAction.AudioFileSeekTo;
import app.bookmarks.action.BookmarkListAction.AudioFilePlayerAction.AudioFileSetRepeat;
import app.bookmarks.action.BookmarkListAction.EditBookmark;
import app.bookmarks.action.BookmarkListAction.IntervalPlayerAction;
import app.bookmarks.action.BookmarkListAction.IntervalPlayerAction.IntervalLoadAndPlay;
import app.bookmarks.action.BookmarkListAction.IntervalPlayerAction.IntervalOnMissingFile;
import app.bookmarks.action.BookmarkListAction.IntervalPlayerAction.IntervalPause;
import app.bookmarks.action.BookmarkListAction.IntervalPlayerAction.IntervalPlay;
import app.bookmarks.action.BookmarkListAction.IntervalPlayerAction.IntervalReplay;
import app.bookmarks.action.BookmarkListAction.IntervalPlayerAction.IntervalSeekTo;
import app.bookmarks.action.BookmarkListAction.IntervalPlayerAction.IntervalSetRepeat;
import app.bookmarks.action.BookmarkListAction.MarkBookmarkAsChecked;
import app.bookmarks.action.BookmarkListAction.OnBulkOperationsClicked;
import app.bookmarks.action.BookmarkListAction.OnExpandAllNotesChanged;
import app.bookmarks.action.BookmarkListAction.OnNewBmSortPicked;
import app.bookmarks.action.BookmarkListAction.OnNewCategoryPicked;
import app.bookmarks.action.BookmarkListAction.OnShowCategoryChanged;
import app.bookmarks.action.BookmarkListAction.OpenCategoryPicker;
import app.bookmarks.action.BookmarkListAction.OpenPreferences;
import app.bookmarks.action.BookmarkListAction.PlayFromBmStartPosition;
import app.bookmarks.action.BookmarkListAction.GarviBexPlayerAction;
import app.bookmarks.action.BookmarkListAction.GarviBexPlayerAction.GarviBexLoadAndPlay;
import app.bookmarks.action.BookmarkListAction.GarviBexPlayerAction.GarviBexPause;
import app.bookmarks.action.BookmarkListAction.GarviBexPlayerAction.GarviBexPlay;
import app.bookmarks.action.BookmarkListAction.GarviBexPlayerAction.GarviBexReplay;
import app.bookmarks.action.BookmarkListAction.GarviBexPlayerAction.GarviBexSeekTo;
import app.bookmarks.action.BookmarkListAction.GarviBexPlayerAction.GarviBexSetRepeat;

import app.recording.listeners.IntervalCallbacks;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsEventDispatcher {
    /**
     * The only destination of reported events; dispatch alone decides which callback each action
     * reaches.
     */
    private final IntervalCallbacks analytics;

    /**
     * A null sink is rejected at construction, so dispatch never has to check it.
     */
    public AnalyticsEventDispatcher(IntervalCallbacks analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.analytics = analytics;
    }

    /**
     * Null events are rejected first. A match on a player family always returns or throws, so the
     * later branches only ever see non-player actions.
     */
    public final void dispatch(BookmarkListAction event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event instanceof GarviBexPlayerAction) {
            GarviBexPlayerAction playerAction = (GarviBexPlayerAction) event;
            // Load-and-play in this family goes to onIntervalTitleChanged with the bookmark id: an
            // action with bmId "b1" yields onIntervalTitleChanged("b1").
            if (playerAction instanceof GarviBexLoadAndPlay) {
                this.analytics.onIntervalTitleChanged(((GarviBexLoadAndPlay) event).getBmId());
                return;
            } else {
                // Pause, play and replay are singletons compared by equality with INSTANCE, while
                // seek and repeat carry data and are matched by type; none of them reports
                // anything. This family's list has no missing-file case, unlike the other two.
                if (Intrinsics.areEqual(playerAction, GarviBexPause.INSTANCE) || Intrinsics.areEqual(playerAction, GarviBexPlay.INSTANCE) || Intrinsics.areEqual(playerAction, GarviBexReplay.INSTANCE) || (playerAction instanceof GarviBexSeekTo) || (playerAction instanceof GarviBexSetRepeat)) {
                    return;
                }
                // Reached only by a subtype of this family that is not listed above.
                throw new NoWhenBranchMatchedException();
            }
        }
        if (event instanceof AudioFilePlayerAction) {
            AudioFilePlayerAction playerAction2 = (AudioFilePlayerAction) event;
            if (playerAction2 instanceof AudioFileLoadAndPlay) {
                // Audio-file load-and-play reports through onIntervalNamed with the bookmark id.
                this.analytics.onIntervalNamed(((AudioFileLoadAndPlay) event).getBmId());
                return;
            } else {
                if (Intrinsics.areEqual(playerAction2, AudioFilePause.INSTANCE) || Intrinsics.areEqual(playerAction2, AudioFilePlay.INSTANCE) || Intrinsics.areEqual(playerAction2, AudioFileReplay.INSTANCE) || (playerAction2 instanceof AudioFileOnMissingFile) || (playerAction2 instanceof AudioFileSeekTo) || (playerAction2 instanceof AudioFileSetRepeat)) {
                    return;
                }
                throw new NoWhenBranchMatchedException();
            }
        }
        if (event instanceof IntervalPlayerAction) {
            IntervalPlayerAction playerAction3 = (IntervalPlayerAction) event;
            if (playerAction3 instanceof IntervalLoadAndPlay) {
                // Interval load-and-play reports through onIntervalAdded with the bookmark id.
                this.analytics.onIntervalAdded(((IntervalLoadAndPlay) event).getBmId());
                return;
            } else {
                // Here the missing-file action is one of the silent cases, next to pause, play,
                // replay, seek and repeat.
                if (Intrinsics.areEqual(playerAction3, IntervalPause.INSTANCE) || Intrinsics.areEqual(playerAction3, IntervalPlay.INSTANCE) || Intrinsics.areEqual(playerAction3, IntervalReplay.INSTANCE) || (playerAction3 instanceof IntervalOnMissingFile) || (playerAction3 instanceof IntervalSeekTo) || (playerAction3 instanceof IntervalSetRepeat)) {
                    return;
                }
                throw new NoWhenBranchMatchedException();
            }
        }
        // From here on the actions are bookmark-level. Editing a bookmark, checking a bookmark and
        // clicking bulk operations each fire a callback with no arguments.
        if (event instanceof EditBookmark) {
            this.analytics.onIntervalDismissed();
            return;
        }
        if (event instanceof MarkBookmarkAsChecked) {
            this.analytics.onIntervalReset();
            return;
        }
        if (event instanceof OnBulkOperationsClicked) {
            this.analytics.onIntervalStarted();
            return;
        }
        if (event instanceof OnExpandAllNotesChanged) {
            // Only this action passes a value on, which is the event's expand-all flag.
            this.analytics.onIntervalLockChanged(((OnExpandAllNotesChanged) event).getExpandAllNotes());
            return;
        }
        // Sort changes, category changes and show-category changes are accepted but not reported.
        if ((event instanceof OnNewBmSortPicked) || (event instanceof OnNewCategoryPicked) || (event instanceof OnShowCategoryChanged)) {
            return;
        }
        // This branch and the PlayFromBmStartPosition branch end the method by falling through
        // instead of returning; nothing follows them, so the effect is the same.
        if (event instanceof OpenCategoryPicker) {
            this.analytics.onIntervalEnded();
        } else {
            if (Intrinsics.areEqual(event, OpenPreferences.INSTANCE)) {
                this.analytics.onIntervalCancel();
                return;
            }
            // Any event still unmatched at this point is not a subtype handled here and throws.
            if (!(event instanceof PlayFromBmStartPosition)) {
                throw new NoWhenBranchMatchedException();
            }
            // Playing from a bookmark's start position reports onIntervalError with that
            // bookmark's id.
            this.analytics.onIntervalError(((PlayFromBmStartPosition) event).getBmId());
        }
    }
}
