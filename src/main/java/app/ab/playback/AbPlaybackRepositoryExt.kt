package app.ab.playback

/**
 * updateAbPlaybackParameters with the Kotlin default arguments its callers leave out: each omitted
 * setting stays unchanged.
 */
fun AbPlaybackRepository.updateAbPlaybackParameters(
    abId: String,
    speed: Float? = null,
    pitch: Float? = null,
    volume: Float? = null,
    skipSilence: Boolean? = null,
) = updateAbPlaybackParameters(abId, speed, pitch, volume, skipSilence)
