package app.playback.settings

import android.app.Application
import android.view.KeyEvent
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import analytics.PbSettingsEvents
import app.ab.AbRepository
import app.ab.playback.AbPlaybackRepository2
import app.ab.playback.ListeningStatisticsRepositoryImpl
import app.bookmark.EqualizerSettingsRepository
import app.database.entity.AppAbPlaybackEntity
import app.equalizer.EqualizerController
import app.instance.AppInstance
import app.playback2.MediaLibrary
import app.playback7.PlaybackAbRepository
import app.pref.store.PrefFlowSource
import app.pref.store.SharedPrefAccessor
import app.pref.store.SharedPrefListenerRegistry
import app.settings.PreferencesStore
import app.testing.settle
import app.timeline.state.FlagSettingsBridge
import app.analytics.EqualizerAnalytics
import app.pref.store.PrefAccessor
import app.pref.store.PrefFlowAccessor
import app.sync2.SyncService
import app.ui.actions.ActionHandler
import connector.MediaServiceConnector
import db.migrations.DeviceIdProvider
import eu.eltator.ab.player.R
import eu.eltator.ab.player.data.database.AbDatabase
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefs.SharedPrefsStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // AbApplication is not in the build yet
class PlaybackSettingsSheetTest {

    private lateinit var db: AbDatabase
    private val playingAbId = MutableStateFlow<String?>("ab1")

    /** The service connection: only the playing book is read. */
    private val connector = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(MediaServiceConnector::class.java)
    ) { _, method, _ -> if (method.name == "getAbIdState") playingAbId else null } as MediaServiceConnector

    @Before
    fun setUp() {
        DeviceIdProvider.setAppInstance(object : AppInstance {
            override var guid = "dev-this"
            override val isGuidValid = true
            override fun commit() {}
        })
        val app = RuntimeEnvironment.getApplication()
        db = Room.inMemoryDatabaseBuilder(app, AbDatabase::class.java).allowMainThreadQueries().build()
        val store = SharedPrefsStore(app, PreferencesStore())
        val accessor = SharedPrefAccessor(store)
        val flows = PrefFlowSource(SharedPrefListenerRegistry(store), accessor)
        val playback = AbPlaybackRepository2(db.settingsDao, db.artistDao, db.albumDao)
        val sounds = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ActionHandler::class.java)) { _, _, _ -> null } as ActionHandler
        startKoin {
            androidContext(app)
            modules(
                PlayerDialogsModule.module(), // the sheet's view model, tracker and global settings
                module {
                    single { connector }
                    single<AbRepository> { PlaybackAbRepository(playback) }
                    single<SyncService> { EqualizerController(EqualizerSettingsRepository(playback), FlagSettingsBridge(flows, accessor)) }
                    single { sounds }
                    single<EqualizerAnalytics> { PbSettingsEvents() }
                    single<PrefAccessor> { accessor }
                    single<PrefFlowAccessor> { flows }
                },
            )
        }
        playback.updateAbPlayback(AppAbPlaybackEntity("p1", "ab1", 0L, 1.0f, 1.0f, 1.0f, false, null, "dev-this", 1L, 1L, false))
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun speedPickedInTheSheetIsAppliedToThePlayingBookAndTheSheetClosesWhenTheBookChanges() = runBlocking {
        val library = MediaLibrary(
            AbPlaybackRepository2(db.settingsDao, db.artistDao, db.albumDao),
            ListeningStatisticsRepositoryImpl(db.albumDao, db.progressDao, db.playlistDao),
        )
        withTimeout(30_000) { library.observeCommands("ab1").first { it != null } }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        PlaybackSettingsFragment2.newInstance("ab1").show(activity.supportFragmentManager, "sheet")
        val sheet = { activity.supportFragmentManager.findFragmentByTag("sheet") }
        settle { sheet()?.view?.findViewById<SeekBar>(R.id.ps_speed_seek_bar)?.progress == 3 } // 1.0x shown

        // The user steps the speed up by one notch: 1.1x.
        val speedBar = sheet()!!.requireView().findViewById<SeekBar>(R.id.ps_speed_seek_bar)
        speedBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))

        // The service plays the book with the commands it observes for it.
        val command = withTimeout(30_000) { library.observeCommands("ab1").first { it != null && it.speed > 1.05f } }!!
        assertEquals(1.1f, command.speed, 0.001f)
        assertEquals(1.0f, command.pitch, 0.001f)

        playingAbId.value = "ab2"
        settle { sheet() == null }
        assertNull(sheet())
    }
}
