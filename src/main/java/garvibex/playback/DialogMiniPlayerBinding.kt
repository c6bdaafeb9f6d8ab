package garvibex.playback

/** The voice memo mini player's binding (layout dialog_mini_player) under the name AudioPlayerDialog uses. */
typealias DialogMiniPlayerBinding = PlaybackControlsBinding
