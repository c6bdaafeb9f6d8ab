package app.equalizer

/**
 * The equalizer levels kept per book (ab_playback.ab_equalizer_levels), as one string.
 */
interface EqualizerSettingsStore {
    suspend fun loadPlaybackParameters(mediaId: String): String?

    fun saveEqualizerLevels(mediaId: String, equalizerLevels: String)

    // EqualizerController's names.
    suspend fun load(mediaId: String): String? = loadPlaybackParameters(mediaId)

    fun save(mediaId: String, equalizerLevels: String) = saveEqualizerLevels(mediaId, equalizerLevels)
}
