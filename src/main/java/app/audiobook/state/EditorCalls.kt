/*
 * Maps the names used by the bookmark editor's view model and fragment onto the tracker, the
 * service connector, preferences, the recording session and the ScreenState models, almost all as
 * one-line forwards. Tracker events carry no data except the ids passed to the two missing-file
 * events. The state builders and getters pass fields through by position, so parameter order must
 * match ScreenState's constructors.
 */
package app.audiobook.state

import app.audiobook.AbMetadata
import app.prefs5.CopyrightPrefs
import app.session.RecordingSession
import audio.AudioSource
import bookmarkedit.BookmarkEditCallbacks
import connector.MediaServiceConnector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/*
 * The editor's view model and fragment read the Java models and the services under other names;
 * these are those names.
 */

/* Analytics: the tracker's events under the view model's names. */
internal fun BookmarkEditCallbacks.trackNewBookmarkNotificationShown() = onDeleteEmpty()
/**
 * fromButton passes straight through as onEditCategory's argument.
 */
internal fun BookmarkEditCallbacks.trackCategoryPicker(fromButton: Boolean) = onEditCategory(fromButton)
internal fun BookmarkEditCallbacks.trackEditPosition() = onEditPosition()
internal fun BookmarkEditCallbacks.trackAddDuration() = onTiAdd()
internal fun BookmarkEditCallbacks.trackEditDuration() = onTiEdit()
internal fun BookmarkEditCallbacks.trackAddGarviBex() = onVmAdd()
internal fun BookmarkEditCallbacks.trackEditGarviBex() = onVmEdit()
internal fun BookmarkEditCallbacks.trackDeleteGarviBex() = onBmVmDelete()
internal fun BookmarkEditCallbacks.trackDeleteGarviBexConfirmed() = onBmVmDeleteConfirmed()
/**
 * Deletion is two events: the request here and the confirmation on the next line.
 */
internal fun BookmarkEditCallbacks.trackDelete() = onDelete()
internal fun BookmarkEditCallbacks.trackDeleteConfirmed() = onDeleteConfirmed()
internal fun BookmarkEditCallbacks.trackDeleteDuration() = onTiDelete()
internal fun BookmarkEditCallbacks.trackDeleteDurationConfirmed() = onTiDeleteConfirmed()
internal fun BookmarkEditCallbacks.trackDeleteEmptyBookmarkConfirmed() = onDeleteEmptyConfirmed()
internal fun BookmarkEditCallbacks.trackExportInterval() = onEiExtract()
internal fun BookmarkEditCallbacks.trackDeleteExportInterval() = onEiDelete()
internal fun BookmarkEditCallbacks.trackDeleteExportIntervalConfirmed() = onEiDeleteConfirmed()
/**
 * Both missing-file events take the book id and then the bookmark id, in the order given.
 */
internal fun BookmarkEditCallbacks.trackMissingExportInterval(abId: String, bmId: String) = onBmVmMissingFile(abId, bmId)
internal fun BookmarkEditCallbacks.trackMissingGarviBex(abId: String, bmId: String) = onVmMissingFile(abId, bmId)
internal fun BookmarkEditCallbacks.trackShare() = onShare()
/**
 * A processed bookmark maps to the star turning on; unprocessed, on the next line, maps to it
 * turning off.
 */
internal fun BookmarkEditCallbacks.trackBookmarkProcessed() = onStarOn()
internal fun BookmarkEditCallbacks.trackBookmarkUnprocessed() = onStarOff()

/* Services. */

/** The loaded book's id as the player reports it. */
internal fun MediaServiceConnector.getCurrentAbId(): StateFlow<String?> = getAbIdState()

/** Loads the book at the position; autoplay false only moves there. */
internal fun MediaServiceConnector.seekTo(abId: String, positionMillis: Long, autoplay: Boolean) =
    loadAb(abId, positionMillis, autoplay)

/**
 * The cast is unchecked because generics are erased: an element of another type would only fail
 * where the flow is collected.
 */
@Suppress("UNCHECKED_CAST")
internal val CopyrightPrefs.prefsFlow: Flow<CopyrightPrefs.Pref>
    get() = prefsFlow() as Flow<CopyrightPrefs.Pref>

/**
 * Forwards to observeAb; the flow's element is nullable, so collectors must handle a missing book.
 */
internal fun RecordingSession.observeAudiobook(abId: String): Flow<AbMetadata?> = observeAb(abId)

/* The state models. */

internal fun editingState(
    toolbar: ScreenState.ToolbarState,
    mainSection: ScreenState.MainSectionState,
    subsectionState: ScreenState.SubsectionState,
) = ScreenState.Editing(toolbar, mainSection, subsectionState)

/**
 * Named like the class so call sites read as a constructor call; arguments pass by position in
 * ScreenState.MainSectionState's order.
 */
internal fun MainSectionState(
    abInfo: ScreenState.AbLoadState,
    title: String?,
    note: String?,
    unread: Boolean,
    bookmark: AudioSource,
    category: Int,
    categoryName: String,
    position: Long,
    duration: Long?,
    exportedInterval: ScreenState.ExportState,
    garviBex: ScreenState.GarviBexState,
) = ScreenState.MainSectionState(
    abInfo, title, note, unread, bookmark, category, categoryName, position, duration, exportedInterval, garviBex,
)

internal val ScreenState.MainSectionState.audioSource: AudioSource get() = bookmark
internal val ScreenState.MainSectionState.abLoadState: ScreenState.AbLoadState get() = abInfo
/**
 * The inverse of the unread flag: an unread bookmark counts as not processed.
 */
internal val ScreenState.MainSectionState.processed: Boolean get() = !isUnread
/** The bookmark's position. */
internal val ScreenState.MainSectionState.durationMs: Long get() = position
/** The interval's length, null without an interval. */
internal val ScreenState.MainSectionState.endMs: Long? get() = duration
internal val ScreenState.MainSectionState.garviBexState: ScreenState.GarviBexState get() = garviBex
internal val ScreenState.MainSectionState.exportState: ScreenState.ExportState get() = exportedInterval
/**
 * The toolbar's bookmark field under a shorter name.
 */
internal val ScreenState.ToolbarState.bm: AudioSource get() = bookmark
/**
 * Reads the Java boolean getter isAdjustEndPosition as a Kotlin property.
 */
internal val ScreenState.SubsectionState.AdjustPlaybackPosition.adjustEndPosition: Boolean
    get() = isAdjustEndPosition

/** The view model's state under the name the fragment reads. */
internal val BookmarkEditViewModel.stateFlow: StateFlow<ScreenState> get() = getState()
