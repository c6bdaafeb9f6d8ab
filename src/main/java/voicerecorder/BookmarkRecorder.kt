package voicerecorder

import app.analytics.EventLogger
import audio.AudioSource
import app.log.LogBridge
import app.coroutine.AppDispatchers
import app.logging.AppLogger
import recorder.VoiceRecorder
import app.settings3.GarviBexRepository
import app.garvibex.GarviBexRecorder
import app.garvibex.GarviBexRecorderRepo
import java.io.File
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class BookmarkRecorder(
    private val bookmarksManager: GarviBexRepository,
    private val garviBexRecorderRepo: GarviBexRecorderRepo,
    private val voiceRecorder: VoiceRecorder,
    private val analytics: EventLogger,
): GarviBexRecorder {

    override fun state(): Flow<GarviBexRecorder.State> = voiceRecorder.state.map {
        when(it) {
            VoiceRecorder.State.Idle -> GarviBexRecorder.State.Idle
            VoiceRecorder.State.Stopped -> GarviBexRecorder.State.Stopped
            is VoiceRecorder.State.Recording -> GarviBexRecorder.State.Recording(it.id)
        }
    }

    override val isActive: Boolean
        get() = voiceRecorder.state.value is VoiceRecorder.State.Recording

    override fun stopRecording() {
        LogBridge.logStep("VMRec", 31)
        // Stopping or cancelling while idle only logs a warning and does nothing else.
        if (!isRecording()) {
            AppLogger.warn("Recording End Request while not recording")
            return
        }
        LogBridge.logStep("VMRec", 32)
        voiceRecorder.stop()
    }

    override fun results(): Flow<GarviBexRecorder.Result> = voiceRecorder.observeResults().map {
        when(it) {
            VoiceRecorder.Result.Failure -> GarviBexRecorder.Result.Failure
            VoiceRecorder.Result.Success -> GarviBexRecorder.Result.Success
        }
    }

    override fun cancelRecording() {
        LogBridge.logStep("VMRec", 41)
        if (!isRecording()) {
            AppLogger.warn("Recording Cancel Request while not recording")
            return
        }
        voiceRecorder.cancel()
    }

    override suspend fun startRecording(
        name: String,
        position: Long,
        id: String?,
        callback: () -> Unit
    ): Boolean = withContext(AppDispatchers.ioDispatcher) {
        LogBridge.logStep("VMRec", 1)
        // Only one recording at a time: a second request returns false and leaves the current one
        // running.
        if (isRecording()) {
            AppLogger.warn("Recording Request while already recording")
            return@withContext false
        }

        // Resolved once the recorder has started; used by the later recorder callbacks.
        lateinit var companionBookmarkData: BookmarkData

        // The file name comes from the playback position, e.g. 3,725,000 ms gives "vm_01-02-05".
        val filename = "vm_${formatDuration(position)}"
        withContext(AppDispatchers.ioDispatcher) {

            val recordingFile = garviBexRecorderRepo.createFile(name, filename, "m4a")

            // The three callbacks run at start, on progress and at the end. The third argument to
            // saveBookmark is true only when no id was passed in.
            voiceRecorder.record(
                recordingFile,
                {
                    // The save and apply callbacks read this value, so they depend on this start
                    // callback having run first; if they run before it, reading the lateinit
                    // variable throws.
                    companionBookmarkData = resolveBookmark(recordingFile, id, name, position)
                    callback()
                },
                { position: Long, isFinished: Boolean ->
                    saveBookmark(companionBookmarkData.id, companionBookmarkData.abId, companionBookmarkData.playbackPosition, position, isFinished, id == null)
                },
                { position: Long, isFinished: Boolean ->
                    applyBookmark(companionBookmarkData, position, isFinished)
                }

            )
        }
        // True only means record() has returned. The start callback and the caller's callback may
        // run later.
        return@withContext true
    }

    private fun applyBookmark(
        data: BookmarkData,
        position: Long,
        isFinished: Boolean
    ) {
        LogBridge.logStep("VMRec", 43)
        // A recording added to an existing bookmark removes only its voice memo. A bookmark
        // created for this recording is removed entirely.
        when (data) {
            is BookmarkData.ExistingBookmark -> {
                bookmarksManager.deleteGarviBex(data.id)
            }

            is BookmarkData.NewBookmark -> {
                bookmarksManager.deleteBookmark(data.id)
            }
        }
        LogBridge.logStep("VMRec", 0)
        analytics.logTimedEvent(data.abId, data.id, data.playbackPosition, position, isFinished)
    }

    private fun saveBookmark(
        data: String,
        abId: String,
        previous: Long,
        position: Long,
        isFinished: Boolean,
        noCreateNoId: Boolean
    ) {
        bookmarksManager.setBookmarkPosition(data, position, noCreateNoId)
        analytics.logProgress(abId, data,previous, position, isFinished)
    }

    private suspend fun resolveBookmark(
        path: File,
        id: String?,
        abId: String,
        position: Long
    ): BookmarkData {

        analytics.logEvent(abId, id, position)

        // With no id, a new voice memo source is registered and its id is used. Otherwise the file
        // is attached to the given id.
        return when(id) {
            null -> {
                val audioSource = registerBookmark(path, abId, position)
                BookmarkData.NewBookmark(audioSource.id, abId, position)
            }
            else -> {
                finalizeRecording(path, id)
                BookmarkData.ExistingBookmark(id, abId, position)
            }
        }
    }

    private suspend fun registerBookmark(
        recordingFile: File,
        abId: String,
        position: Long,
    ): AudioSource = withContext(AppDispatchers.ioDispatcher) {
        bookmarksManager.toGarviBexUri(GarviBexRepository.PlaybackEvent.GarviBex(
            abId,
            position,
            recordingFile.name
        ))
    }

    private fun isRecording(): Boolean {
        return voiceRecorder.state.value is VoiceRecorder.State.Recording
    }

    private suspend fun finalizeRecording(
        recordingFile: File,
        id: String
    ) {
        withContext(AppDispatchers.ioDispatcher) {
            bookmarksManager.updateGarviBex(id, recordingFile.name, 0L)
            LogBridge.logStep("VMRec", 2)
        }
    }

    private fun formatDuration(duration: Long): String {
        // Negative positions are formatted by their absolute value. Hours are not wrapped, so they
        // can take more than two digits.
        val absDuration = if (duration < 0) -duration else duration
        val seconds = (absDuration / 1000) % 60
        val minutes = (absDuration / (1000 * 60)) % 60
        val hours = absDuration / (1000 * 60 * 60)
        return String.format(Locale.getDefault(), "%02d-%02d-%02d", hours,  minutes, seconds)
    }

    private sealed interface BookmarkData {
        val id: String
        val playbackPosition: Long
        val abId: String

        data class NewBookmark(override val id: String, override val abId: String, override val playbackPosition: Long) : BookmarkData
        data class ExistingBookmark(override val id: String, override val abId: String, override val playbackPosition: Long) : BookmarkData

    }
}
