package app.database.entity

/*
 * Kotlin callers build the Java entities with named arguments. These functions take the names they
 * use; every field left out gets the default of the entity's mask constructor (the mask marks it).
 */

fun AppAbPlaybackEntity(
    abId: String,
    playbackPosition: Long = 0L,
    abSpeed: Float = 1.0f,
    abPitch: Float = 1.0f,
    abVolume: Float = 1.0f,
    abSkipSilence: Boolean = false,
    abEqualizerLevels: String? = null,
): AppAbPlaybackEntity = AppAbPlaybackEntity(
    null, abId, playbackPosition, abSpeed, abVolume, abPitch, abSkipSilence, abEqualizerLevels,
    null, 0L, 0L, false, 0x1 or 0x100 or 0x200 or 0x400 or 0x800, null
)

fun AppStatisticEntity(abId: String): AppStatisticEntity = AppStatisticEntity(
    null, abId, null, 0L, 0L, 0L, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0L, 0L, 0L, false, 0x1FFFFD, null
)

fun AppAbFileEntity(
    abId: String,
    abWindow: Int,
    windowPlaytime: Long,
    windowUri: String,
    fileSize: Long? = null,
    windowTitle: String? = null,
    windowAuthor: String? = null,
): AppAbFileEntity = AppAbFileEntity(
    null, abId, abWindow, windowPlaytime, windowUri, fileSize, windowTitle, windowAuthor,
    null, 0L, 0L, false, 0x1 or 0x100 or 0x200 or 0x400 or 0x800, null
)
