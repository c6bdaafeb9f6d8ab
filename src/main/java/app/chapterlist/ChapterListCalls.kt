package app.chapterlist

import app.audiobook.AbMetadata
import app.audiobook2.AudiobookActions
import app.audiobook4.AudioBookRepository
import app.norsara.NorsaRa
import connector.MediaServiceConnector
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow

// The chapter list's names for the classes ChapterListViewModel is given.

/** A new chapter, still untitled, starting at [startPosition]; null when none could be added. */
@Suppress("UNCHECKED_CAST")
internal fun AudioBookRepository.addChapter(identifier: String, startPosition: Long): Deferred<NorsaRa?> =
    addChapter(identifier, startPosition, "") as Deferred<NorsaRa?>

@Suppress("UNCHECKED_CAST")
internal fun AudioBookRepository.chapterListFlow(abId: String): Flow<List<NorsaRa>> =
    findByBookId(abId) as Flow<List<NorsaRa>>

internal fun AudiobookActions.editChapter(existingChapter: NorsaRa, isNewChapter: Boolean, isLastChapterInList: Boolean) =
    editChapter(existingChapter, isNewChapter, isLastChapterInList)

internal fun MediaServiceConnector.currentPosition(): Long = getPosition()

/** Plays the book from the position. */
internal fun MediaServiceConnector.requestItemPlayback(parentId: String, positionInItem: Long) =
    loadAb(parentId, positionInItem, true)

/** The chapter's book. */
internal val NorsaRa.parentId: String get() = abId

/** The chapter's start in the book. */
internal val NorsaRa.position: Long get() = chapterPosition

internal val AbMetadata.duration: Long get() = abTotalDuration

internal val MimeNiaEvent.OnMimeNiaClicked.isLastChapterInList: Boolean get() = isLoneChapter
