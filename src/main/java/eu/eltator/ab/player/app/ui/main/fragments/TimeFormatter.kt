/*
 * A singleton function that turns an Int time into text by widening it to Long and formatting it
 * with TimeUtils.formatDuration.
 */
package eu.eltator.ab.player.app.ui.main.fragments

import eu.eltator.ab.player.app.utils.TimeUtils

object TimeFormatter : (Int) -> String {
    override fun invoke(value: Int): String {
        return formatTime(value)
    }

    private fun formatTime(time: Int): String {
        return TimeUtils.formatDuration(time.toLong())
    }
}
