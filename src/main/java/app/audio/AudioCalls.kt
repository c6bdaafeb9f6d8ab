package app.audio

import androidx.media3.common.MediaMetadata

// Kotlin forms of the audio file models, under the argument names their callers pass.

/** The duration comes first so that this does not clash with the constructor; callers name the arguments. */
fun AudioMetadata(duration: Long, uri: String, name: String, size: Long, metadata: MediaMetadata): AudioMetadata =
    AudioMetadata(uri, name, size, duration, metadata)

fun UriWithName.copy(name: String): UriWithName = copy(uri, name, size)
