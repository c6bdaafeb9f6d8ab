package app.testing

import android.os.Looper
import eu.eltator.ab.player.data.database.AbDatabase
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (about 30 s at most: CI machines can be loaded). */
fun settle(done: () -> Boolean) {
    repeat(1500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("not reached")
}

/** The rows of [sql], each as its columns joined by '|'. */
fun AbDatabase.rows(sql: String): List<String> = openHelper.readableDatabase.query(sql).use { c ->
    generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) ?: "null" } else null }.toList()
}
