/*
 * Maps four stored button-override slots plus an on/off flag to and from ButtonAction values.
 * observeOverride reads the slots as integers and decodes them with toButtonAction, giving each
 * slot its own fallback, while the setters encode with toPersistedInt, so the two private mappings
 * must stay inverse. The tap-named setters and the setOverride setters write the same four keys,
 * and resetOverride drives the tap setters.
 */
package app.timeline.state

import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import app.prefs.MediaPrefs
import app.prefs7.ButtonActionPrefs
import app.prefs7.ButtonActionPrefs.ButtonAction
import app.prefs7.ButtonActionPrefs.ButtonActionOverride
import app.prefs7.ButtonActionPrefs.ButtonActionPref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class InteractionModeController(
    private val accessor: PrefAccessor,
    private val observer: PrefFlowAccessor,
) : ButtonActionPrefs {

    override fun observeOverride(): Flow<ButtonActionPref> {
        val f0 = observer.observeBoolean(MediaPrefs.buttonOverrideOn)
        val f1 = observer.observeInt(MediaPrefs.buttonOverridePlayPrevious)
        val f2 = observer.observeInt(MediaPrefs.buttonOverridePlayNext)
        val f3 = observer.observeInt(MediaPrefs.buttonOverridePausePrevious)
        val f4 = observer.observeInt(MediaPrefs.buttonOverridePauseNext)

        // While the flag is off, the slot values are still collected but ignored, giving the
        // single Disabled instance; when on, each slot is decoded independently, e.g. a stored 7
        // in the play-next slot gives INTERVAL_START_END.
        return combine(f0, f1, f2, f3, f4) { isEnabled, playPreviousIndex, playNextIndex, pausePreviousIndex, pauseNextIndex ->
            ButtonActionPref(
                if (isEnabled) {
                    // Arguments are positional in the order play-next, pause-next, play-previous,
                    // pause-previous, which differs from the order of the flows and lambda
                    // parameters.
                    ButtonActionOverride.Enabled(
                        playNextIndex.toButtonAction(ButtonAction.INTERVAL_START_END),
                        pauseNextIndex.toButtonAction(ButtonAction.VOICE_RECORDING_CANCEL),
                        playPreviousIndex.toButtonAction(ButtonAction.REW_SMALL),
                        pausePreviousIndex.toButtonAction(ButtonAction.VOICE_RECORDING_START_END),
                    )
                } else {
                    ButtonActionOverride.Disabled.INSTANCE
                },
            )
        }
    }

    override fun setOverrideEnabled(enabled: Boolean) {
        accessor.setBoolean(MediaPrefs.buttonOverrideOn, enabled)
    }

    /**
     * Single tap writes the pause-previous slot, double tap play-next, triple tap play-previous
     * and long tap pause-next; null is passed through to the accessor.
     */
    override fun setSingleTapAction(action: ButtonAction?) {
        accessor.setInt(
            MediaPrefs.buttonOverridePausePrevious,
            action?. let { it.toPersistedInt() },
        )
    }

    override fun setDoubleTapAction(action: ButtonAction?) {
        accessor.setInt(
            MediaPrefs.buttonOverridePlayNext,
            action?. let { it.toPersistedInt() },
        )
    }

    /**
     * Turns the override off first, then writes null to all four slots; what those slots read back
     * afterwards depends on how the accessor stores null.
     */
    override fun resetOverride() {
        setOverrideEnabled(enabled = false)
        setTripleTapAction(action = null)
        setDoubleTapAction(action = null)
        setSingleTapAction(action = null)
        setLongTapAction(action = null)
    }

    override fun setTripleTapAction(action: ButtonAction?) {
        accessor.setInt(
            MediaPrefs.buttonOverridePlayPrevious,
            action?. let { it.toPersistedInt() },
        )
    }

    override fun setLongTapAction(action: ButtonAction?) {
        accessor.setInt(
            MediaPrefs.buttonOverridePauseNext,
            action?. let { it.toPersistedInt() },
        )
    }

    // Unknown stored indices fall back to the given action.
    override fun setOverridePlayNext(buttonAction: ButtonAction) {
        accessor.setInt(MediaPrefs.buttonOverridePlayNext, buttonAction.toPersistedInt())
    }

    override fun setOverridePlayPrevious(buttonAction: ButtonAction) {
        accessor.setInt(MediaPrefs.buttonOverridePlayPrevious, buttonAction.toPersistedInt())
    }

    override fun setOverridePauseNext(buttonAction: ButtonAction) {
        accessor.setInt(MediaPrefs.buttonOverridePauseNext, buttonAction.toPersistedInt())
    }

    override fun setOverridePausePrevious(buttonAction: ButtonAction) {
        accessor.setInt(MediaPrefs.buttonOverridePausePrevious, buttonAction.toPersistedInt())
    }

    /**
     * Values 1 to 6 map to the six actions; anything else, including 0 or a negative number,
     * yields the caller's fallback.
     */
    private fun Int.toButtonAction(fallback: ButtonAction): ButtonAction {
        return when (this) {
            1 -> ButtonAction.REW_BIG
            2 -> ButtonAction.REW_SMALL
            3 -> ButtonAction.INTERVAL_CANCEL
            4 -> ButtonAction.INTERVAL_START_END
            5 -> ButtonAction.VOICE_RECORDING_CANCEL
            6 -> ButtonAction.VOICE_RECORDING_START_END
            else -> fallback
        }
    }

    /**
     * The when covers every ButtonAction constant, so a new constant will not compile until it
     * gets a code here and should also get a case in toButtonAction. Codes round-trip, e.g.
     * INTERVAL_CANCEL stores 3 and reads back as INTERVAL_CANCEL.
     */
    private fun ButtonAction.toPersistedInt(): Int {
        return when (this) {
            ButtonAction.REW_BIG -> 1
            ButtonAction.REW_SMALL -> 2
            ButtonAction.INTERVAL_START_END -> 4
            ButtonAction.INTERVAL_CANCEL -> 3
            ButtonAction.VOICE_RECORDING_START_END -> 6
            ButtonAction.VOICE_RECORDING_CANCEL -> 5
        }
    }
}
