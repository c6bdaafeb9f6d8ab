package app.analytics

import analytics.BookmarkBulkEvents
import analytics.BookmarkListTracker
import android.view.View
import android.widget.TextView
import app.analytics4.AnalyticsTracker
import app.analytics5.AnalyticsEventDispatcher
import app.bookmarks.action.BookmarkListAction
import app.dralerix.ExportAction
import app.testing.Launcher
import app.testing.settle
import eu.eltator.ab.player.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AnalyticsEventsTest {
    @get:Rule
    val app = Launcher()

    @Test
    fun actionsReachFirebaseAnalyticsAsTheirNamedEvents() {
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
        app.addBook("ab1")
        val main = app.start()
        settle { main.findViewById<TextView>(R.id.player_repeat_text)?.text == "5" } // the book is loaded, the step is the default 5 s
        main.findViewById<View>(R.id.player_repeat_button).performClick() // skip back

        settle { ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg == "player_ui_rew Bundle[{rew_step_size=5000}]" } }
    }
}
