package recorder

/**
 * What the media buttons need to know of the voice memo recorder.
 */
interface VoiceMemoRecorder {
    fun isRecording(): Boolean
}
