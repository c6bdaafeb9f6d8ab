package playback

import app.norsara.NorsaRa

/** Finds the chapter that holds a position. */
class ChaptersHelper {
    /** index counts from 0 in the book's chapter order. */
    data class Chapter(val index: Int, val title: String)

    /** The last chapter that starts at or before the position; null before the first or without chapters. */
    fun currentChapter(chapters: List<NorsaRa>, positionMs: Long): Chapter? {
        val sorted = chapters.sortedBy { it.chapterPosition }
        val index = sorted.indexOfLast { it.chapterPosition <= positionMs }
        return if (index < 0) null else Chapter(index, sorted[index].chapterTitle)
    }
}
