package app.chapters

import app.norsara.NorsaRa
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow

/**
 * A book's chapters as the screens edit them; ChapterService implements it. The last three members
 * are the names AudioBookRepository calls.
 */
interface ChapterRepository {
    fun deleteChapter(abId: String, chId: String)

    fun renameChapter(chId: String, newTitle: String)

    fun observeChapters(id: String): Flow<NorsaRa?>

    fun setChapterDuration(abId: String, chId: String, duration: Long)

    fun addChapter(abId: String, position: Long, title: String): Deferred<NorsaRa?>

    fun observeBookChapters(abId: String): Flow<List<NorsaRa>>

    fun findById(id: String): Flow<NorsaRa?> = observeChapters(id)

    fun findByBookId(abId: String): Flow<List<NorsaRa>> = observeBookChapters(abId)

    fun updateProgress(abId: String, chId: String, positionMs: Long) = setChapterDuration(abId, chId, positionMs)
}
