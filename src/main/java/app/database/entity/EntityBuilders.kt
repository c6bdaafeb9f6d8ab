/*
 * Top-level functions that build the database entities from only the fields a caller knows. Each
 * one passes the entity's full constructor a null, 0, 0L or false for every other slot, plus a
 * fixed mask. The copy overloads change a few fields and carry the rest across from the receiver.
 * Kotlin code in this package calls them by the entity's own name, so AppAbPlaybackEntity(abId =
 * id) reads like a constructor call with defaults.
 */
package app.database.entity

/*
 * Kotlin callers build the Java entities with named arguments. These functions take the names they
 * use; every field left out gets the default of the entity's mask constructor (the mask marks it).
 */

fun AppAbPlaybackEntity(
    abId: String,
    playbackPosition: Long = 0L,
    abSpeed: Float = 1.0f,
    abPitch: Float = 1.0f,
    abVolume: Float = 1.0f,
    abSkipSilence: Boolean = false,
    abEqualizerLevels: String? = null,
): AppAbPlaybackEntity = AppAbPlaybackEntity(
    null, abId, playbackPosition, abSpeed, abVolume, abPitch, abSkipSilence, abEqualizerLevels,
    null, 0L, 0L, false, 0x1 or 0x100 or 0x200 or 0x400 or 0x800, null
)

/**
 * Only abId is set. The mask hands every other field to the entity's own defaults, so the zeros
 * and nulls written here are placeholders and do not decide the stored values.
 */
fun AppStatisticEntity(abId: String): AppStatisticEntity = AppStatisticEntity(
    null, abId, null, 0L, 0L, 0L, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0L, 0L, 0L, false, 0x1FFFFD, null
)

fun AppAbFileEntity(
    abId: String,
    abWindow: Int,
    windowPlaytime: Long,
    windowUri: String,
    fileSize: Long? = null,
    windowTitle: String? = null,
    windowAuthor: String? = null,
): AppAbFileEntity = AppAbFileEntity(
    null, abId, abWindow, windowPlaytime, windowUri, fileSize, windowTitle, windowAuthor,
    null, 0L, 0L, false, 0x1 or 0x100 or 0x200 or 0x400 or 0x800, null
)

fun AbPlayedSegmentEntity(abId: String, segmentStart: Long, segmentEnd: Long): AbPlayedSegmentEntity =
    AbPlayedSegmentEntity(null, abId, segmentStart, segmentEnd, 0L, 0L, false, 0x1 or 0x10 or 0x20 or 0x40, null)

/**
 * Only the two bounds can change. The call passes id, abId, both timestamps and the delete flag
 * through from this entity to the seven-argument copy, so copy(segmentEnd = 9000) keeps the
 * segment's id and book.
 */
fun AbPlayedSegmentEntity.copy(
    segmentStart: Long = this.segmentStart,
    segmentEnd: Long = this.segmentEnd,
): AbPlayedSegmentEntity = copy(id, abId, segmentStart, segmentEnd, addedOn, lastUpdate, deleteRequest)

fun NorsaRaEntity(
    abId: String,
    chapterNumber: Int,
    chapterPosition: Long,
    chapterDuration: Long,
    chapterTitle: String,
): NorsaRaEntity = NorsaRaEntity(
    null, abId, chapterNumber, chapterPosition, chapterDuration, chapterTitle, null, 0L, 0L, false,
    0x1 or 0x40 or 0x80 or 0x100 or 0x200, null
)

/**
 * Title, author, both timestamps and the delete flag come from this entity. For example,
 * copy(chapterNumber = 4) renumbers a chapter and leaves its title and id as they were.
 */
fun NorsaRaEntity.copy(
    chapterNumber: Int = this.chapterNumber,
    chapterPosition: Long = this.chapterPosition,
    chapterDuration: Long = this.chapterDuration,
): NorsaRaEntity = copy(
    id, abId, chapterNumber, chapterPosition, chapterDuration, chapterTitle, chapterAuthor, abAddedOn,
    lastUpdate, deleteRequest
)

fun AbMetadataEntity(
    abId: String,
    title: String,
    author: String?,
    category: Int,
    abNumberOfChapters: Int,
    abNumberOfFiles: Int,
    abTotalDuration: Long,
): AbMetadataEntity = AbMetadataEntity(
    abId, title, author, null, null, abNumberOfFiles, abNumberOfChapters, abTotalDuration, 0f, category,
    0L, 0L, false, 0x8 or 0x10 or 0x100 or 0x400 or 0x800 or 0x1000, null
)

fun AbBookmarkEntity(abId: String, playbackPosition: Long, garviBexFilename: String? = null): AbBookmarkEntity =
    AbBookmarkEntity(
        null, abId, null, playbackPosition, null, null, null, null, null, null, null, garviBexFilename, false, 0,
        0L, 0L, false, 0x1 or 0x4 or 0x10 or 0x20 or 0x40 or 0x80 or 0x100 or 0x200 or 0x400 or 0x1000 or 0x2000 or 0x4000 or 0x8000 or 0x10000,
        null
    )
