package audio.playback

import connector.MediaServiceConnector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/*
 * The names the bookmark screens call the playback service connector's members by.
 */

/** The loaded book's id (the player names its media item by the book id). */
fun MediaServiceConnector.abIdFlow(): StateFlow<String?> = getAbIdState()

val MediaServiceConnector.currentMediaId: String? get() = getAbIdState().value

fun MediaServiceConnector.getCurrentAbId(): String? = getAbIdState().value

/** Loads the book at the position; a book already loaded is only moved there. */
fun MediaServiceConnector.startPlayback(abId: String, positionMs: Long, playWhenReady: Boolean) =
    loadAb(abId, positionMs, playWhenReady)

fun MediaServiceConnector.prepare(abId: String, positionMs: Long, playWhenReady: Boolean) =
    loadAb(abId, positionMs, playWhenReady)

fun MediaServiceConnector.play() = resume()

/** Stops the book's playback while a bookmark's file plays. */
fun MediaServiceConnector.stopService() = pause()

fun MediaServiceConnector.isPlaying(): Boolean = getPlayingState().value

val MediaServiceConnector.currentPosition: Long get() = getPosition()

val MediaServiceConnector.duration: Long get() = getDuration()

val MediaServiceConnector.positionFlow: StateFlow<Long> get() = getPositionFlow()

/** The book, its position and whether it plays; emits on each change and while playing. */
data class PlayerTick(val abId: String?, val positionMs: Long, val isPlaying: Boolean)

fun MediaServiceConnector.playerStateFlow(): Flow<PlayerTick> =
    combine(getAbIdState(), getPlayingState(), getPositionFlow()) { abId, playing, position ->
        PlayerTick(abId, position, playing)
    }
