package app.playback.settings

import app.equalizer.EqualizerBands
import app.sync2.SyncService
import connector.MediaServiceConnector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

// The names the settings sheet (PlaybackSettingsFragment2) and its PlayerViewModel use for the one
// set of models, EqualizerAction/State/Effect, and for the equalizer (SyncService) and the player.

val EqualizerState.PerAbSettings.volumeGain: Float get() = playbackVolumeGain

val EqualizerState.PerAbSettings.pitch: Float get() = playbackPitch

val EqualizerState.PerAbSettings.skipSilence: Boolean get() = isPlaybackSkipSilence

val EqualizerState.GlobalSettings.equalizerAvailable: Boolean get() = isEqualizerSupported

val EqualizerState.GlobalSettings.equalizerEnabled: Boolean get() = isEqualizerEnabled

val EqualizerAction.OnSetPlaybackSkipSilence.skipSilence: Boolean get() = isSkipSilence

val EqualizerAction.OnSetBandLevel.dB: Int get() = db

fun globalSettings(supportsEq: Boolean, eqOn: Boolean, beepVolumeEvent: Float, beepVolumeBackground: Float) =
    EqualizerState.GlobalSettings(supportsEq, eqOn, beepVolumeEvent, beepVolumeBackground)

fun perAbSettings(skipSilence: Boolean, playbackSpeed: Float, volumeGain: Float, pitch: Float) =
    EqualizerState.PerAbSettings(skipSilence, playbackSpeed, volumeGain, pitch)

fun setBandLevel(bandIndex: Int, level: Int): EqualizerAction =
    EqualizerAction.OnSetBandLevel(bandIndex.toShort(), level)

/** The book the player holds (null when none). */
fun MediaServiceConnector.currentAbId(): StateFlow<String?> = getAbIdState()

fun SyncService.bands(): Flow<EqualizerBands?> = observeBandLevels()

/** Leaving the equalizer screen keeps the book's band levels. */
fun SyncService.closeEqualizer(abId: String) = updateMediaBands(abId)

fun SyncService.resetBandLevels() = resetToDefault()
