package app.ui.player

/** The voice memo subsection's binding (layout voice_recording_bar) under the name EditBmFragment uses. */
typealias SubFragmentEditBmVrBinding = VoiceRecordingBarBinding
