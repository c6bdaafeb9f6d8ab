/*
 * Turns an audiobook's progress and the player's position into a stream saying whether to offer a
 * jump to the first unplayed position. Completion and the rewind preference are combined into
 * per-book metadata, and each new metadata value restarts a position stream mapped through
 * findSeekTarget. That check compares positions with the end of the played run starting at zero.
 */
package app.debounce

import app.session.RecordingSession
import app.settings2.RewindSettings
import connector.MediaServiceConnector
import connector.PositionChange as PlayerPositionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlin.math.abs
import app.ab.AbRepository
import eu.eltator.audiobook.player.ui_main.ui.features.player.currentPositionMs
import eu.eltator.audiobook.player.ui_main.ui.features.player.events
import eu.eltator.audiobook.player.ui_main.ui.features.player.positionMs

class SeekToEndController(
    private val playlist: RecordingSession,
    private val playback: AbRepository,
    private val player: MediaServiceConnector,
    private val pref: RewindSettings,
) {
    sealed interface PlaybackSeekState {
        data object Disabled : PlaybackSeekState
        data class Enabled(val firstNonPlayedPositionMs: Long) : PlaybackSeekState
    }

    private data class SeekToEndMetadata(
        val abId: String,
        val isCompleted: Boolean,
        val marginMs: Long,
    )

    fun seekToEndFlow(loadedAbId: String): Flow<PlaybackSeekState> {

        /**
         * A missing book counts as not completed; otherwise completion needs progress above 0.995.
         */
        val completionFlow = playlist.observeAb(loadedAbId)
            .map { meta ->
                meta != null && meta.progress > 0.995
            }

        val metadataFlow = combine(
            pref.rewindFlow,
            completionFlow
        ) { rewindPref, isCompleted ->
            SeekToEndMetadata(
                abId = loadedAbId,
                isCompleted = isCompleted,
                marginMs = maxOf(
                    rewindPref.rewindBeforePlayMs,
                    5_000
                )
            )
        }

        return metadataFlow
            .transformLatest { meta ->
                emitAll(
                    player.events
                        .filterIsInstance<PlayerPositionEvent>()
                        .map { it.positionMs }
                        .onStart {
                            // Seeds the stream with the current position so a state is computed
                            // before any position event arrives.
                            emit(player.currentPositionMs())
                        }
                        .map { pos ->
                            findSeekTarget(meta, pos)
                        }
                )
            }
            .onStart {
                // Consumers get Disabled at once, before combine has a value from both sources.
                emit(PlaybackSeekState.Disabled)
            }
    }

    private suspend fun findSeekTarget(
        metadata: SeekToEndMetadata?,
        positionMs: Long?
    ): PlaybackSeekState {

        if (metadata == null || positionMs == null) {
            return PlaybackSeekState.Disabled
        }

        if (metadata.isCompleted) {
            return PlaybackSeekState.Disabled
        }

        val segments = playback.playedSegments(metadata.abId)

        // End of the furthest played segment that starts at the beginning
        val firstNonPlayed = segments
            .filter { it.segmentStart == 0L }
            .maxOfOrNull { it.segmentEnd }
            ?: 0L

        if (!isBeyondThreshold(firstNonPlayed, positionMs, metadata.marginMs)) {
            return PlaybackSeekState.Disabled
        }

        // The position is read again after the suspending segment lookup, and the jump is offered
        // only if both readings lie outside the margin.
        val actualPositionMs = player.positionMs()

        if (!isBeyondThreshold(firstNonPlayed, actualPositionMs, metadata.marginMs)) {
            return PlaybackSeekState.Disabled
        }

        return PlaybackSeekState.Enabled(firstNonPlayed)
    }

    private fun isBeyondThreshold(
        a: Long,
        b: Long,
        a_b_margin: Long,
    ): Boolean {
        // The gap counts in either direction and the test is strict: a 60000, b 54000, margin 5000
        // gives true; an exact 5000 gap gives false.
        val offset = a - b
        return abs(offset) > a_b_margin
    }

    companion object
}
