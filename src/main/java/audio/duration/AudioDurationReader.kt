package audio.duration

import app.audio.AudioMetadata
import app.audio.UriWithName

/**
 * Reads the playing time of audio files (AudioDurationReader2: through the player). Files that
 * cannot be played are left out of the result.
 */
interface AudioDurationReader {
    suspend fun readDurations(files: List<UriWithName>): List<AudioMetadata>
}
