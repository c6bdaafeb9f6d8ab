package prefs

/** The playback settings sheet's name for the global playback settings. */
typealias PlaybackPrefs = audio.FloatBoolSource
