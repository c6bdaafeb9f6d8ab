package eu.eltator.ab.player.ui_element_playback_seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.google.android.material.color.MaterialColors

/**
 * The player's seek bar. It draws the listened parts of the book and, when asked, the chapter
 * starts. Given chapter starts without marks, it shows only the chapter that holds the position:
 * progress and max are then relative to that chapter, and [totalPosition] is the position in the
 * book.
 */
class PlaybackSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {
    /** While the user drags the thumb, updates keep the thumb where it is. */
    var preventExternalPositionUpdate = false

    private var rangeStartMs = 0
    private var rangeEndMs = 0
    private var segments: List<PlayedSegment> = emptyList()
    private var marks: List<Int> = emptyList()

    private val lineWidth = resources.displayMetrics.density * 3
    private val segmentPaint = Paint().apply {
        color = MaterialColors.getColor(this@PlaybackSeekBar, com.google.android.material.R.attr.colorSecondary)
    }
    private val markPaint = Paint().apply {
        color = MaterialColors.getColor(this@PlaybackSeekBar, com.google.android.material.R.attr.colorPrimary)
    }

    /** The position in the book that the thumb stands for. */
    val totalPosition: Long
        get() = (rangeStartMs + progress).toLong()

    fun update(
        playedSegments: List<PlayedSegment>,
        chapterStartPositionList: List<Int> = emptyList(),
        showChapterMarks: Boolean = false,
        positionMs: Int,
        durationMs: Int,
    ) {
        if (chapterStartPositionList.isNotEmpty() && !showChapterMarks) {
            if (!preventExternalPositionUpdate) {
                // the chapter that holds the position: the last start at or before it
                val index = chapterStartPositionList.indexOfLast { it <= positionMs }.coerceAtLeast(0)
                rangeStartMs = chapterStartPositionList[index]
                rangeEndMs = chapterStartPositionList.getOrNull(index + 1) ?: durationMs
            }
            marks = emptyList()
        } else {
            rangeStartMs = 0
            rangeEndMs = durationMs
            marks = if (showChapterMarks) chapterStartPositionList else emptyList()
        }
        segments = playedSegments
        if (!preventExternalPositionUpdate) {
            max = (rangeEndMs - rangeStartMs).coerceAtLeast(0)
            progress = (positionMs - rangeStartMs).coerceIn(0, max)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val length = rangeEndMs - rangeStartMs
        if (length <= 0) return
        val left = paddingStart.toFloat()
        val width = (width - paddingStart - paddingEnd).toFloat()
        val centerY = height / 2f
        fun x(ms: Int) = left + width * ((ms - rangeStartMs).coerceIn(0, length).toFloat() / length)
        for (segment in segments) {
            val start = x(segment.startMs)
            val end = x(segment.endMs)
            if (end > start) {
                canvas.drawRect(start, centerY - lineWidth / 2, end, centerY + lineWidth / 2, segmentPaint)
            }
        }
        for (mark in marks) {
            canvas.drawCircle(x(mark), centerY, lineWidth, markPaint)
        }
    }
}
