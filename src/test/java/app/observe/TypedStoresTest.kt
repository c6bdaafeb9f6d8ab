package app.observe

import android.app.Application
import app.mediamode.MediaModeSource
import app.pref.store.PrefFlowSource
import app.pref.store.SharedPrefAccessor
import app.pref.store.SharedPrefListenerRegistry
import app.preferences.AudiobookPreferences
import app.prefs.AppPrefs
import app.prefs.MediaPrefs
import app.prefs2.LibraryPreferences
import app.settings.PreferencesStore
import app.timeline.state.FlagSettingsBridge
import app.timeline.state.MediaButtonBridge
import app.timeline.state.ProgressSettingsBridge
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefs.SharedPrefsStore
import settings2.PlaybackControlsSettings.ButtonOverride
import settings2.PlaybackControlsSettings.PlaybackControlAction

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the test builds the parts it checks, without the app's Koin
class TypedStoresTest {

    private val store = SharedPrefsStore(RuntimeEnvironment.getApplication(), PreferencesStore())
    private val accessor = SharedPrefAccessor(store)
    private val observer = PrefFlowSource(SharedPrefListenerRegistry(store), accessor)

    @Test
    fun mediaButtonCodesMapToEachButtonAndStateWithTheirOwnFallbacks() = runBlocking {
        val bridge = MediaButtonBridge(observer)
        assertSame(ButtonOverride.DisabledOverride.INSTANCE, bridge.observe().first().override)

        accessor.setBoolean(MediaPrefs.buttonOverrideOn, true)
        accessor.setInt(MediaPrefs.buttonOverridePlayNext, 2)
        accessor.setInt(MediaPrefs.buttonOverridePauseNext, 9)
        val enabled = bridge.observe().first().override as ButtonOverride.EnabledOverride

        assertEquals(PlaybackControlAction.REW_SMALL, enabled.nextWhilePlaying())
        assertEquals(PlaybackControlAction.VOICE_RECORDING_CANCEL, enabled.nextWhilePaused())
        assertEquals(PlaybackControlAction.REW_BIG, enabled.previousWhilePlaying())
        assertEquals(PlaybackControlAction.VOICE_RECORDING_CANCEL, enabled.previousWhilePaused())
    }

    @Test
    fun equalizerSwitchAndStepsAreWrittenAndReadUnderTheirOwnKeys() = runBlocking {
        FlagSettingsBridge(observer, accessor).setEqualizerEnabled(true)
        assertTrue(FlagSettingsBridge(observer, accessor).getPrefs().first().equalizerEnabled)
        assertEquals(false, accessor.getBoolean(MediaPrefs.equalizerSupported))

        accessor.setLong(MediaPrefs.rewFfSmallStep, 3_000L)
        val steps = ProgressSettingsBridge(observer, accessor).getStepSettings()
        assertEquals(3_000L, steps.smallStepMs)
        assertEquals(15_000L, steps.bigStepMs)
    }

    @Test
    fun sortRoundTripsAndAnUnknownStoredSortReadsAsTheDefault() = runBlocking {
        val library = LibraryPreferences(accessor, observer)
        library.setAbSort(AudiobookPreferences.AudiobookSort.LAST_PLAYED_DSC)
        assertEquals(AudiobookPreferences.AudiobookSort.LAST_PLAYED_DSC, library.getPrefsFlow().first().abSort)

        accessor.setString(prefkeys.StringPref(AppPrefs.abSort.key), "TITLE_DESC")
        assertEquals(AudiobookPreferences.AudiobookSort.TITLE_ASC, library.getPrefsFlow().first().abSort)
    }

    @Test
    fun shareModeIsStoredAsFormatAndChoiceAndTextKeepsTheChoice() = runBlocking {
        val modes = MediaModeRepository(observer, accessor)
        modes.setMediaMode(MediaModeSource.ModeType.VOICE_MEMO)
        assertEquals(MediaModeSource.Selection(MediaModeSource.ModeType.VOICE_MEMO, false), modes.observeMediaMode().first())

        modes.setMediaMode(MediaModeSource.ModeType.TEXT)
        assertEquals(MediaModeSource.ModeType.TEXT, modes.observeMediaMode().first().mode)
        assertEquals("VOICE_MEMO", accessor.getEnumName(AppPrefs.bmShareDialogAudioChoice))
    }

    @Test
    fun rootFoldersAreAddedAndRemoved() = runBlocking {
        val uris = UriSetRepository(accessor, observer)
        uris.removeUri("a") // nothing stored yet: nothing written
        uris.addUri("a")
        uris.addUri("b")
        uris.removeUri("a")
        assertEquals(setOf("b"), uris.observeUris().first().uris)
    }
}
