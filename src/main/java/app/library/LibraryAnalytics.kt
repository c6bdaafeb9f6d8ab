/*
 * Turns each library list event into one call on the tracker: values an event carries (sort
 * method, show flag, category) are passed on, and the preferences event picks one of two callbacks
 * by its navigateToValviVo flag.
 */
package app.library

import app.recording.listeners.RecordingCallbacks

/**
 * The library list's analytics: each event goes to the list's tracker (analytics/AudiobookListTracker,
 * bound as RecordingCallbacks) under the callback that logs its name.
 */
class LibraryAnalytics(private val tracker: RecordingCallbacks) {
    fun track(event: AudiobookEvent) {
        when (event) {
            is OnPlayAb -> tracker.onDismissed()
            is OnSetSortMethod -> tracker.onTitleChanged(event.sortMethod.name)
            is OnSetShowCategory -> tracker.onLockChanged(event.show)
            is OnShowBookmarkList -> tracker.onRecordingPaused()
            is OnOpenAbEditor -> tracker.onError()
            is OnOpenAbSharing -> tracker.onReset()
            is OnOpenMissingAbFilesDialog -> tracker.onRecordingStarted()
            is OnOpenPreferences -> if (event.navigateToValviVo) tracker.onRecordingResumed() else tracker.onCancel()
            is OnOpenDeleteDialog -> tracker.onFinished()
            is OnDeleteConfirmed -> tracker.onRecordingStopped()
            is OnOpenCategoryPicker -> tracker.onTimelineHidden()
            is OnUpdateAbCategory -> tracker.onProgressChanged(event.category)
            // OnOpenAddAudiobookFragment is one shared value, so this branch matches it by
            // equality, not by type.
            OnOpenAddAudiobookFragment -> tracker.onTimelineShown()
        }
    }
}
