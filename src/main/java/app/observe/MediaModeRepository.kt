/*
 * Merges two stored enum names and one boolean into a single flow of MediaModeSource.Selection
 * values, and writes the reverse mapping back. observeMediaMode resolves each stored name to a
 * constant through ModeTypeFlow and AudioKindFlow. It then folds format and audio choice into one
 * ModeType, pairs that with the boolean and drops consecutive duplicates. setMediaMode splits a
 * ModeType back into the two enum preferences, and setAudioEnabled writes the boolean key the flow
 * reads.
 */
package app.observe

import app.mediamode.MediaModeSource
import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import app.prefs.AppPrefs
import prefkeys.EnumPrefKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * MediaModeSource backed by preferences.
 *
 * The stored share format and audio choice are combined into a single ModeType.
 */
class MediaModeRepository(
    private val observer: PrefFlowAccessor,
    private val accessor: PrefAccessor,
) : MediaModeSource {

    override fun observeMediaMode(): Flow<MediaModeSource.Selection> {
        val modeTypeFlow = ModeTypeFlow(
            observer.observeEnumName(AppPrefs.bmShareDialogShareAs),
            AppPrefs.bmShareDialogShareAs,
        )

        val audioChoiceFlow = AudioKindFlow(
            observer.observeEnumName(AppPrefs.bmShareDialogAudioChoice),
            AppPrefs.bmShareDialogAudioChoice,
        )

        // combine waits until both flows have emitted once, then re-runs this mapping on each
        // later emission from either one. The audio choice only counts under AUDIO: TEXT paired
        // with VOICE_MEMO still yields TEXT.
        val combinedModeFlow = combine(modeTypeFlow, audioChoiceFlow) { type, choice ->
            when (type) {
                AppPrefs.ShareFormat.TEXT -> MediaModeSource.ModeType.TEXT
                AppPrefs.ShareFormat.AUDIO -> when (choice) {
                    AppPrefs.AudioChoice.INTERVAL -> MediaModeSource.ModeType.AUDIO_INTERVAL
                    AppPrefs.AudioChoice.VOICE_MEMO -> MediaModeSource.ModeType.VOICE_MEMO
                }
            }
        }

        // distinctUntilChanged drops a Selection equal to the previous one, such as the repeat
        // that follows changing the audio choice while TEXT is selected.
        return combine(
            combinedModeFlow,
            observer.observeBoolean(AppPrefs.bmShareDialogCloseAfterShare),
        ) { mode, enabled ->
            MediaModeSource.Selection(mode, enabled)
        }.distinctUntilChanged()
    }

    /**
     * This is the same key that observeMediaMode pairs with the mode as the Selection's boolean.
     */
    override fun setAudioEnabled(value: Boolean) {
        accessor.setBoolean(AppPrefs.bmShareDialogCloseAfterShare, value)
    }

    override fun setMediaMode(value: MediaModeSource.ModeType) {
        when (value) {
            MediaModeSource.ModeType.TEXT -> {
                accessor.setEnumName(AppPrefs.bmShareDialogShareAs, AppPrefs.ShareFormat.TEXT)
            }
            // The choice is written before the format. An intermediate state therefore pairs the
            // new choice with the old format, and an old TEXT format still maps to TEXT, so no
            // audio mode with a stale choice is produced.
            MediaModeSource.ModeType.AUDIO_INTERVAL -> {
                accessor.setEnumName(AppPrefs.bmShareDialogAudioChoice, AppPrefs.AudioChoice.INTERVAL)
                accessor.setEnumName(AppPrefs.bmShareDialogShareAs, AppPrefs.ShareFormat.AUDIO)
            }
            MediaModeSource.ModeType.VOICE_MEMO -> {
                accessor.setEnumName(AppPrefs.bmShareDialogAudioChoice, AppPrefs.AudioChoice.VOICE_MEMO)
                accessor.setEnumName(AppPrefs.bmShareDialogShareAs, AppPrefs.ShareFormat.AUDIO)
            }
        }
    }

    /**
     * Resolves each stored string to a ShareFormat by matching it against each constant's value
     * property, not its enum name.
     */
    private class ModeTypeFlow(
        private val flow: Flow<String?>,
        private val key: EnumPrefKey<AppPrefs.ShareFormat>,
    ) : Flow<AppPrefs.ShareFormat> {
        override suspend fun collect(collector: FlowCollector<AppPrefs.ShareFormat>) {
            flow.collect(ModeTypeCollector(collector, key))
        }

        private class ModeTypeCollector(
            private val collector: FlowCollector<AppPrefs.ShareFormat>,
            private val key: EnumPrefKey<AppPrefs.ShareFormat>,
        ) : FlowCollector<String?> {
            override suspend fun emit(value: String?) {
                // Missing or unknown names fall back to the key's default.
                val resolved = AppPrefs.ShareFormat.values()
                    .firstOrNull { it.value == value }
                    ?: key.defaultValue()
                collector.emit(resolved)
            }
        }
    }

    /**
     * Same resolution as ModeTypeFlow, applied to AudioChoice.
     */
    private class AudioKindFlow(
        private val flow: Flow<String?>,
        private val key: EnumPrefKey<AppPrefs.AudioChoice>,
    ) : Flow<AppPrefs.AudioChoice> {
        override suspend fun collect(collector: FlowCollector<AppPrefs.AudioChoice>) {
            flow.collect(AudioKindCollector(collector, key))
        }

        private class AudioKindCollector(
            private val collector: FlowCollector<AppPrefs.AudioChoice>,
            private val key: EnumPrefKey<AppPrefs.AudioChoice>,
        ) : FlowCollector<String?> {
            /**
             * A null or unmatched name falls back to key.defaultValue(), so the when in
             * observeMediaMode always receives a constant.
             */
            override suspend fun emit(value: String?) {
                val resolved = AppPrefs.AudioChoice.values()
                    .firstOrNull { it.value == value }
                    ?: key.defaultValue()
                collector.emit(resolved)
            }
        }
    }
}
