package sync

/**
 * Switches periodic work on and off; the player enables it while it plays.
 */
interface SyncToggle {
    fun interface Listener {
        fun setSyncEnabled(enabled: Boolean)
    }
}
