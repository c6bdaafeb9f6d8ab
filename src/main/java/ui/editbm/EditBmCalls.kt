package ui.editbm

import android.widget.ImageButton
import android.widget.TextView
import app.ui.player.VoiceRecordingBarBinding
import bookmarkedit.BookmarkEditCallbacks
import eu.eltator.ab.player.app.ui.buttons.VoiceRecordingButton

/* The voice memo bar's views under the names the fragment uses. */
internal val VoiceRecordingBarBinding.voiceRecordingButton: VoiceRecordingButton get() = recordingButton
internal val VoiceRecordingBarBinding.closeButton: ImageButton get() = cancelButton
internal val VoiceRecordingBarBinding.statusLabel: TextView get() = messageView

/* Analytics: the voice memo editor's events (vm_edit_*) under the view model's names. */
/** The recording started (the recorder calls back once it runs). */
internal fun BookmarkEditCallbacks.trackPermissionDenied() = onVmRecord()
internal fun BookmarkEditCallbacks.trackPlayGarviBex() = onVmPlay()
internal fun BookmarkEditCallbacks.trackMissingGarviBexFileClicked(abId: String, bmId: String) = onVmMissingFile(abId, bmId)
internal fun BookmarkEditCallbacks.trackDeleteClicked() = onVmDelete()
internal fun BookmarkEditCallbacks.trackDeleteConfirmed() = onVmDeleteConfirmed()
