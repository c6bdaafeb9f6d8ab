/*
 * Checks which AppLogger and LogBridge calls reach the "FirebaseCrashlytics" log tag, at which
 * level and with which throwable, reading them back through ShadowLog.
 */
package app.crash

import android.app.Application
import android.util.Log
import app.log.LogBridge
import app.logging.AppLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the test builds the parts it checks, without the app's Koin
class CrashReportingTest {

    /**
     * Removes every planted Timber tree so that logging set up in one test does not carry into the
     * next.
     */
    @After
    fun tearDown() = Timber.uprootAll()

    @Test
    fun errorsAreRecordedWarningsLoggedDebugDroppedAndBreadcrumbsKept() {
        CrashReporting.init()
        val error = IllegalStateException("boom")

        AppLogger.debug("not sent")
        AppLogger.warn("slow")
        AppLogger.error(error)
        LogBridge.logCode("Export", 3)

        val logs = ShadowLog.getLogsForTag("FirebaseCrashlytics")
        // The debug call is absent from the expected list. Only the first line of each entry is
        // compared. The error yields two entries, and the code breadcrumb is logged as "Export=3".
        assertEquals(
            listOf(
                "Warning: 5, null, slow",
                "ExceptionInfo: 6, null, java.lang.IllegalStateException: boom",
                "recorded exception",
                "Export=3",
            ),
            logs.map { it.msg.lines().first() },
        )
        // Entry 2, "recorded exception", is logged at ERROR level and carries the same exception
        // instance that was passed in.
        assertEquals(Log.ERROR, logs[2].type)
        assertSame(error, logs[2].throwable)
    }
}
