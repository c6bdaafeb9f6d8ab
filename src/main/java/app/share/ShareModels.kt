package app.share

import java.io.File

/*
 * The share dialog's models. The fragment and the view model name them differently; the classes
 * carry the fragment's names, the companions the view model's.
 */

/** The view model under the fragment's name. */
typealias ShareIntervalViewModel = ShareBmViewModel

enum class ShareType { TEXT, AUDIO_INTERVAL, VOICE_MEMO }

sealed interface ShareBmAction {
    data class TypeSelected(val type: ShareType) : ShareBmAction
    data class TypeChecked(val type: ShareType) : ShareBmAction
    data class CheckChanged(val checked: Boolean) : ShareBmAction
    data class ShareTextClick(val text: String, val dismiss: Boolean) : ShareBmAction
    data object CancelClick : ShareBmAction
    data object NeutralClick : ShareBmAction

    /** The copyright acknowledgement was given. */
    data object ReturnClick : ShareBmAction

    /** Send the exported interval. */
    data object AudioClick : ShareBmAction

    /** Send the voice memo. */
    data object VoiceClick : ShareBmAction

    companion object {
        val ExportedFileClick: ShareBmAction = AudioClick
    }
}

sealed interface ShareBmEvent {
    data object Dismissed : ShareBmEvent

    /** The copyright acknowledgement is needed before the interval is exported. */
    data object NeedPermission : ShareBmEvent
    data class ShareText(val text: String) : ShareBmEvent
    data class ShareVoiceFile(val file: File) : ShareBmEvent
    data class ShareExportedFile(val file: File) : ShareBmEvent

    companion object {
        fun ShareTextEvent(text: String): ShareBmEvent = ShareText(text)
        fun ShareFileEvent(file: File): ShareBmEvent = ShareExportedFile(file)
        fun ShareAudioEvent(file: File): ShareBmEvent = ShareVoiceFile(file)
    }
}

sealed interface ShareBmState {
    data object Initial : ShareBmState

    /** The types to choose from and the one chosen last time. */
    data class TypeSelection(val types: Set<ShareType>, val selected: ShareType) : ShareBmState

    /** The text to share; [checked]: close after sharing; [enabled]: there are other types to go back to. */
    data class TextInput(val text: String, val checked: Boolean, val enabled: Boolean) : ShareBmState

    /** The interval is being exported. */
    data class Working(val percent: Progress) : ShareBmState
    data class VoiceFile(val file: File) : ShareBmState
    data class ExportedFile(val file: File) : ShareBmState

    sealed interface Progress {
        data object None : Progress
        data object Preparing : Progress
        data class Percent(val value: Int) : Progress
        data object Finalizing : Progress
    }

    /** The interval export's progress as the view model keeps it. */
    sealed interface ExportState {
        data object Idle : ExportState
        data object Preparing : ExportState
        data class Exporting(val percent: Int) : ExportState
        data object Done : ExportState
    }

    companion object {
        val Loading: ShareBmState = Initial

        fun SelectType(types: Set<ShareType>, selected: ShareType): ShareBmState = TypeSelection(types, selected)

        fun Text(text: String, checked: Boolean, multipleTypes: Boolean): ShareBmState = TextInput(text, checked, multipleTypes)

        fun GarviBex(file: File): ShareBmState = VoiceFile(file)

        fun ExportedInterval(file: File): ShareBmState = ExportedFile(file)

        fun Exporting(state: ExportState): ShareBmState = Working(
            when (state) {
                ExportState.Idle -> Progress.None
                ExportState.Preparing -> Progress.Preparing
                is ExportState.Exporting -> Progress.Percent(state.percent)
                ExportState.Done -> Progress.Finalizing
            },
        )
    }
}
