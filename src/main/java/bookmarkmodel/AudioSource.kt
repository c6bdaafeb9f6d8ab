package bookmarkmodel

/** app/export2/Exporter's name for the bookmark (names.md: AudioSource). */
typealias AudioSource = audio.AudioSource
