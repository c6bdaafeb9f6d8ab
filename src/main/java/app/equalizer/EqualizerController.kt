/*
 * Keeps at most one Android Equalizer in a state flow and remembers its band levels per media id.
 * applyPreset releases any current equalizer, builds one for the preset, restores saved levels
 * when the band count matches, publishes it, turns the enabled pref on, attaches a listener that
 * saves levels, then follows the enabled pref. observeBandLevels turns the current equalizer into
 * a stream of band snapshots. SyncService calls map one-to-one onto these methods.
 */
package app.equalizer

import android.media.audiofx.Equalizer
import app.coroutine.ApplicationScopes
import app.logging.AppLogger
import app.equalizer.EqualizerBand
import app.equalizer.EqualizerBands
import app.equalizer.EqualizerSettingsStore
import app.sync2.SyncService
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.*
import prefs2.EqualizerPrefsStore

class EqualizerController(
    private val equalizerRepo: EqualizerSettingsStore,
    private val equalizerPref: EqualizerPrefsStore,
) : SyncService {

    /**
     * Current equalizer, or null when there is none; enabled changes and band observers all act on
     * this value.
     */
    private val stateFlow = MutableStateFlow<Equalizer?>(null)

    /**
     * Cancelled before relaunch, so only one collector of the enabled pref runs at a time.
     */
    private var applyJob: Job? = null
    /**
     * The extra buffer slot lets tryEmit hand off a change without suspending while a collector is
     * still busy.
     */
    private val levelChanges = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Converts hardware units by integer division: milliHertz to Hz and millibels to whole dB,
     * e.g. a level of 1550 becomes 15. Returns null if the equalizer throws IllegalStateException.
     */
    private fun readBands(equalizer: Equalizer): EqualizerBands? {
        return try {
            val bands = (0 until equalizer.numberOfBands)
                .map { it.toShort() }
                .map { band ->
                    EqualizerBand(
                        band = band,
                        centerFrequencyHz = equalizer.getCenterFreq(band) / 1000,
                        level = equalizer.getBandLevel(band) / 100,
                    )
                }
            EqualizerBands(
                lowerBoundLevel = equalizer.bandLevelRange[0] / 100,
                upperBoundLevel = equalizer.bandLevelRange[1] / 100,
                bands
            )
        } catch (e: IllegalStateException) {
            AppLogger.warn(e)
            null
        }
    }

    private suspend fun loadSavedBands(mediaId: String): List<Short>? =
        equalizerRepo.load(mediaId)?.parseBandList()

    /**
     * For example, "300,-200" becomes [300, -200]; any entry that is not a number throws
     * NumberFormatException.
     */
    private fun String.parseBandList(): List<Short> = split(",").map { it.toShort() }

    private fun List<Short>.joinBandLevels(): String = joinToString(",")

    /**
     * Saved levels are raw millibels and are applied only when their count equals the band count,
     * e.g. 5 values for 5 bands. Any other count is ignored.
     */
    private suspend fun applySavedBands(equalizer: Equalizer, mediaId: String) {
        loadSavedBands(mediaId)?.takeIf { it.size.toShort() == equalizer.numberOfBands }
            ?.forEachIndexed { i, band -> equalizer.setBandLevel(i.toShort(), band) }
    }

    /**
     * distinctUntilChanged stops a repeated pref value from being applied again.
     */
    private fun observeEnabledState() {
        applyJob?.cancel()
        applyJob = ApplicationScopes.instance.mainScope.launch {
            equalizerPref.prefs
                .map { it.equalizerEnabled }
                .distinctUntilChanged()
                .collect { setEnabledState(it) }
        }
    }

    private fun setEnabledState(enabled: Boolean) {
        try {
            stateFlow.value?.enabled = enabled
        } catch (e: IllegalStateException) {
            AppLogger.warn(e)
        }
    }

    /**
     * Together with presetIndex, this records the last applyPreset arguments so an identical call
     * is skipped.
     */
    private var currentMediaId: String? = null
    private var presetIndex: Int? = null

    /**
     * Every parameter change rewrites all levels for this media id.
     */
    private fun attachParameterListener(mediaId: String) {
        stateFlow.value
            ?.setParameterListener { _, _, _, _, _ -> saveBandLevels(mediaId) }
            ?: return
    }

    /**
     * Saves raw millibel levels joined by commas and returns that string, or null without an
     * equalizer.
     */
    private fun saveBandLevels(mediaId: String): String? =
        stateFlow.value?.run {
            (0 until numberOfBands)
                .map { getBandLevel(it.toShort()) }
                .joinBandLevels()
                .also { equalizerRepo.save(mediaId, it) }
        }

    override suspend fun applyPreset(index: Int, mediaId: String?) {
        if (presetIndex == index && mediaId == currentMediaId) return
        currentMediaId = mediaId
        presetIndex = index
        try {
            // The old equalizer is released before it is replaced or cleared.
            stateFlow.value?.release()
            if (mediaId == null) {
                applyJob?.cancel()
                stateFlow.value = null
                AppLogger.info("Eq no mediaId")
                return
            }
            val equalizer = LibraryAction.createEqualizer(index)
            applySavedBands(equalizer, mediaId)
            // Published before observeEnabledState starts, so the collected pref value reaches the
            // new equalizer.
            stateFlow.value = equalizer
            equalizerPref.setEqualizerEnabled(true)
            attachParameterListener(mediaId)
            observeEnabledState()
        } catch (e: RuntimeException) {
            AppLogger.error(e)
            stateFlow.value = null
            presetIndex = null
            equalizerPref.setEqualizerEnabled(false)
        }
    }

    override fun observeBandLevels(): Flow<EqualizerBands?> {
        // flatMapLatest closes the previous equalizer's flow when the state changes, and
        // awaitClose then removes its listener.
        return stateFlow.flatMapLatest { equalizer ->
            equalizer?.let {
                callbackFlow {
                    equalizer.setParameterListener { _, _, _, _, _ ->
                        trySend(readBands(equalizer))
                    }
                    // Band changes made through this controller don't fire the parameter listener
                    launch {
                        levelChanges.collectLatest {
                            send(readBands(equalizer))
                        }
                    }
                    awaitClose { equalizer.setParameterListener(null as Equalizer.OnParameterChangeListener?) }
                }.onStart { emit(readBands(equalizer)) }
                    .distinctUntilChanged()
                    .buffer(1)
            } ?: flowOf(null)
        }
    }

    override fun resetToDefault() {
        stateFlow.value?.usePreset(0)
        levelChanges.tryEmit(Unit)
    }

    override fun setBandLevel(index: Short, value: Int) {
        // Converts dB to millibels, e.g. 6 becomes 600, then notifies observers.
        stateFlow.value?.setBandLevel(index, (value * 100).toShort())
        levelChanges.tryEmit(Unit)
    }

    override fun updateMediaBands(mediaId: String) {
        saveBandLevels(mediaId)
    }

    // SyncService's names for the members above.
    override suspend fun send(code: Int, value: String?): Any? = applyPreset(code, value)

    override fun state(): Flow<EqualizerBands?> = observeBandLevels()

    override fun clear() = resetToDefault()

    override fun update(key: Short, value: Int) = setBandLevel(key, value)

    override fun remove(value: String) = updateMediaBands(value)
}
