package eu.eltator.app.player.ui_main.ui.main

import android.content.Context
import connector.MediaServiceConnector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

// MainViewModel's names for the playback service connector's members.

/** The player's events: [connector.PositionChange] and [connector.AbUnloaded]. */
internal fun MediaServiceConnector.playerEvents(): SharedFlow<Any> = getPositionEvents()

internal fun MediaServiceConnector.search(query: String) = searchAb(query)

/** Stops playback: the loaded book is unloaded. */
internal fun MediaServiceConnector.stop() = release()

/** Connects to the service; a given book id is looked up and loaded once connected. */
internal fun MediaServiceConnector.startPlayback(context: Context, abId: String?) = connect(context, abId)

internal fun MediaServiceConnector.playbackStatus(): StateFlow<MediaServiceConnector.PlaybackStatus> =
    getConnectionStateFlow()

/** The player names its media item by the book id, so this is the loaded book's id. */
internal val MediaServiceConnector.currentTitle: StateFlow<String?>
    get() = getAbIdState()
