package app.playback.settings

import app.util.collections.AbRepository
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
import media.MediaServiceConnector
import prefs.PlaybackPrefs
import app.sync2.SyncService
import app.tracking.PlaybackStateTracker

class PlayerViewModel(
    private val player: MediaServiceConnector,
    private val playback: AbRepository,
    private val equalizerUseCase: SyncService,
    private val sounds: ActionHandler,
    private val analytics: PlaybackStateTracker,
    private val pref: PlaybackPrefs,
    private val initData: InitData
) : ItemListViewModel<Action, LibraryState, Effect>() {

    private val screenState = MutableStateFlow(Screen.MAIN)
    /**
     * Built lazily on first read; until all five sources have emitted at least once, readers see
     * LoadingSettings.
     */
    val state: StateFlow<LibraryState> by lazy { buildState() }

    override fun onCleared() {
        analytics.onItemChanged(initData.abId)
    }

    private fun buildState(): StateFlow<LibraryState> {
        val currentAb = player.currentAbId()

        val prefsMapping = pref.settings()
            .map {
                LibraryState.GlobalSettings(
                    supportsEq = it.equalizer.supported,
                    eqOn = it.equalizer.enabled,
                    beepVolumeEvent = it.beeps.event,
                    beepVolumeBackground = it.beeps.background
                )
            }

        // With no stored row for the id, filterNotNull blocks the combine and the state stays
        // LoadingSettings; distinctUntilChanged drops updates to fields not mapped here.
        val playbackMapping = playback.observeAb(initData.abId)
            .filterNotNull()
            .map {
                LibraryState.PerAbSettings(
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
                // Overrides every screen, including the equalizer, as soon as the player's current
                // id differs from the id this screen was opened with.
                return@combine LibraryState.LoadedAbIdChanged
            }

            when (screen) {
                Screen.MAIN -> LibraryState.MainScreen(settings, tonePrefs)
                Screen.EQUALIZER -> {
                    eqState?.let { LibraryState.EqualizerScreen(it) }
                        ?: run {
                            //fallback, if eq became gone
                            emitEffect(Effect.ShowEqualizerNotAvailable)
                            // Changing the screen re-runs the combine, so the next state comes
                            // from the MAIN branch; this state is returned meanwhile so the
                            // equalizer screen is never shown without bands.
                            screenState.value = Screen.MAIN
                            return@combine LibraryState.MainScreen(settings, tonePrefs)
                        }
                }
            }
        }

        return sources
            .onEach {
                Logger.log(it.toString())
                analytics.onStateChanged(it)
            }
            .flowOn(AppDispatchers.instance.ioDispatcher)
            .stateIn(
                viewModelScope, SharingStarted.WhileSubscribed(5000),
                LibraryState.LoadingSettings
            )
    }

    fun onEvent(event: Action) {
        Logger.log("event: $event")
        when (event) {
            is Action.EqualizerClicked -> if (event.isEqualizerEnabled) {
                screenState.value = Screen.EQUALIZER

            } else {
                emitEffect(Effect.ShowEnableEqualizerDialog)
            }

            // The screen switches back only after closeEqualizer returns.
            Action.BackButtonClicked -> viewModelScope.launch {
                equalizerUseCase.closeEqualizer(initData.abId)
                screenState.value = Screen.MAIN
            }

            is Action.EventBeepVolumePicked -> {
                pref.setEventBeepVolume(event.volume)
                sounds.stop()

            }

            is Action.SetBackgroundBeepVolume -> {
                pref.setBackgroundBeepVolume(event.volume)
                sounds.resume()
            }

            Action.EnableEqualizer -> pref.setEqualizerEnabled(true)
            is Action.SetPlaybackSkipSilence -> {
                playback.setAbSkipSilence(initData.abId, event.skipSilence)
            }

            is Action.SetPlaybackSpeed -> {
                playback.setAbSpeed(initData.abId, event.playbackSpeed)

            }

            is Action.SetPlaybackVolumeGain -> {
                playback.setAbVolumeGain(initData.abId, event.gain)

            }

            is Action.SetPlaybackPitch -> {
                playback.setAbPitch(initData.abId, event.pitch)

            }

            is Action.SetBandLevel -> equalizerUseCase.setBandLevel(event.bandIdx, event.dB)
            Action.ResetBandLevels -> equalizerUseCase.resetBandLevels()
        }
    }

    private enum class Screen {
        MAIN, EQUALIZER
    }


    data class InitData(val abId: String)

}
