package eu.eltator.audiobook.player.ui_main.ui.features.player

import app.norsara.NorsaRa
import playback.ChaptersHelper

/** The book's chapters as the Player tab shows them. */
sealed interface ChapterState {
    /** The book has no chapters. */
    data object NoChapters : ChapterState

    /** Chapters are hidden by the setting. */
    data object ChaptersNotShown : ChapterState

    /**
     * deemphasizeChapters (chapters on the timeline) shows them as marks on the book's seek bar;
     * otherwise a seek bar for the current chapter is shown under the book's.
     */
    data class Chapters(
        val deemphasizeChapters: Boolean,
        val chapters: List<NorsaRa>,
        val currentChapter: ChaptersHelper.Chapter?,
    ) : ChapterState {
        val showChapterSeekBar: Boolean get() = !deemphasizeChapters
    }
}

/** A chapter's start in the book. */
val NorsaRa.startMs: Long get() = chapterPosition
