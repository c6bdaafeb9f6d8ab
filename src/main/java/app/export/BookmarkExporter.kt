/*
 * Exports one time range of an audio source to a file, one export at a time, guarded by an atomic
 * flag. extractInterval loads the source by id and validates its duration while taking the flag in
 * beginExport. It then trims the clip, syncs its track list and hands both to the Exporter. The
 * Exporter's progress and state callbacks are translated into ExportController statuses and
 * phases, and state mirrors the phase for observers. The flag is released when the Exporter
 * reports FINISHED, ERROR, NO_FILE or CANCELED, or when trimming or syncing throws.
 */
package app.export

import app.analytics3.EventSink
import audio.AudioSource
import app.log.LogBridge
import app.logging.AppLogger
import app.settings3.GarviBexRepository
import app.sync.SyncService
import export.Exporter
import export.Exporter.ExportProgress
import export.Exporter.ExportState
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File
import track.TrackItem
import java.util.concurrent.atomic.AtomicBoolean

class BookmarkExporter (
  private val bookmarksManager: GarviBexRepository,
  private val repo: SyncService,
  private val exoExtractorPlayer: Exporter,
  private val analytics: EventSink
) : ExportController {
  /**
   * Set by beginExport and cleared by releaseLock; while it is true, further extractInterval calls
   * return early with EXPORTING_OTHER_FILE.
   */
  private var exporting = AtomicBoolean(false)

  val state = MutableStateFlow<ExportController.ExportPhase>(ExportController.ExportPhase.IDLE)

  override suspend fun extractInterval(
    bookmarkId: String,
    onProgress: (ExportController.ExportStatus) -> Unit,
    onDone: ((File) -> Unit)?
  ) {
    // An unknown id returns without touching the flag or the state.
    val bm = bookmarksManager.loadGarviBex(bookmarkId) ?: return
    if (!beginExport(bm)) {
      return
    }

    clearExistingFile(bm)
    onProgress(ExportController.ExportStatus.ExportPreparing)
    state.value = ExportController.ExportPhase.PREPARING

    // Trim or sync failures release the flag before rethrowing; otherwise exporting would stay
    // true and block every later export.
    val targetFile = try { extractClip(bm) } catch (e: Throwable) { releaseLock(); throw e }
    val chapters = try { fetchClips(bm) } catch (e: Throwable) { releaseLock(); throw e }

    // end is absolute: a source starting at 10000 with duration 5000 gives end = 15000. duration!!
    // cannot throw here because beginExport already rejected null.
    exoExtractorPlayer.export(
      chapters = chapters,
      start = bm.start,
      end = bm.duration!! + bm.start,
      output = targetFile,
      onProgress = { onProgress(it.toExportProgress()) },
      onStateChange = { extractorState ->
        logPlayerState(extractorState)
        state.value = extractorState.toExportState()

        when (extractorState) {
          // On success the output file name is stored for the source, analytics records the range,
          // and onDone gets the file before the flag is released.
          ExportState.FINISHED -> {
            bookmarksManager.setAudiobookTitle(bm.id, targetFile.name)
            analytics.trackRange(bm.id , bm.fileId ,
              bm.start, bm.duration ?: -1L)
            onDone?.invoke(targetFile)
            releaseLock()
          }

          // Intermediate states keep the flag, so a second export cannot start mid-way.
          ExportState.EXPORTING,
          ExportState.LOADING_FILE -> {
            // Do not release lock
          }

          ExportState.ERROR -> { releaseLock() }
          ExportState.NO_FILE -> { releaseLock() }
          // A cancelled export deletes any partial output file before freeing the flag.
          ExportState.CANCELED -> { if (targetFile.isFile) { targetFile.delete() }; releaseLock() }
        }
      }
    )
  }

  /**
   * True only when the repository returns a file for the source and that path is a regular file.
   */
  override fun canExport(bm: AudioSource): Boolean {
    val file = bookmarksManager.getGarviBexFile(bm)
    return file != null && file.isFile
  }

  /**
   * The checks run in order, so the flag is taken only after the duration is valid.
   * getAndSet(true) tests and takes the flag in one atomic step and returns true when another
   * export already holds it.
   */
  private fun beginExport(bm: AudioSource): Boolean {
    val duration = bm.duration
    return when {
      duration == null -> {
        state.value = ExportController.ExportPhase.NO_END_TIME
        LogBridge.logCode(LOG_SRC, -1)
        AppLogger.error("Bm for export has no duration")
        false
      }

      // Zero is rejected along with negative values.
      bm.duration!! <= 0 -> {
        state.value = ExportController.ExportPhase.BAD_END_TIME
        LogBridge.logCode(LOG_SRC, -2)
        AppLogger.error("Bm for export has negative duration")
        false
      }

      exporting.getAndSet(true) -> {
        state.value = ExportController.ExportPhase.EXPORTING_OTHER_FILE
        LogBridge.logCode(LOG_SRC, -3)
        AppLogger.warn("Extraction in already in progress")
        false
      }

      else -> {
        true
      }
    }
  }

  private fun clearExistingFile(bm: AudioSource) {
    // Runs only while the flag is held; a source that already has exportedFile set is passed to
    // saveFile and an error is logged.
    if (bm.exportedFile != null) {
      bookmarksManager.saveFile(bm)
      AppLogger.error("Some exported file is already present!")
    }
    LogBridge.logCode(LOG_SRC, 1)
  }

  private fun releaseLock() { exporting.set(false) }

  private suspend fun extractClip(bm: AudioSource): File {
    val initialFileId = bm.fileId
    // Trims the source's fileId from bm.start for bm.duration; the returned file becomes the
    // export target.
    return bookmarksManager.trimGarviBex(initialFileId, bm.start, bm.duration!!)
  }

  @Suppress("UNCHECKED_CAST")
  private suspend fun fetchClips(bm: AudioSource) = repo.sync(bm.fileId) as List<TrackItem>

  private fun logPlayerState(state: ExportState) {
    // Each code equals the one toExportState logs for the same state, so every state change is
    // logged twice with the same code.
    val logState = when (state) {
        ExportState.FINISHED -> 0
        ExportState.LOADING_FILE -> 2
        ExportState.EXPORTING -> 3
        ExportState.ERROR -> -5
        ExportState.NO_FILE -> -4
        ExportState.CANCELED -> -6
      }
      LogBridge.logCode(LOG_SRC, logState)
  }

  /**
   * Preparing and extracting map directly; every other progress type is treated as done.
   */
  private fun ExportProgress.toExportProgress(): ExportController.ExportStatus = when (this) {
    is ExportProgress.ExportProgressPreparing -> ExportController.ExportStatus.ExportPreparing
    is ExportProgress.ExportProgressExtracting  -> ExportController.ExportStatus.ExportExporting(this.percent)
    else -> ExportController.ExportStatus.ExportDone
  }

  private fun ExportState.toExportState(): ExportController.ExportPhase = when (this) {
    // LOADING_FILE maps to PREPARING, the same phase set before trimming starts.
    ExportState.LOADING_FILE -> {
      LogBridge.logCode(LOG_SRC, 2); ExportController.ExportPhase.PREPARING
    }

    ExportState.EXPORTING -> {
      LogBridge.logCode(LOG_SRC, 3); ExportController.ExportPhase.EXPORTING
    }

    ExportState.ERROR -> {
      LogBridge.logCode(LOG_SRC, -5); ExportController.ExportPhase.ERROR
    }

    ExportState.NO_FILE -> {
      LogBridge.logCode(LOG_SRC, -4); ExportController.ExportPhase.NO_FILE
    }

    ExportState.CANCELED -> {
      LogBridge.logCode(LOG_SRC, -6); ExportController.ExportPhase.CANCELED
    }

    ExportState.FINISHED -> {
      LogBridge.logCode(LOG_SRC, 0); ExportController.ExportPhase.DONE
    }
  }

  companion object{
    private const val LOG_SRC = "IExtract"
  }

}
