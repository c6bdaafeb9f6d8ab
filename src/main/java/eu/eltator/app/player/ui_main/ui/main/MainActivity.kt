package eu.eltator.app.player.ui_main.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.activity.result.contract.ActivityResultContracts
import app.artwork.BigArtworkDialog
import app.audiobook2.AudiobookActions
import app.audiobook.state.EditBookmarkFragment
import app.bookmarks.EditAbFragment
import app.chapterlist.ChapterListFragment
import app.devices.picker.SameDeviceDialog
import app.editor.EditChapterFragment
import share.ab.dialog.ShareAbDialogFragment
import app.share.shareBookmarkDialog
import org.koin.android.ext.android.get
import app.logging.AppLogger
import app.filepicker.FilePickerFragment
import app.permission.AndroidPermissionManager
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import valvivo.ValviVoDialog

/**
 * The launcher: shows [MainFragment], connects to the playback service while it is visible, and
 * opens the screens that [AudiobookActions] asks for on its main and event flows.
 */
class MainActivity : AppCompatActivity() {

    private val viewModel: MainViewModel by viewModel()

    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        AppLogger.log("main: permission granted: $granted")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MainFragment(), "uiMain.MainFragment")
                .commit()
        }
        lifecycleScope.launch { offerEarlierDevices() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.getNavigationEvents().collect { onListAction(it as AudiobookActions.ListAction) } }
                launch { viewModel.getNavigationTarget().collect { onAbEvent(it as AudiobookActions.AbEvent) } }
                launch {
                    viewModel.getPermissionUpdates().collect { type ->
                        AndroidPermissionManager.manifestPermission(type)?.let(permissionRequest::launch)
                    }
                }
            }
        }
    }

    /**
     * After a reinstall the user tells whether this is an earlier device of theirs (its data is
     * then taken over) or a new one.
     */
    private suspend fun offerEarlierDevices() {
        if (!viewModel.canRestoreOnDevice() || supportFragmentManager.findFragmentByTag("sameDeviceDialog") != null) return
        val devices = viewModel.getSortedBookmarks()
        if (devices.isNotEmpty()) SameDeviceDialog.newInstance(devices).show(supportFragmentManager, "sameDeviceDialog")
    }

    override fun onStart() {
        super.onStart()
        viewModel.startPlayback(applicationContext, null)
    }

    override fun onStop() {
        super.onStop()
        viewModel.scheduleStopCheck()
    }

    private fun onListAction(action: AudiobookActions.ListAction) {
        when (action) {
            is AudiobookActions.ListAction.OpenAudiobook -> viewModel.openAudiobook(action.abId)
            is AudiobookActions.ListAction.NewAudiobook -> openFilePicker(null)
            // Toggle(true) opens the slot purchase; Toggle(false) the settings.
            is AudiobookActions.ListAction.Toggle ->
                if (action.isEnabled) ValviVoDialog.newInstance(false).show(supportFragmentManager, "valviVoDialog")
                else openSettings()
            else -> AppLogger.log("main: no screen for $action")
        }
    }

    private fun onAbEvent(event: AudiobookActions.AbEvent) {
        when (event) {
            is AudiobookActions.AbEvent.MissingAbFiles -> openFilePicker(event.abId)
            is AudiobookActions.AbEvent.EditBookmark ->
                EditBookmarkFragment.newInstance(event.bookmarkId, event.abId, event.isBookmarkNew)
                    .show(supportFragmentManager, "EditBookmarkFragment")
            is AudiobookActions.AbEvent.ShareBookmark ->
                shareBookmarkDialog(event.ab, event.bm, get()).show(supportFragmentManager, "ShareBmDialogFragment")
            is AudiobookActions.AbEvent.EditAb ->
                EditAbFragment.newInstance(event.abId).show(supportFragmentManager, "EditAbFragment")
            is AudiobookActions.AbEvent.ShareAb ->
                ShareAbDialogFragment.FACTORY.newInstance(event.abId, event.title, event.author)
                    .show(supportFragmentManager, "ShareAbDialogFragment")
            is AudiobookActions.AbEvent.ChapterList ->
                ChapterListFragment.newInstance(event.abId).show(supportFragmentManager, "ChapterListFragment")
            is AudiobookActions.AbEvent.FullScreenArtwork ->
                BigArtworkDialog.companion.newInstance(event.artworkFilePath).show(supportFragmentManager, "BigArtworkDialog")
            is AudiobookActions.AbEvent.EditChapter ->
                EditChapterFragment.newInstance(event.chapter, event.isNew, event.isAlone)
                    .show(supportFragmentManager, "EditChapterFragment")
            else -> AppLogger.log("main: no screen for $event")
        }
    }

    /** The settings screen (the Library menu's Preferences and Upgrade, the Bookmarks tab's menu). */
    private fun openSettings() {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, app.settings4.SettingsFragment.create(false))
            .addToBackStack("settings")
            .commit()
    }

    /** The file picker adds a book, or with a book id finds its missing files; it pops itself when done. */
    private fun openFilePicker(missingFilesForAbId: String?) {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, FilePickerFragment.newInstance(missingFilesForAbId))
            .addToBackStack("FilePicker_screen")
            .commit()
    }
}
