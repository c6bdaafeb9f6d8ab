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
