/*
 * Runs a sequence of interval extractions over a list of audio sources and publishes progress as
 * ExportState through a state flow. enqueueItems picks the items to process and launches
 * extractFrom on the IO scope. extractFrom asks the ExportController to extract one item by index.
 * From the status callback it reports progress, returns to Ready once the job is no longer active,
 * or launches a new coroutine for the next index. currentJob holds the most recently launched
 * coroutine, so cancel and the isActive checks act on the current step.
 */
package app.export

import app.analytics3.EventSink
import audio.AudioSource
import app.coroutine.ApplicationScopes
import app.log.LogBridge
import app.logging.AppLogger
import app.export.ExportJob.ExportState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BookmarkClipExtractor (
  private val mediaIntervalExtractor: ExportController,
  private val analytics: EventSink
  ) : ExportJob {

  /**
   * Starts as ExportReady; inside this class every change goes through emitEvent so it is also
   * logged.
   */
  private val state = MutableStateFlow<ExportState>(ExportState.ExportReady)

  override fun observeState(): MutableStateFlow<ExportState> = state

  private var currentJob: Job? = null

  override fun enqueueItems(bmList: List<AudioSource>) {

    LogBridge.logCode(LOG_SRC, 1)
    // Items with a null duration are dropped, and of the rest only those canExport rejects are
    // processed; 5 items with 1 null duration and 2 exportable ones leave 2.
    val durationBmList = bmList.filter { bm -> bm.duration != null }
    val bookmarksWithoutAudio = durationBmList.filter { !mediaIntervalExtractor.canExport(it) }
    if (bookmarksWithoutAudio.isEmpty()) {
      emitEvent(ExportState.ExportReady)
      LogBridge.logCode(LOG_SRC, 101)
    } else {
      val description = bookmarksWithoutAudio[0].fileId
      val number = bookmarksWithoutAudio.size
      // mapNotNull only guards the sum, since null durations were already filtered out above.
      analytics.trackValue(description, number, bookmarksWithoutAudio.mapNotNull { bm -> bm.duration }.sum())
      emitEvent(
        exportInProgress(
          description = bookmarksWithoutAudio[0].fileId,
          completedNumber = 0,
          totalNumber = bookmarksWithoutAudio.size,
          percentage = 0
        ))
      LogBridge.logCode(LOG_SRC, 2)

      // Stored so that cancel and isJobActive see this run.
      currentJob = ApplicationScopes.ioScope.launch { extractFrom(bookmarksWithoutAudio) }

      LogBridge.logCode(LOG_SRC, 3)
    }
  }

  override fun cancel() {
    // Only the most recently launched step is cancelled; Ready is emitted even when no job was
    // ever started.
    currentJob?.cancel()
    emitEvent(ExportState.ExportReady)
    LogBridge.logCode(LOG_SRC, 102)
  }


  private fun emitEvent(event: ExportState) {
    AppLogger.debug(event.toString())
    LogBridge.logText("$LOG_SRC-is", event.toString())
    observeState().value = event
  }

  private fun isJobActive(): Boolean {
    // No job yet counts as inactive.
    return currentJob?.isActive ?: false
  }

  /**
   * from is the index of the item to extract; each call handles one item and chains the next.
   */
  private suspend fun extractFrom(bookmarks: List<AudioSource>, from: Int = 0) {
    emitEvent(
      exportInProgress(
      description = bookmarks[0].fileId,
      completedNumber = from,
      totalNumber = bookmarks.size,
      percentage = 0
    ))

    LogBridge.logCode(LOG_SRC, 11)

    mediaIntervalExtractor.extractInterval(
      bookmarks[from].id,
    { progress ->
      when (progress) {
        is ExportController.ExportStatus.ExportPreparing -> { }

        is ExportController.ExportStatus.ExportExporting -> {
          // A cancelled job is noticed on the next progress report: analytics records how many
          // items had completed (from) and the state goes back to Ready.
          if (!isJobActive()) {
            LogBridge.logCode(LOG_SRC, 21)
            analytics.trackCount(bookmarks[0].fileId, bookmarks.size, from)
            emitEvent(ExportState.ExportReady)
            LogBridge.logCode(LOG_SRC, 22)
          } else {
            emitEvent(
              exportInProgress(
                description = bookmarks[0].fileId,
                completedNumber = from,
                totalNumber = bookmarks.size,
                percentage = progress.percent
              ))
          }
        }

        is ExportController.ExportStatus.ExportDone -> {
          // With 3 items and from = 2, 3 > 3 is false, so the item just finished was the last one.
          val hasMoreBookmarks = bookmarks.size > from + 1
          // Last bookmark finished while the job runs; otherwise go on with the next one while it runs
          if (!hasMoreBookmarks && isJobActive()) {
            emitEvent(ExportState.ExportReady)
            LogBridge.logCode(LOG_SRC, 0)
            analytics.trackDuration(bookmarks[0].fileId, bookmarks.size, bookmarks.sumOf { bm -> bm.duration ?: 0L })
          } else if (hasMoreBookmarks && isJobActive()) {
            LogBridge.logCode(LOG_SRC, 31)
            // The next item runs in a fresh coroutine and currentJob moves to it, so a later
            // cancel reaches the step that is running.
            currentJob = ApplicationScopes.ioScope.launch {
              extractFrom(bookmarks, from + 1)
            }
          }
        }
      }
    }
    )

    LogBridge.logCode(LOG_SRC, 12)
  }

  companion object {
    private const val LOG_SRC = "AExt"
  }
}
