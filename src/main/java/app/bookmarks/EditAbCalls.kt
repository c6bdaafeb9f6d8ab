package app.bookmarks

import android.content.Context
import android.widget.Button
import android.widget.TextView
import app.audiobook.AbMetadata
import app.categories.AbCategories
import app.export.ExportJob
import app.prefs5.CopyrightPrefs
import app.ui.binding.ScreenBinding
import audio.AudioSource
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import connector.MediaServiceConnector
import dialogs.ConfigurableDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** What the audiobook editor (EditAbFragment) tells its view model (PlaylistViewModel). */
sealed interface PlaylistEvent {
    data class TitleChanged(val title: String) : PlaylistEvent
    data class AuthorChanged(val author: String) : PlaylistEvent
    /** A category picked. */
    data class VoiceClick(val id: Int) : PlaylistEvent
    /** Resetting the progress confirmed. */
    data object DeleteClick : PlaylistEvent
    /** Delete chosen: the confirmation is shown. */
    data object TypeChecked : PlaylistEvent
    /** Deleting confirmed. */
    data object CheckChanged : PlaylistEvent
    /** Share. */
    data object PlayClick : PlaylistEvent
    /** Leaving the editor (back): the edited title and author are stored. */
    data object SaveClick : PlaylistEvent
    /** Export all intervals. */
    data object AudioClick : PlaylistEvent
    /** The copyright notice acknowledged: the export starts. */
    data object ShareTextClick : PlaylistEvent
    /** Cancel the export. */
    data object NeutralClick : PlaylistEvent
    /** Show the book's bookmarks. */
    data object ReturnClick : PlaylistEvent
}

/** The fragment's names for the [PlaylistEvent]s it sends. */
object EditEvent {
    val ReturnClick: PlaylistEvent = PlaylistEvent.SaveClick
    val TypeSelected: PlaylistEvent = PlaylistEvent.ReturnClick
    val AudioClick: PlaylistEvent = PlaylistEvent.AudioClick
    val NeutralClick: PlaylistEvent = PlaylistEvent.NeutralClick
    fun TitleChanged(title: String): PlaylistEvent = PlaylistEvent.TitleChanged(title)
    fun CancelClick(author: String): PlaylistEvent = PlaylistEvent.AuthorChanged(author)
    val TypeChecked: PlaylistEvent = PlaylistEvent.TypeChecked
    val ResetClick: PlaylistEvent = PlaylistEvent.PlayClick
    fun VoiceClick(category: Int): PlaylistEvent = PlaylistEvent.VoiceClick(category)
    val CheckChanged: PlaylistEvent = PlaylistEvent.CheckChanged
    val DeleteConfirmed: PlaylistEvent = PlaylistEvent.DeleteClick
    val ShareTextClick: PlaylistEvent = PlaylistEvent.ShareTextClick
}

// The editor's views under the fragment's names.
internal val ScreenBinding.abEditTitle: TextInputEditText get() = nameInput
internal val ScreenBinding.abEditAuthor: TextInputEditText get() = searchInput
internal val ScreenBinding.abEditResetProgress: TextView get() = emptyView
internal val ScreenBinding.abExtractAll: Button get() = actionButton
internal val ScreenBinding.abExtractAllCancel: Button get() = cancelButton
internal val ScreenBinding.abExtractInfo: TextView get() = countView

/** The dialog factory called with the fragment's argument names (title, message, button). */
internal fun ConfigurableDialog.Factory.create(
    context: Context,
    title: Int,
    message: Int,
    okTextResId: Int,
    block: () -> Unit,
): MaterialAlertDialogBuilder = create(context, title, message, okTextResId, block)

internal fun AbCategories.prefsFlow(): Flow<AbCategories.Categories> = observeStrings()

internal val AbMetadata.id: String get() = abId
internal val AbMetadata.durationMs: Long get() = abTotalDuration

/** The book the player has loaded. */
internal fun MediaServiceConnector.current(): StateFlow<String?> = getAbIdState()

/** Stops playback: the loaded book is unloaded. */
internal fun MediaServiceConnector.stop() = release()

/** An interval bookmark whose interval is not exported yet. */
internal fun AudioSource.isEnabled(): Boolean = intervalDuration != null && exportedFile == null

internal fun AudioSource.isExported(): Boolean = exportedFile != null

internal val CopyrightPrefs.Pref.acknowledged: Boolean get() = isAcknowledged

internal fun CopyrightPrefs.setAcknowledged(acknowledged: Boolean) = setCopyrightAcknowledged(acknowledged)

// The running export under the editor's names.
internal val ExportJob.ExportState.ExportInProgress.abId: String get() = activeAb
internal val ExportJob.ExportState.ExportInProgress.nBookmarksToExport: Int get() = bmTotal
internal val ExportJob.ExportState.ExportInProgress.nBookmarksLeftToExport: Int get() = bmTotal - bmCurrent
internal val ExportJob.ExportState.ExportInProgress.currentBookmarkPercentage: Int get() = bmProgressPercentage

/** The pending edits' copy, called with one named field. */
internal fun ExportState.PendingChanges.copy(
    title: String? = this.title,
    author: String? = this.author,
): ExportState.PendingChanges = ExportState.PendingChanges(title, author)
