package app.testing

import android.os.Looper
import eu.eltator.ab.player.data.database.AbDatabase
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs the main looper [stepMs] at a time, letting other threads run, until [done] holds (30 s at most: CI machines can be loaded). */
fun settle(stepMs: Long = 50, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    do {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
        if (done()) return
        Thread.sleep(stepMs / 2)
    } while (System.currentTimeMillis() < end)
    throw AssertionError("not reached")
}

/** The rows of [sql], each as its columns joined by '|'. */
fun AbDatabase.rows(sql: String): List<String> = openHelper.readableDatabase.query(sql).use { c ->
    generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) ?: "null" } else null }.toList()
}
