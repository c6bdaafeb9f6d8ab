package app.library

import app.artwork.ArtworkSource
import app.library2.LibraryEntry
import app.preferences.AudiobookPreferences.AudiobookSort
import connector.MediaServiceConnector
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

// The library screen's names for LibraryState, AudiobookEvent and the classes PlaylistViewModel is
// given.

typealias AbListState = LibraryState
typealias AbList = LibraryState.AbList
typealias Loaded = LibraryState.Loaded

val Initial: LibraryState = LibraryState.Initial.INSTANCE

// The flag comes first so that these do not clash with the constructors; callers name the arguments.
fun AbList(showCategory: Boolean, items: List<LibraryEntry>, sortRequest: AudiobookSort) =
    LibraryState.AbList(items, sortRequest, showCategory)

fun Loaded(isPro: Boolean, list: LibraryState.AbList) = LibraryState.Loaded(list, isPro)

@Suppress("UNCHECKED_CAST")
val LibraryState.AbList.abList: List<LibraryEntry>
    get() = sortedList as List<LibraryEntry>

val LibraryState.AbList.sortingMode: AudiobookSort
    get() = sortMethod

typealias OnDeleteConfirmed = AudiobookEvent.OnDeleteConfirmed
typealias OnOpenAbEditor = AudiobookEvent.OnOpenAbEditor
typealias OnOpenAbSharing = AudiobookEvent.OnOpenAbSharing
typealias OnOpenCategoryPicker = AudiobookEvent.OnOpenCategoryPicker
typealias OnOpenDeleteDialog = AudiobookEvent.OnOpenDeleteDialog
typealias OnOpenMissingAbFilesDialog = AudiobookEvent.OnOpenMissingAbFilesDialog
typealias OnOpenPreferences = AudiobookEvent.OnOpenPreferences
typealias OnPlayAb = AudiobookEvent.OnPlayAb
typealias OnSetShowCategory = AudiobookEvent.OnSetShowCategory
typealias OnSetSortMethod = AudiobookEvent.OnSetSortMethod
typealias OnShowBookmarkList = AudiobookEvent.OnShowBookmarkList
typealias OnUpdateAbCategory = AudiobookEvent.OnUpdateAbCategory

val OnOpenAddAudiobookFragment: AudiobookEvent = AudiobookEvent.OnOpenAddAudiobookFragment.INSTANCE

/** The dialogs the list asks its fragment to open. */
sealed interface SelectionEvent {
    data class CategoryClicked(val abId: String) : SelectionEvent

    data class DeleteClicked(val abId: String) : SelectionEvent
}

typealias OpenCategoryPicker = SelectionEvent.CategoryClicked
typealias OpenDeleteDialog = SelectionEvent.DeleteClicked

/** Loads the book; it plays at once when autoPlay is set. */
internal fun MediaServiceConnector.play(abId: String, autoPlay: Boolean) = loadAb(abId, null, autoPlay)

/** The player names its media item by the book id, so this is the loaded book's id. */
internal fun MediaServiceConnector.playingAbId(): StateFlow<String?> = getAbIdState()

/** Stops playback: the loaded book is unloaded. */
internal fun MediaServiceConnector.stop() = release()

/** The adapter's list, under the name LibraryFragment hands it over by. */
internal fun LibraryEntryAdapter.submit(list: List<LibraryEntry>) = submitList(list)

internal fun ArtworkSource.artworkChanges(): Flow<Unit> = updates

internal fun ArtworkSource.artworkFileFor(abId: String): File? = getArtworkFile(abId)
