package app.devices.picker

import app.testing.rows
import app.testing.settle
import analytics.NewDeviceEvents
import android.app.Application
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import app.ab.playback.SyncServiceImpl
import app.database.entity.AppAbFileEntity
import app.database.entity.AppAbPlaybackEntity
import app.database.entity.DeviceEntity
import app.instance.AppInstance
import app.playback7.DeviceListRepository
import db.migrations.DeviceIdProvider
import eu.eltator.ab.player.R
import eu.eltator.ab.player.data.database.AbDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import restore.RestoreDelegate

/**
 * The same-device picker after a reinstall (SameDeviceDialog over DevicePickerViewModel,
 * RestoreDelegate, DeviceListRepository and SyncServiceImpl), over an in-memory database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // AbApplication is not in the build yet
class SameDeviceTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var db: AbDatabase
    private lateinit var restore: RestoreDelegate

    /** A fresh install: its guid is not committed yet. */
    private val instance = object : AppInstance {
        override var guid = "dev-new"
        override val isGuidValid = false
        override fun commit() {}
    }

    @Before
    fun setUp() {
        DeviceIdProvider.setAppInstance(instance)
        db = Room.inMemoryDatabaseBuilder(context, AbDatabase::class.java).allowMainThreadQueries().build()
        restore = RestoreDelegate(DeviceListRepository(SyncServiceImpl(db.historyDao, db.queueDao, db.progressDao, db.settingsDao, instance)))
        startKoin {
            modules(module { single { restore }; single<analytics.DevicePickerAnalytics> { NewDeviceEvents() } }, app.editor.EditorModule.module())
        }
        runBlocking {
            // This install has already written a row of its own, and the earlier install of this
            // phone has its book's position and file.
            db.historyDao.insertUpdate(DeviceEntity("dev-new"))
            db.historyDao.insertUpdate(DeviceEntity("dev-old", lastSync = 5L))
            db.historyDao.insertUpdate(DeviceEntity("dev-tablet", deviceModel = "Tab", deviceManufacturer = "Other"))
            db.settingsDao.insert(AppAbPlaybackEntity("p-new", "ab1", 0L, 1f, 1f, 1f, false, null, "dev-new", 1L, 1L, false))
            db.settingsDao.insert(AppAbPlaybackEntity("p-old", "ab1", 42_000L, 1f, 1f, 1f, false, null, "dev-old", 1L, 1L, false))
            db.progressDao.updateSegmentsBatch(listOf(
                AppAbFileEntity("f-new", "ab1", 0, 1_000L, "content://b/1", null, null, null, "dev-new", 1L, 1L, false),
            ))
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun pickingTheEarlierDeviceAdoptsItsGuidAndDropsThisDevicesRows() {
        val devices = runBlocking { restore.awaitData() }
        // Only the earlier install of the same phone is offered, not the tablet nor this install.
        assertEquals(listOf("dev-old"), devices.map { it.guid })

        val host = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val picker = SameDeviceDialog.newInstance(devices)
        picker.show(host.supportFragmentManager, "sameDevice")
        settle { picker.dialog?.isShowing == true }
        val dialog = picker.requireDialog() as AlertDialog
        // The earlier device is this phone's make and model, so it comes checked.
        assertEquals(true, dialog.findViewById<RadioButton>(R.id.radio_button_0)!!.isChecked)
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()

        settle { instance.guid == "dev-old" && db.rows("SELECT delete_request FROM ab_file_location WHERE id = 'f-new'") == listOf("1") }
        assertEquals(listOf("dev-new|1", "dev-old|0", "dev-tablet|0"), db.rows("SELECT guid, delete_request FROM user_device ORDER BY guid"))
        assertEquals(listOf("p-new|1", "p-old|0"), db.rows("SELECT id, delete_request FROM ab_playback ORDER BY id"))
    }
}
