package playback.model

/*
 * PlaybackAbRepository builds these Java models with named arguments; these functions take its
 * names.
 */

// playbackPosition comes first here, so this function and the constructor differ in signature.
fun AppAbPlaybackSettings(
    playbackPosition: Long,
    id: String,
    abId: String,
    abSpeed: Float,
    abVolume: Float,
    abPitch: Float,
    abSkipSilence: Boolean,
    abEqualizerLevels: String?,
): AppAbPlaybackSettings = Settings(
    id, abId, playbackPosition, abSpeed, abVolume, abPitch, abSkipSilence, abEqualizerLevels
)

// playedPosition comes first for the same reason.
fun AbPlayedSegment(
    playedPosition: Long,
    id: String,
    abId: String,
    segmentEnd: Long,
    added: Long,
    updated: Long,
): AbPlayedSegment = Segment(id, abId, playedPosition, segmentEnd, added, updated)

// The Java constructors, under names the functions above do not share.
private typealias Settings = AppAbPlaybackSettings
private typealias Segment = AbPlayedSegment
