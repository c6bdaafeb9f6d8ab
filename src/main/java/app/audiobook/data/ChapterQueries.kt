package app.audiobook.data

import app.database.entity.NorsaRaEntity
import kotlinx.coroutines.flow.Flow

/**
 * DAO over ab_chapter; ChapterDaoImpl is its Room implementation. The last four members are the
 * names ChapterRepositoryImpl calls.
 */
interface ChapterQueries {
    suspend fun getChapterById(id: String): NorsaRaEntity?

    suspend fun markChaptersDeleted(abId: String)

    /** The book's chapters become the given list: the old ones are marked deleted first. */
    suspend fun replaceChapters(abId: String, chapters: List<NorsaRaEntity>) {
        markChaptersDeleted(abId)
        insertChapters(chapters)
    }

    fun insertChapters(list: List<NorsaRaEntity>)

    fun updateChapterTitle(id: String, title: String)

    fun observeChapter(id: String): Flow<NorsaRaEntity?>

    fun observeChapters(abId: String): Flow<List<NorsaRaEntity>>

    suspend fun getChapters(abId: String): List<NorsaRaEntity>

    fun renameChapter(id: String, title: String) = updateChapterTitle(id, title)

    suspend fun removeChapters(abId: String): List<NorsaRaEntity> = getChapters(abId)

    suspend fun insertChapters(abId: String, chapters: List<NorsaRaEntity>) = replaceChapters(abId, chapters)

    suspend fun clearChapters(id: String): NorsaRaEntity? = getChapterById(id)
}
