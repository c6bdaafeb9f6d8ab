package app.recorder

/**
 * Called before a MediaRecorder is made with a context (Android 12 and later). Nothing needs
 * preparing there, so it does nothing.
 */
internal object RecorderCompat {
    fun warmUp() = Unit
}
