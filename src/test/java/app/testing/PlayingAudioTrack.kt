package app.testing

import android.media.AudioTrack
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import java.nio.ByteBuffer

/**
 * Robolectric's AudioTrack (robolectric.properties names it for every test) as a device's: its head
 * moves at the track's rate in real time while it plays (as ExoPlayer's position smoothing expects), and it takes no more than its
 * buffer holds ahead of the head. Robolectric's own takes every write and counts it as played, so a
 * paused player filled it with the whole book and was at its end as it started playing.
 */
@Implements(AudioTrack::class)
class PlayingAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var head = 0
    private var headAt = 0L

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = System.nanoTime()
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING) {
            head = minOf(super.getPlaybackHeadPosition().toLong(), head + (now - headAt) * track.sampleRate / 1_000_000_000).toInt()
        }
        headAt = now
        return head
    }

    @Implementation
    override fun play() {
        getPlaybackHeadPosition()
        super.play()
    }

    @Implementation
    override fun flush() {
        super.flush()
        head = 0
    }

    /** The bytes of [size] that fit in the buffer ahead of the head. */
    private fun room(size: Int): Int {
        val ahead = super.getPlaybackHeadPosition() - getPlaybackHeadPosition()
        return minOf(size, (track.bufferSizeInFrames - ahead).coerceAtLeast(0) * track.format.frameSizeInBytes)
    }

    @Implementation
    override fun native_write_byte(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, format: Int, isBlocking: Boolean): Int =
        super.native_write_byte(audioData, offsetInBytes, room(sizeInBytes), format, isBlocking)

    @Implementation
    override fun native_write_native_bytes(audioData: ByteBuffer, positionInBytes: Int, sizeInBytes: Int, format: Int, blocking: Boolean): Int =
        super.native_write_native_bytes(audioData, positionInBytes, room(sizeInBytes), format, blocking)
}
