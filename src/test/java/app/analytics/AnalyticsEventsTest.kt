package app.analytics

import analytics.BookmarkBulkEvents
import analytics.BookmarkListTracker
import android.app.Application
import app.analytics2.EventLogger
import app.analytics4.AnalyticsTracker
import app.analytics5.AnalyticsEventDispatcher
import app.bookmarks.action.BookmarkListAction
import app.dralerix.ExportAction
import app.player.analytics.PlayerEventHandler
import app.recording.listeners.TimelineCallbacks
import eu.eltator.audiobook.player.ui_main.ui.features.player.SkipBack
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // AbApplication is not in the build yet
class AnalyticsEventsTest {

    @Test
    fun actionsReachFirebaseAnalyticsAsTheirNamedEvents() {
        EventLogger.initialize(RuntimeEnvironment.getApplication())

        // The bookmark list's player starts an exported interval; a bulk delete by category.
        AnalyticsEventDispatcher(BookmarkListTracker()).dispatch(
            BookmarkListAction.AudioFilePlayerAction.AudioFileLoadAndPlay("bm1", File("bm1.m4a"), 5_000, false, false)
        )
        AnalyticsTracker(BookmarkBulkEvents()).track(ExportAction.ConfirmAction.ConfirmWithCategoryAction(3))

        assertEquals(
            listOf("bm_list_play_ei Bundle[{}]", "bm_bulk_op_delete_by_category Bundle[{category=3}]"),
            ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg },
        )
    }

    @Test
    fun thePlayerTabsSkipBackReachesFirebaseAnalyticsAsItsNamedEvent() {
        EventLogger.initialize(RuntimeEnvironment.getApplication())
        val koin = startKoin { modules(app.di14.AppModuleKt.createAppModule()) }.koin
        try {
            // The Player tab's view model hands each action to PlayerEventHandler over di14's tracker.
            PlayerEventHandler(koin.get<TimelineCallbacks>()).handleEvent(SkipBack(7_000L))
        } finally {
            stopKoin()
        }

        assertEquals(
            listOf("player_ui_rew Bundle[{rew_step_size=7000}]"),
            ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg },
        )
    }
}
