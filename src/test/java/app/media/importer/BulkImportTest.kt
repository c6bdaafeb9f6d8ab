package app.media.importer

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.work.Configuration
import androidx.work.WorkManager
import app.library.addRootFolder
import app.library.pickerRow
import app.testing.Launcher
import app.testing.rows
import app.testing.settle
import com.android.billingclient.api.BillingClient
import eu.eltator.ab.player.R
import eu.eltator.ab.player.data.database.AbDatabase
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Bulk import from the file picker (unlimited slots only): the dialog scans the folder tree and the worker imports every book. */
@RunWith(RobolectricTestRunner::class)
class BulkImportTest {
    @get:Rule
    val folder = TemporaryFolder()

    @get:Rule
    val app = Launcher()

    @After
    fun forgetPurchases() = BillingClient.clearTestPurchases()

    @Test
    fun theDialogScansTheFolderTreeAndTheWorkerImportsEveryBook() {
        BillingClient.addTestPurchase("unlimited")
        // On a device the manifest's androidx.startup provider does this; Robolectric starts no providers.
        if (!WorkManager.isInitialized()) WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        val root = folder.newFolder("Audiobooks")
        for (path in listOf("Jane Doe/Stories/01.mp3", "Jane Doe/Stories/02.mp3", "John Roe/Poems/poems.mp3")) {
            File(root, path).apply { parentFile!!.mkdirs() }.writeBytes(TestTree.mp3(null, null, null))
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS) // asked for by the launcher
        val main = app.start()
        main.addRootFolder(root)
        var bulk: View? = null
        settle { bulk = main.pickerRow("Audiobooks")?.findViewById(R.id.entry_bulk_import_button); bulk?.visibility == View.VISIBLE }
        bulk!!.performClick()

        // The count, then the books' first files; each confirmed, then the import goes on in the background.
        fun confirmWhen(shows: (String) -> Boolean) {
            var dialog: AlertDialog? = null
            settle {
                dialog = (main.supportFragmentManager.findFragmentByTag("bulkMediaFinderDialog") as DialogFragment?)?.dialog as AlertDialog?
                dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.visibility == View.VISIBLE && shows(dialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
            }
            assertEquals(main.getString(R.string.folder_picker_cancel), dialog!!.getButton(AlertDialog.BUTTON_NEUTRAL).text.toString())
            dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        confirmWhen { it == main.resources.getQuantityString(R.plurals.folder_picker_scan_result, 2, 2, "Audiobooks") }
        confirmWhen { it.split("\n\n").size == 2 }
        confirmWhen { it == main.getString(R.string.folder_picker_background_prompt) }
        settle { app.koin<AbDatabase>().rows("SELECT ab_title, ab_author FROM ab_metadata ORDER BY ab_title") == listOf("Poems|John Roe", "Stories|Jane Doe") }
    }
}
