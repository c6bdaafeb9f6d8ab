package source

import app.editor.ChapterEvent
import mimenia.SourceConfig

/**
 * The chapter editor's analytics (app/editor/PlayerViewModel): deleting a chapter, confirming it
 * and moving its start go to the editor's tracker (analytics/MimeNiaTracker); the other events are
 * not tracked.
 */
class SourceRepository(private val config: SourceConfig) {
    fun track(event: ChapterEvent) {
        when (event) {
            is ChapterEvent.OnDeleteChapter -> config.onChapterDelete()
            is ChapterEvent.OnDeleteChapterConfirmed -> config.onChapterDeleteConfirmed()
            is ChapterEvent.OnAdjustPosition -> config.onMimeNiaPosition()
            else -> Unit
        }
    }
}
