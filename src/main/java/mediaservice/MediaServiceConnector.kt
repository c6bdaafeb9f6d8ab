package mediaservice

import kotlinx.coroutines.flow.StateFlow

/**
 * The player connection under the package the Playback settings screen (and mimenia) import: the one
 * MediaServiceConnector (connector), with the names it calls.
 */
interface MediaServiceConnector : connector.MediaServiceConnector {

    /** The running sleep timer's remaining time (null: none runs); the Playback screen sets it again with it. */
    fun sleepTimerDuration(): StateFlow<Long?> = getSleepRemainingState()

    companion object {
        /** The one connection under this name. */
        fun of(connection: connector.MediaServiceConnector): MediaServiceConnector =
            object : MediaServiceConnector, connector.MediaServiceConnector by connection {}
    }
}
