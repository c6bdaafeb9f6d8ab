package app.editor

import android.view.View
import android.widget.Button
import app.audiobook.AbMetadata
import app.audiobook4.AudioBookRepository
import app.norsara.NorsaRa
import app.ui.layout.MainContentBinding
import connector.MediaServiceConnector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

// The chapter editor's names for the classes PlayerViewModel and EditChapterFragment use.

/** The editor's state of a chapter, built with PlayerViewModel's names for its flags. */
internal fun ChapterInfo(
    ab: AbMetadata,
    chapter: NorsaRa,
    disabledModifications: Boolean,
    shrinkChapterBeforeInsert: Boolean,
    confirmExitWithoutSave: Boolean,
) = EditorState.ChapterInfo(ab, chapter, disabledModifications, shrinkChapterBeforeInsert, confirmExitWithoutSave)

@Suppress("UNCHECKED_CAST")
internal fun AudioBookRepository.observeChapter(id: String): Flow<NorsaRa?> = findById(id) as Flow<NorsaRa?>

/**
 * Plays the book from the position. The connector has no way to keep the position from being
 * stored on pause, so [persistOnPause] is not passed on.
 */
@Suppress("UNUSED_PARAMETER")
internal fun MediaServiceConnector.play(abId: String, positionMs: Long, persistOnPause: Boolean) =
    loadAb(abId, positionMs, true)

internal fun MediaServiceConnector.currentAbId(): StateFlow<String?> = getAbIdState()

/** Whether the player plays, as the editor reads it. */
internal class PlayerStatus(private val playing: Boolean) {
    fun isPlaying() = playing
}

internal fun MediaServiceConnector.playerState(): Flow<PlayerStatus> = getPlayingState().map { PlayerStatus(it) }

internal fun MediaServiceConnector.position(): Flow<Long> = getPositionFlow()

/** The loaded book's length, null while the player does not know it (read on the main thread: the flow runs on IO). */
internal fun MediaServiceConnector.duration(): Flow<Long?> = getPositionFlow().map { getDurationMs().takeIf { it > 0 } }

// The editor's views (layout main_content) under the fragment's names.
internal val MainContentBinding.cePositionEditBtn: Button get() = actionButton
internal val MainContentBinding.ceMainLock: View get() = secondPanel
