/*
 * Turns the media-button override preferences into a PrefMediaButtonOverride stream. One on/off
 * flag and four stored action codes are combined, and each code is mapped to an action, with a
 * separate default for each slot when the code is not recognized. When the flag is off, the four
 * codes are still observed but are ignored.
 */
package app.timeline.state

import app.pref.store.PrefFlowAccessor
import app.prefs.MediaPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import settings2.PlaybackControlsSettings
import settings2.PlaybackControlsSettings.PrefMediaButtonOverride

class MediaButtonBridge(
    private val observer: PrefFlowAccessor,
) : PlaybackControlsSettings {

    override fun observe(): Flow<PrefMediaButtonOverride> = combine(
        observer.observeBoolean(MediaPrefs.buttonOverrideOn),
        observer.observeInt(MediaPrefs.buttonOverridePlayPrevious),
        observer.observeInt(MediaPrefs.buttonOverridePlayNext),
        observer.observeInt(MediaPrefs.buttonOverridePausePrevious),
        observer.observeInt(MediaPrefs.buttonOverridePauseNext),
    ) { enabled, playPrevious, playNext, pausePrevious, pauseNext ->
        val override = if (enabled) {
            // The arguments here run playNext, pauseNext, playPrevious, pausePrevious, which
            // differs from the lambda's parameter order, so reordering either side silently swaps
            // buttons.
            PlaybackControlsSettings.ButtonOverride.EnabledOverride(
                playNext.toButton(PlaybackControlsSettings.PlaybackControlAction.INTERVAL_START_END),
                pauseNext.toButton(PlaybackControlsSettings.PlaybackControlAction.VOICE_RECORDING_CANCEL),
                playPrevious.toButton(PlaybackControlsSettings.PlaybackControlAction.REW_SMALL),
                pausePrevious.toButton(PlaybackControlsSettings.PlaybackControlAction.VOICE_RECORDING_START_END),
            )
        } else {
            // This is a shared singleton, so every disabled emission carries the same object.
            PlaybackControlsSettings.ButtonOverride.DisabledOverride.INSTANCE
        }
        PrefMediaButtonOverride(override)
    }

    // Maps a stored action code to its action; unknown codes yield the given default.
    private fun Int.toButton(default: PlaybackControlsSettings.PlaybackControlAction): PlaybackControlsSettings.PlaybackControlAction {
        // Example: a stored 3 gives INTERVAL_CANCEL in any slot, while a 0 or 7 in the playNext
        // slot gives INTERVAL_START_END.
        return when (this) {
            1 -> PlaybackControlsSettings.PlaybackControlAction.REW_BIG
            2 -> PlaybackControlsSettings.PlaybackControlAction.REW_SMALL
            3 -> PlaybackControlsSettings.PlaybackControlAction.INTERVAL_CANCEL
            4 -> PlaybackControlsSettings.PlaybackControlAction.INTERVAL_START_END
            5 -> PlaybackControlsSettings.PlaybackControlAction.VOICE_RECORDING_CANCEL
            6 -> PlaybackControlsSettings.PlaybackControlAction.VOICE_RECORDING_START_END
            else -> default
        }
    }
}
