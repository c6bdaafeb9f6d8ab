package eu.eltator.audiobook.player.ui_main.ui.features.player

import android.net.Uri
import app.artwork.ArtworkSource
import app.audiobook2.AudiobookActions
import app.audiobook4.AudioBookRepository
import app.debounce.ChangeDebouncer
import app.norsara.NorsaRa
import app.settings2.PlayerSettings
import app.settings2.SeekStepSettings
import app.settings3.GarviBexRepository
import audio.AudioSource
import connector.MediaServiceConnector
import java.io.File
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.transformLatest

// PlayerViewModel's names for the members of the classes it is given.

/** The connection and play state: UNCONNECTED, IDLE, PLAY, PAUSE, ENDED. */
internal fun MediaServiceConnector.playbackFlow(): StateFlow<MediaServiceConnector.PlaybackStatus> =
    getConnectionStateFlow()

internal val MediaServiceConnector.currentAbId: StateFlow<String?>
    get() = getAbIdState()

/** The loaded book's duration once the player knows it, else null (the connector's "sleep remaining" state). */
internal fun MediaServiceConnector.durationFlow(): StateFlow<Long?> = getSleepRemainingState()

internal suspend fun MediaServiceConnector.awaitDuration(): Long = getDurationMs()

internal fun MediaServiceConnector.positionFlow(): Flow<Long> = getPositionFlow()

internal fun MediaServiceConnector.positionMs(): Long = getPosition()

/** The position is read on the main thread. */
internal suspend fun MediaServiceConnector.currentPositionMs(): Long = getPositionMs()

/** The player's position jumps ([connector.PositionChange]) and unloads ([connector.AbUnloaded]). */
internal val MediaServiceConnector.events: kotlinx.coroutines.flow.SharedFlow<Any>
    get() = getPositionEvents()

internal fun MediaServiceConnector.recordingState(): StateFlow<MediaServiceConnector.RecordingStatus> =
    getRecordingState()

/**
 * The sleep timer's end (epoch ms) while one runs, else null. It is emitted again every second so
 * that the time left shown is counted down.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun MediaServiceConnector.sleepTimerFlow(): Flow<Long?> =
    getSleepAtEpochState().transformLatest { endMs ->
        emit(endMs)
        while (endMs != null) {
            delay(1000)
            emit(endMs)
        }
    }

internal fun MediaServiceConnector.startPlayback() = resume()

internal fun MediaServiceConnector.pausePlayback() = pause()

internal fun MediaServiceConnector.skipBack(stepSizeMs: Long) = seekTo((getPosition() - stepSizeMs).coerceAtLeast(0))

internal fun MediaServiceConnector.skipForward(stepSizeMs: Long) = seekTo(getPosition() + stepSizeMs)

/** Cancels the voice memo or interval in progress. */
internal fun MediaServiceConnector.cancelSelection() =
    when (getRecordingState().value) {
        MediaServiceConnector.RecordingStatus.RECORDING -> cancelRecording()
        MediaServiceConnector.RecordingStatus.TRACKING -> cancelInterval()
        MediaServiceConnector.RecordingStatus.READY -> Unit
    }

internal fun MediaServiceConnector.startBookmarking() = startInterval()

internal fun MediaServiceConnector.cancelBookmarking() = cancelInterval()

internal fun MediaServiceConnector.endBookmarking() = stopInterval()

internal fun MediaServiceConnector.endRecording() = stopRecording()

/** Stores a new bookmark (a text memo) and returns it; the row is written in the background. */
internal fun GarviBexRepository.newBookmark(request: GarviBexRepository.PlaybackEvent): AudioSource =
    toGarviBexUri(request)

internal fun AudioBookRepository.observeChapters(abId: String): Flow<List<NorsaRa>> =
    @Suppress("UNCHECKED_CAST")
    (findByBookId(abId) as Flow<List<NorsaRa>>)

internal fun PlayerSettings.chaptersVisibilityFlow(): Flow<PlayerSettings.PlayerPrefs> = preferences

internal fun PlayerSettings.setOrientation(rotationConfig: PlayerSettings.RotationConfig) =
    setRotationConfig(rotationConfig)

internal fun SeekStepSettings.seekStepFlow(): Flow<SeekStepSettings.SeekStepPref> = seekStepFlow

internal fun ChangeDebouncer.undoSeekPosition(): Long? = takeLatest()

internal suspend fun ArtworkSource.saveArtwork(abId: String, uri: String?, title: String, author: String?): File? =
    resolveArtworkFile(abId, uri?.let(Uri::parse), title, author ?: "")

internal fun AudiobookActions.showChapterText(abId: String) = chapterList(abId)

internal fun AudiobookActions.showBookDetails(abId: String, title: String, author: String?) =
    shareAbDetails(abId, title, author)

/** Opens the settings; true opens the purchase of unlimited slots there. */
internal fun AudiobookActions.showSettings(toPurchase: Boolean) = toggle(toPurchase)

internal fun AudiobookActions.navigate(destination: AudiobookActions.NavAction) =
    when (destination) {
        is AudiobookActions.NavAction.ShowBookmarks -> showBookmarks(destination.abId)
        else -> showPlayer()
    }
