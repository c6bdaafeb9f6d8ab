package app.instance

/**
 * This install's identity: the device guid and whether it has been committed (chosen as a new
 * device or taken over from an earlier one). GuidRepository keeps it in the preferences.
 */
interface AppInstance {
    var guid: String

    val isGuidValid: Boolean

    fun commit()

    /** SyncServiceImpl's names: idle while the guid is committed, so no device choice is pending. */
    val idle: Boolean
        get() = isGuidValid

    fun ensureLoaded() = commit()
}
