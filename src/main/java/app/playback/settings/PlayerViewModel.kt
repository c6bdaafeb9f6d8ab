/*
 * A view model for one item's playback settings screen, which has a main view and an equalizer
 * view. It builds one state stream from the player's current item, global preferences, the item's
 * stored settings, the equalizer bands and the chosen view. onEvent writes changes to preferences,
 * the repository or the equalizer, and those changes flow back into that state. One-off effects
 * such as dialogs go out through addItem.
 */
package app.playback.settings

import app.ab.AbRepository
import app.ui.actions.ActionHandler
import androidx.lifecycle.viewModelScope
import app.coroutine.AppDispatchers
import itemlist.ItemListViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.logging.AppLogger as Logger
import connector.MediaServiceConnector
import prefs.PlaybackPrefs
import app.sync2.SyncService
import app.tracking.PlaybackStateTracker
import app.playback.settings.EqualizerAction as Action
import app.playback.settings.EqualizerEffect as Effect
import app.playback.settings.EqualizerState as LibraryState

class PlayerViewModel(
    private val player: MediaServiceConnector,
    private val playback: AbRepository,
    private val equalizerUseCase: SyncService,
    private val sounds: ActionHandler,
    private val analytics: PlaybackStateTracker,
    private val pref: PlaybackPrefs,
    private val initData: InitData
) : ItemListViewModel<Effect>() {

    /**
     * The selected view starts as MAIN. onEvent changes it, and so does the equalizer fallback
     * inside the combine block.
     */
    private val screenState = MutableStateFlow(Screen.MAIN)
    /**
     * Lazy, so the flows are built and shared once, when state is first read.
     */
    val state: StateFlow<LibraryState> by lazy { buildState() }

    /**
     * Reports the item id to the tracker when the view model is cleared.
     */
    override fun onCleared() {
        analytics.onItemChanged(initData.abId)
    }

    private fun buildState(): StateFlow<LibraryState> {
        val currentAb = player.currentAbId()

        val prefsMapping = pref.settings()
            .map {
                globalSettings(
                    supportsEq = it.equalizer.supported,
                    eqOn = it.equalizer.enabled,
                    beepVolumeEvent = it.beeps.event,
                    beepVolumeBackground = it.beeps.background
                )
            }

        // combine emits only after all five sources have emitted once. Until observeAb yields a
        // non-null item, state stays LoadingSettings. distinctUntilChanged drops emissions whose
        // four values have not changed.
        val playbackMapping = playback.observeAb(initData.abId)
            .filterNotNull()
            .map {
                perAbSettings(
                    skipSilence = it.abSkipSilence,
                    playbackSpeed = it.abSpeed,
                    volumeGain = it.abVolume,
                    pitch = it.abPitch
                )
            }
            .distinctUntilChanged()

        val sources = combine(
            currentAb, prefsMapping, playbackMapping, equalizerUseCase.bands(), screenState
        ) { currentAbId, settings, tonePrefs, eqState, screen ->
            //the player no longer holds the item this screen was opened for
            if (currentAbId != initData.abId) {
                // This check comes before the view choice, so either view gives LoadedAbIdChanged
                // once the player holds another item.
                return@combine LibraryState.LoadedAbIdChanged.INSTANCE
            }

            when (screen) {
                Screen.MAIN -> LibraryState.MainScreen(settings, tonePrefs)
                Screen.EQUALIZER -> {
                    // If the bands are null while the equalizer view is selected, an effect is
                    // emitted and the view is reset to MAIN. That write re-runs combine, which
                    // then takes the MAIN branch.
                    eqState?.let { LibraryState.EqualizerScreen(it) }
                        ?: run {
                            //fallback, if eq became gone
                            emitEffect(Effect.ShowEqualizerNotAvailable.INSTANCE)
                            screenState.value = Screen.MAIN
                            return@combine LibraryState.MainScreen(settings, tonePrefs)
                        }
                }
            }
        }

        // Logging and tracking run upstream of stateIn on the IO dispatcher. WhileSubscribed(5000)
        // keeps the upstream alive for five seconds after the last subscriber leaves.
        return sources
            .onEach {
                Logger.log(it.toString())
                analytics.onStateChanged(it)
            }
            .flowOn(AppDispatchers.instance.ioDispatcher)
            .stateIn(
                viewModelScope, SharingStarted.WhileSubscribed(5000),
                LibraryState.LoadingSettings.INSTANCE
            )
    }

    fun onEvent(event: Action) {
        Logger.log("event: $event")
        when (event) {
            is Action.OnEqualizerClicked -> if (event.isEqualizerEnabled) {
                // The equalizer view opens only when the event says it is enabled.
                // OnEnableEqualizer sets the preference but does not switch the view.
                screenState.value = Screen.EQUALIZER

            } else {
                emitEffect(Effect.ShowEnableEqualizerDialog.INSTANCE)
            }

            is Action.OnBackButtonOnEqualizerScreenClicked -> viewModelScope.launch {
                // The view returns to MAIN only after closeEqualizer has finished. If it throws,
                // the view stays on the equalizer.
                equalizerUseCase.closeEqualizer(initData.abId)
                screenState.value = Screen.MAIN
            }

            is Action.OnEventBeepVolumePicked -> {
                pref.setEventBeepVolume(event.volume)
                sounds.stop()

            }

            is Action.OnSetBackgroundBeepVolume -> {
                pref.setBackgroundBeepVolume(event.volume)
                sounds.resume()
            }

            is Action.OnEnableEqualizer -> pref.setEqualizerEnabled(true)
            is Action.OnSetPlaybackSkipSilence -> {
                // Per-item setters are keyed by the screen's item id, and their results come back
                // through observeAb.
                playback.setAbSkipSilence(initData.abId, event.skipSilence)
            }

            is Action.OnSetPlaybackSpeed -> {
                playback.setAbSpeed(initData.abId, event.playbackSpeed)

            }

            is Action.OnSetPlaybackVolumeGain -> {
                playback.setAbVolumeGain(initData.abId, event.gain)

            }

            is Action.OnSetPlaybackPitch -> {
                playback.setAbPitch(initData.abId, event.pitch)

            }

            is Action.OnSetBandLevel -> equalizerUseCase.setBandLevel(event.bandIdx, event.dB)
            is Action.OnResetBandLevels -> equalizerUseCase.resetBandLevels()
        }
    }

    private enum class Screen {
        MAIN, EQUALIZER
    }


    /**
     * Holds the item id that the screen was opened for. Every per-item read and write uses it.
     */
    data class InitData(val abId: String)

    private fun emitEffect(effect: Effect) = addItem(effect)

}
