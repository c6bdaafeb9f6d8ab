/*
 * Keeps each book's chapters ordered and gap-free, and exposes them as NorsaRa values. Every
 * structural change reads the book's whole chapter list from the repository and edits it. It then
 * renumbers the chapters and recomputes their durations through recomputeDurations, and writes the
 * full list back with insertChapters. Those read-edit-write cycles in addChapter, removeChapter
 * and applyChapterDuration share one mutex, so they never interleave. The fire-and-forget public
 * methods launch on the application IO scope, while addChapter returns a Deferred with the created
 * chapter or null.
 */
package app.playback7

import app.norsara.NorsaRa
import app.chapters.ChapterRepository as ChapterApi
import app.coroutine.ApplicationScopes
import app.database.entity.NorsaRaEntity
import app.database.entity.copy
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.guava.asDeferred
import kotlinx.coroutines.guava.future
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.ab.playback.ChapterRepository
import app.ab.playback.ListeningStatisticsRepository

class ChapterService(
    private val chapterRepository: ChapterRepository,
    private val playlistRepository: ListeningStatisticsRepository
) : ChapterApi {

    /**
     * Held only by addChapter, removeChapter and applyChapterDuration; updateTitle runs without
     * it.
     */
    private val mutex = Mutex()

    private fun computeMaxEnd(list: List<NorsaRaEntity>): Long? {
        // The book's end is the furthest point any chapter reaches: chapters (0, 300) and (300,
        // 700) give 1000. It is null only for an empty list.
        return list.maxOfOrNull { it.chapterPosition + it.chapterDuration }
    }

    // Sorts by start position, renumbers the chapters and lets each one run until the next one starts
    private fun recomputeDurations(
        list: List<NorsaRaEntity>,
        duration: Long
    ): MutableList<NorsaRaEntity> {
        val list1 = list.sortedWith(ChapterStartComparator()).toMutableList()
        for (i in list1.indices) {
            val b = list1[i]
            val next = list1.getOrNull(i + 1)

            // The last chapter runs to the passed end, so starts 0 and 300 with end 1000 get
            // durations 300 and 700 and numbers 0 and 1; of several chapters sharing a start, all
            // but the last get duration 0.
            list1[i] = b.copy(
                chapterNumber = i,
                chapterDuration = (next?.chapterPosition ?: duration) - b.chapterPosition
            )
        }
        return list1
    }

    private fun toInfo(b: NorsaRaEntity): NorsaRa {
        return NorsaRa(
            b.id, b.abId, b.chapterNumber, b.chapterPosition, b.chapterDuration, b.chapterTitle,
            b.chapterAuthor, b.abAddedOn, b.lastUpdate
        )
    }

    override fun deleteChapter(abId: String, chId: String) {
        // Returns at once, so callers see the result only through the observe flows.
        ApplicationScopes.instance.ioScope.launch { removeChapter(abId, chId) }
    }

    override fun renameChapter(chId: String, newTitle: String) {
        ApplicationScopes.instance.ioScope.launch { updateTitle(chId, newTitle) }
    }

    override fun observeChapters(id: String): Flow<NorsaRa?> {
        return chapterRepository.observeChapter(id)
            .map { if (it == null) null else toInfo(it) }
    }

    override fun setChapterDuration(abId: String, chId: String, duration: Long) {
        ApplicationScopes.instance.ioScope.launch { applyChapterDuration(abId, chId, duration) }
    }

    override fun addChapter(
        abId: String,
        position: Long,
        title: String
    ): Deferred<NorsaRa?> {
        // The whole body runs under the mutex, and asDeferred exposes the future's result as a
        // Deferred.
        return ApplicationScopes.instance.ioScope.future<NorsaRa?> {
            mutex.withLock {
            val list = chapterRepository.removeChapters(abId)
        // With no chapters yet, the first one spans the book length from the listening statistic
        // and ignores position; without a statistic nothing is written and the result is null.
        if (list.isEmpty()) {
            val statistic = playlistRepository.fetchStatistic(abId) ?: return@future null

            val bookEntity = NorsaRaEntity(
                abId = abId,
                chapterNumber = 0, chapterPosition = 0, chapterDuration = statistic.abTotalDuration,
                chapterTitle = title
            )

            chapterRepository.insertChapters(abId, listOf(bookEntity))
            return@future toInfo(bookEntity)
        }

        // maxEnd keeps the book's current end fixed while durations are recomputed.
        val maxEnd = computeMaxEnd(list) ?: return@future null

        if (position == 0L) {
            // Only one chapter may start at 0, so a second start at 0 yields null.
            if (list.any { it.chapterPosition == 0L }) return@future null
            val newChapter = NorsaRaEntity(
                abId = abId,
                chapterNumber = 0, chapterPosition = 0, chapterDuration = 0,
                chapterTitle = title
            )
            val updated = recomputeDurations(list + newChapter, maxEnd)
            chapterRepository.insertChapters(abId, updated)
            // The new chapter is looked up by id because recomputeDurations copies every entity
            // and assigns numbers by sorted place.
            return@future updated.firstOrNull { it.id == newChapter.id }?.let { return@future toInfo(it) }
        }

        // For maxEnd 1000, position 1000 is accepted and yields a zero-length last chapter.
        if (position !in 1L..maxEnd) {
            return@future null
        }

        val newChapter = NorsaRaEntity(
            abId = abId,
            chapterNumber = 0, chapterPosition = position, chapterDuration = 0,
            chapterTitle = title
        )
        val updated = recomputeDurations(list + newChapter, maxEnd)
        chapterRepository.insertChapters(abId, updated)
        return@future updated.find { it.id == newChapter.id }?.let { return@future toInfo(it) }
        }
    }.asDeferred()
    }

    override fun observeBookChapters(abId: String): Flow<List<NorsaRa>> {
        return chapterRepository.observeChapters(abId)
            .map { it.map(::toInfo) }
    }

    suspend fun removeChapter(
        abId: String,
        chId: String
    ) {
        mutex.withLock {
        val list = chapterRepository.removeChapters(abId)
        val chapter = list.find { it.id == chId } ?: return

        // Deleting the only chapter writes an empty list.
        if (list.size == 1) {
            chapterRepository.insertChapters(abId, emptyList())
            return
        }

        val removingIntro = chapter.chapterPosition == 0L

        // A chapter at 0 can be deleted only while another chapter also starts at 0.
        if (removingIntro) {
            val introCount = list.count { it.chapterPosition == 0L }
            if (introCount == 1) {
                return
            }
        }

        val maxEnd = computeMaxEnd(list) ?: return
        // The end is taken before removal, so the previous chapter absorbs the gap: removing 300
        // from starts 0, 300 and 600 with end 1000 gives the first chapter 600.
        val updated = recomputeDurations(list - chapter, maxEnd)

         chapterRepository.insertChapters(abId, updated)
        }
    }

    suspend fun applyChapterDuration(
        abId: String,
        chId: String,
        duration: Long
    ) {
        mutex.withLock {
        // Here duration is used as the chapter's new start position, and the neighbours' lengths
        // are recomputed around it.
        if (duration < 0) return
        val target =chapterRepository.clearChapters(chId) ?: return
        // An unchanged start, a chapter at 0 and a chapter numbered 0 all leave storage untouched.
        if (target.chapterPosition == duration) return
        if (target.chapterPosition ==0L) return
        if (target.chapterNumber==0) return

        val updatedTarget = target.copy(chapterPosition = duration)
        val list = chapterRepository.removeChapters(updatedTarget.abId)

        val hasChapterZero = list.any { it.chapterPosition == 0L }
        val maxEnd = computeMaxEnd(list) ?: return

        // Moves past the current end are refused, as is moving to 0 while some chapter already
        // starts there.
        if (duration > maxEnd) return
        if (hasChapterZero && duration == 0L) return

        val shifted = list.map { if (it.id == chId) updatedTarget else it }

        val updated = recomputeDurations(shifted, maxEnd)

         chapterRepository.insertChapters(abId, updated)
        }
    }

    suspend fun updateTitle(
        chId: String,
        newTitle: String
    ) {
        return chapterRepository.renameChapter(chId, newTitle)
    }

    /**
     * sortedWith is stable, so chapters with equal starts keep their incoming order.
     */
    private class ChapterStartComparator : Comparator<NorsaRaEntity> {
        override fun compare(o: NorsaRaEntity, o1: NorsaRaEntity): Int {
            return compareValues(o.chapterPosition, o1.chapterPosition)
        }
    }
}
