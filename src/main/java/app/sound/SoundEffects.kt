package app.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import app.coroutine.AppDispatchers
import app.coroutine.ApplicationScopes
import app.prefs3.PrefsProvider
import app.ui.actions.ActionHandler
import app.ui.actions.ResourceIds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Maps each ActionHandler callback to a SoundPool playback of one of four samples, at volumes read
 * from the preference flow.
 */
class SoundEffects(
    appContext: Context,
    soundsShPref: PrefsProvider,
) : ActionHandler {

    /**
     * Starts eagerly with the stored volumes as its first value, so the volume getters below read
     * the latest preference at once, without suspending.
     */
    private val volumeState = soundsShPref.getPref()
        .stateIn(
            ApplicationScopes.instance.defaultScope,
            SharingStarted.Eagerly,
            soundsShPref.getBeepVolumes(),
        )

    /**
     * Only resume uses this volume, so each prepare repeat does too; every other audible sound
     * uses effectVolume.
     */
    private val soundVolume: Float
        get() = volumeState.value.mediaBackgroundBeepVolume

    private val effectVolume: Float
        get() = volumeState.value.mediaEventBeepVolume

    /**
     * At most four streams play at once; every call below passes priority 0, so extra plays
     * compete at equal priority.
     */
    private val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(4)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()
    /**
     * -1 stands for a sample whose load has not yet returned an id.
     */
    private var loopSoundId: Int = -1
    private var clickSoundId: Int = -1
    private var pulseSoundId: Int = -1
    private var chimeSoundId: Int = -1

    init {
        // The samples are loaded off the main thread
        ApplicationScopes.instance.ioScope.launch {
            loopSoundId = soundPool.load(appContext, ResourceIds.secondaryButtonId, 1)
            clickSoundId = soundPool.load(appContext, ResourceIds.confirmButtonId, 1)
            pulseSoundId = soundPool.load(appContext, ResourceIds.primaryButtonId, 1)
            chimeSoundId = soundPool.load(appContext, ResourceIds.cancelButtonId, 1)
        }
    }

    override fun start() {
        soundPool.play(chimeSoundId, effectVolume, effectVolume, 0, 0, 1f)
    }

    override fun stop() {
        // Loop count 1 repeats the sample once, so the loop sound plays twice here, against once
        // in pause.
        soundPool.play(loopSoundId, effectVolume, effectVolume, 0, 1, 1f)
    }

    override fun pause() {
        soundPool.play(loopSoundId, effectVolume, effectVolume, 0, 0, 1f)
    }

    override suspend fun prepare() {
        withContext(AppDispatchers.instance.defaultDispatcher) {
            // Repeats the pulse sound until the calling coroutine is cancelled
            while (isActive) {
                resume()
                delay(1800L)
            }
        }
    }

    override fun resume() {
        // Rate 0.3f slows playback below the normal 1f used by the other calls.
        soundPool.play(pulseSoundId, soundVolume, soundVolume, 0, 0, 0.3f)
    }

    override fun reset() {
        // Loop count 3 plays the click four times, against three times in release.
        soundPool.play(clickSoundId, effectVolume, effectVolume, 0, 3, 1f)
    }

    override fun release() {
        soundPool.play(clickSoundId, effectVolume, effectVolume, 0, 2, 1f)
    }

    override suspend fun finish() {
        withContext(AppDispatchers.instance.defaultDispatcher) {
            // Plays the loop sound silently until the calling coroutine is cancelled
            while (isActive) {
                // Zero left and right volume keeps each play silent, and the 400 ms delay sets how
                // often it repeats.
                soundPool.play(loopSoundId, 0f, 0f, 0, 0, 1f)
                delay(400L)
            }
        }
    }

    companion object
}
