/*
 * Seeds the device table with this install, an earlier install "dev-old" with a playback row of
 * its own, and a tablet of another make. It then expects the launcher to show SameDeviceDialog.
 * Choosing the earlier install should make this app take its guid and mark this install's device,
 * playback and file-location rows for deletion.
 */
package app.devices.picker

import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import app.database.entity.AppAbPlaybackEntity
import app.database.entity.DeviceEntity
import app.instance.AppInstance
import app.testing.Launcher
import app.testing.rows
import app.testing.settle
import eu.eltator.ab.player.R
import eu.eltator.ab.player.data.database.AbDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** After a reinstall the launcher offers the earlier installs of this phone (SameDeviceDialog). */
@RunWith(RobolectricTestRunner::class)
class SameDeviceTest {
    @get:Rule
    val app = Launcher()

    @Test
    fun pickingTheEarlierDeviceAdoptsItsGuidAndDropsThisDevicesRows() {
        // The existing comment refers to the playback and file rows written under this install's
        // guid; these are the rows expected to be dropped.
        app.addBook("ab1") // this install's position (p1) and files
        val db = app.koin<AbDatabase>()
        val instance = app.koin<AppInstance>()
        val own = instance.guid
        runBlocking {
            db.historyDao.insertUpdate(DeviceEntity(own))
            db.historyDao.insertUpdate(DeviceEntity("dev-old", lastSync = 5L))
            // A different model and manufacturer from this phone's, so this device must not be
            // offered.
            db.historyDao.insertUpdate(DeviceEntity("dev-tablet", deviceModel = "Tab", deviceManufacturer = "Other"))
            db.settingsDao.insert(AppAbPlaybackEntity("p-old", "ab1", 42_000L, 1f, 1f, 1f, false, null, "dev-old", 1L, 1L, false))
        }
        val main = app.start()
        val picker = { main.supportFragmentManager.findFragmentByTag("sameDeviceDialog") as SameDeviceDialog? }
        settle { picker()?.dialog?.isShowing == true }
        val dialog = picker()!!.requireDialog() as AlertDialog
        // Only the earlier install of this phone is offered (not the tablet), checked as this phone's make and model.
        assertEquals(true, dialog.findViewById<RadioButton>(R.id.radio_button_0)!!.isChecked)
        // The second radio button is hidden, so exactly one earlier install is offered.
        assertEquals(View.VISIBLE to View.GONE, dialog.findViewById<View>(R.id.radio_button_0)!!.visibility to dialog.findViewById<View>(R.id.radio_button_1)!!.visibility)
        // In this dialog the neutral button adopts the checked install.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()

        // The switch happens asynchronously, so the test waits until the guid has changed and
        // every file-location row is marked.
        settle { instance.guid == "dev-old" && db.rows("SELECT DISTINCT delete_request FROM ab_file_location") == listOf("1") }
        assertEquals(listOf("$own|1"), db.rows("SELECT guid, delete_request FROM user_device WHERE delete_request = 1"))
        // DISTINCT collapses the rows per guid. The old device's playback stays live, and the rows
        // for this install's own guid are marked.
        assertEquals(listOf("dev-old|0", "$own|1"), db.rows("SELECT DISTINCT device_guid, delete_request FROM ab_playback ORDER BY delete_request"))
    }
}
