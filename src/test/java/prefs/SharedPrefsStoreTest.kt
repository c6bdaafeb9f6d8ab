/*
 * Checks SharedPrefsStore by writing through its typed accessor and reading the two
 * SharedPreferences files, device and synced_pref, back raw. Each test builds a store from a
 * PreferencesStore. The flow test also wraps the store in a SharedPrefListenerRegistry so that
 * PrefFlowSource turns writes into emissions. Building the store runs any pending migrations, so
 * old values a test seeds must be committed before that call. The version the migrations reach is
 * kept as prefs_version in the device file.
 */
package prefs

import android.app.Application
import android.content.Context
import app.pref.store.PrefFlowSource
import app.pref.store.SharedPrefAccessor
import app.pref.store.SharedPrefListenerRegistry
import app.prefs.AppPrefs
import app.prefs.MediaPrefs
import app.prefs.MiscPrefs
import app.prefs6.PreferenceMigration
import app.settings.PreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the test builds the parts it checks, without the app's Koin
class SharedPrefsStoreTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val device get() = context.getSharedPreferences("device", 0)
    private val synced get() = context.getSharedPreferences("synced_pref", 0)

    @Test
    fun keepsEachKeyInItsFileAndFlowsItsChanges() = runBlocking {
        val store = SharedPrefsStore(context, PreferencesStore())
        val accessor = SharedPrefAccessor(store)
        val flows = PrefFlowSource(SharedPrefListenerRegistry(store), accessor)

        // Category names go to the synced file and the sleep-timer hour to the device file, each
        // under the raw key checked below.
        accessor.setString(MediaPrefs.abCategoryNames, "a\nb")
        accessor.setInt(AppPrefs.abSleepTimerLastHour, 2)
        assertEquals("a\nb", synced.getString("media_ab_category_names", null))
        assertFalse(device.contains("media_ab_category_names"))
        assertEquals(2, device.getInt("abp_ab_sleep_timer_last_h", 0))
        assertFalse(synced.contains("abp_ab_sleep_timer_last_h"))

        // The current value first, then each change of this key and of no other.
        val seen = mutableListOf<Long>()
        // Unconfined runs the collector at once in this thread, so it takes the current value
        // before the first write; the expected list relies on each write reaching the collector
        // before cancel.
        val job = launch(Dispatchers.Unconfined) { flows.observeLong(MediaPrefs.rewFfSmallStep).collect { seen += it } }
        accessor.setLong(MediaPrefs.rewFfSmallStep, 7_000L)
        accessor.setLong(MediaPrefs.rewFfBigStep, 30_000L)
        accessor.setLong(MediaPrefs.rewFfSmallStep, null) // null writes the default
        job.cancel()
        // Worked trace: 5 000 is the value at the start, 7 000 comes from the first write, the
        // big-step write adds nothing, and null brings back 5 000.
        assertEquals(listOf(5_000L, 7_000L, 5_000L), seen)
    }

    @Test
    fun migratesTheOldSettingsToTheKeysTheAppReads() {
        // Old keys are seeded before any store exists and with no prefs_version, so the next
        // constructor migrates them.
        device.edit()
            .putInt("sort_ab", 1)
            .putInt("sort_bm", 5)
            .putBoolean("rotation_lock", true).putBoolean("rotation_locked_landscape", true)
            .putFloat("background_beep_volume", 0.3f)
            .putString("share_bm_as", "share_bm_as_audio")
            .putBoolean("bm_ss_checked", true)
            .putLong("rew_ff_small_step", 2_000L)
            .commit()
        synced.edit().putString("audiobook_categories", "x\ny").commit()

        val accessor = SharedPrefAccessor(SharedPrefsStore(context, PreferencesStore()))

        // Old codes map to enum names: sort_ab 1 gives TITLE_DSC, sort_bm 5 gives DATE_ADDED_DSC,
        // and rotation_lock with the landscape flag gives LANDSCAPE.
        assertEquals(AppPrefs.AudiobookSort.TITLE_DSC.stringValue(), accessor.getEnumName(AppPrefs.abSort))
        assertEquals(AppPrefs.BookmarkSort.DATE_ADDED_DSC.stringValue(), accessor.getEnumName(AppPrefs.bmSort))
        assertEquals(AppPrefs.RotationMode.LANDSCAPE.stringValue(), accessor.getEnumName(AppPrefs.rotationMode))
        assertEquals(0.3f, accessor.getFloat(MediaPrefs.backgroundBeepVolume))
        assertEquals(1.0f, accessor.getFloat(MediaPrefs.eventBeepVolume))
        assertEquals(AppPrefs.ShareFormat.AUDIO.stringValue(), accessor.getEnumName(AppPrefs.bmShareDialogShareAs))
        assertTrue(accessor.getBoolean(MiscPrefs.shareSheetChecked))
        assertEquals(2_000L, accessor.getLong(MediaPrefs.rewFfSmallStep))
        assertEquals("x\ny", accessor.getString(MediaPrefs.abCategoryNames))
        // The old key is gone and the version is 1; as the next test shows, a stored version makes
        // later stores skip the migrations up to it.
        assertFalse(device.contains("sort_ab"))
        assertEquals(1, device.getInt("prefs_version", 0))
    }

    @Test
    fun runsEachPendingVersionOnceInOrderAndGoesOnAfterAClassCastException() {
        val ran = mutableListOf<Int>()
        fun step(version: Int, fail: Boolean = false) = object : PreferenceMigration(version) {
            override fun migrate(context: Context) {
                ran += version
                if (fail) throw ClassCastException()
            }
        }
        val settings = object : PreferencesStore() {
            // These are listed out of order with version 1 already stored: the store must sort
            // them, skip 1, and run 2, 3 and 5 even though 3 throws.
            override fun getMigrations() = listOf<PreferenceMigration>(step(5), step(1), step(3, fail = true), step(2))
            override fun getLatestVersion() = 5
        }
        device.edit().putInt("prefs_version", 1).commit()

        // The second store finds prefs_version at 5 and runs nothing, so ran keeps three entries.
        SharedPrefsStore(context, settings)
        SharedPrefsStore(context, settings)

        assertEquals(listOf(2, 3, 5), ran)
        assertEquals(5, device.getInt("prefs_version", 0))
    }

    @Test
    fun storesAnEnumAsItsStringValueAndReadsTheDefaultsWhenAbsent() {
        val accessor = SharedPrefAccessor(SharedPrefsStore(context, PreferencesStore()))

        assertEquals("free", accessor.getEnumName(AppPrefs.rotationMode))
        assertEquals(3, accessor.getInt(MiscPrefs.shareSheetDefaultChoice))
        // The enum is stored as its string value, force_dark, under abp_dark_mode in the device
        // file.
        accessor.setEnumName(AppPrefs.darkMode, AppPrefs.DarkMode.FORCE_DARK)
        assertEquals("force_dark", device.getString("abp_dark_mode", null))
        assertEquals("force_dark", accessor.getEnumName(AppPrefs.darkMode))
    }
}
