package app.share

import app.analytics.ShareAnalytics
import app.export.ExportController
import java.io.File

/** The dialog was opened for this bookmark. */
internal fun ShareAnalytics.setIds(abId: String, bmId: String) = showDialog(abId, bmId)

/** The interval export under the names the share view model calls it by. */
internal suspend fun ExportController.extractInterval(
    id: String,
    onStatus: (ExportController.ExportStatus) -> Unit,
    onFileReady: (File) -> Unit,
) = extractInterval(id, onStatus, onFileReady)

@Suppress("UNCHECKED_CAST")
internal val app.prefs5.CopyrightPrefs.prefsFlow: kotlinx.coroutines.flow.Flow<app.prefs5.CopyrightPrefs.Pref>
    get() = prefsFlow() as kotlinx.coroutines.flow.Flow<app.prefs5.CopyrightPrefs.Pref>

/**
 * The share dialog of [bm], a bookmark of [ab] (the launcher opens it for AbEvent.ShareBookmark): its
 * voice memo and exported interval are the files [files] finds for it, as the bookmark list shows them.
 */
fun shareBookmarkDialog(
    ab: app.audiobook.AbMetadata,
    bm: audio.AudioSource,
    files: app.settings3.GarviBexRepository,
): ShareBmDialogFragment = ShareBmDialogFragment.newInstance(
    app.share2.ShareBookmarkData(
        ab.abId, bm.bmId, ab.title, ab.author, bm.title, bm.note, bm.playbackPosition, bm.intervalDuration,
        files.getAudioFile(bm), files.getGarviBexFile(bm),
    ),
)
