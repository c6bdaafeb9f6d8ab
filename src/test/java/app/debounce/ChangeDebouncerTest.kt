/*
 * Tests ChangeDebouncer: seek timestamps are recorded, taken back one at a time by takeLatest,
 * flagged as pending per book, and dropped after a timeout. The scope runs on Dispatchers.Main, so
 * time is moved on by idling Robolectric's main looper.
 */
package app.debounce

import android.app.Application
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the test builds the parts it checks, without the app's Koin
class ChangeDebouncerTest {

    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun undoTakesTheLatestSeekAndForgetsAllAfterTheTimeout() {
        val debouncer = ChangeDebouncer(scope)
        val pending = debouncer.observeForAb("book") as StateFlow<Boolean>

        debouncer.recordTimestamp(1_000)
        debouncer.recordTimestamp(9_000)
        debouncer.recordTimestamp(4_000)
        assertTrue(pending.value)
        // takeLatest returns the most recently recorded value, 4 000, not the largest value, 9
        // 000.
        assertEquals(4_000L, debouncer.takeLatest())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_999))
        // 4 999 ms later the entries still exist, and the next take returns the value recorded
        // before 4 000, so each take pops one entry.
        assertEquals(9_000L, debouncer.takeLatest())

        // Looper time is now 9 999 ms in total; by then the pending flag is false and nothing is
        // left to take.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_000))
        assertFalse(pending.value)
        assertNull(debouncer.takeLatest())
    }

    @Test
    fun anotherBookResetsPendingSeeks() {
        val debouncer = ChangeDebouncer(scope)
        debouncer.observeForAb("first")
        debouncer.recordTimestamp(1_000)

        // Observing the same book again keeps its pending seek.
        assertTrue((debouncer.observeForAb("first") as StateFlow<Boolean>).value)
        // Observing another book starts it with no pending seek and clears the 1 000 recorded for
        // the first, so the take below is null.
        assertFalse((debouncer.observeForAb("second") as StateFlow<Boolean>).value)
        assertNull(debouncer.takeLatest())
    }
}
