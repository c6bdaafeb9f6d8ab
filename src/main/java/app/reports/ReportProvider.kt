/*
 * Builds an audiobook candidate from picked audio files and stores it once it is accepted.
 * prepareAbCandidateFromUriList reads the first file's tags, resolves names from the folder path
 * and file names, and picks a chapter mode and its chapters. It then reports the candidate to
 * analytics and returns it. attachListener writes the candidate as a new or a replaced playlist,
 * then saves its artwork.
 */
package app.reports

import android.content.Context
import android.net.Uri
import app.artwork.ArtworkSource
import app.audiobook3.AbCandidate
import app.audiobook3.AbCandidate.ChapterData
import app.audiobook3.AbCandidate.ChapterMode
import app.audiobook3.AudioFileInfo
import app.media.readers.ChapterReader
import app.media.readers.MetadataReader
import app.ui.resources.CandidateProvider
import importer.AudiobookImportListener
import importer.MediaImporterRepository
import java.util.UUID
import metadata.resolve.MetadataResolver

/**
 * The media importer (the CandidateProvider app/di7 binds): makes an audiobook candidate of audio
 * files (title, author and artwork from the files' tags, else from the folder and file names;
 * chapters from the file's chapter marks, else one a file) and stores an accepted one.
 */
class ReportProvider(
    private val context: Context,
    private val repository: MediaImporterRepository,
    private val artworkSource: ArtworkSource,
    private val metadataReader: MetadataReader,
    private val chapterReader: ChapterReader,
    private val pathResolver: MetadataResolver,
    private val analytics: AudiobookImportListener,
) : CandidateProvider {

    /**
     * Both lists are untyped and filtered by element type, so elements of any other type are
     * dropped without error.
     */
    override suspend fun prepareAbCandidateFromUriList(list: List<*>, list2: List<*>, str: String?): AbCandidate? {
        val files = list.filterIsInstance<AudioFileInfo>()
        // With no audio files, nothing is read and the result is null.
        if (files.isEmpty()) return null
        // The path comes root first; the resolver reads the book's own folder first, then its author's.
        val folders = list2.filterIsInstance<String>().reversed()
        // When str names a stored book, that book's title, author and category take precedence,
        // and the candidate is flagged as an update.
        val stored = str?.let { repository.findPlaylist(it) }
        val firstUri = Uri.parse(files.first().uri)
        val tags = metadataReader.mergeMetadata(context, firstUri, false)
        val path = pathResolver.resolve(folders, files.map { it.name })

        // Chapter marks are read only for a single file. One file with 3 marks gives METADATA, one
        // file with a single mark gives NONE, and 4 files give FILE.
        val marks = if (files.size == 1) chapterReader.getChapters(context, firstUri) else emptyList()
        val chapterMode = when {
            marks.size > 1 -> ChapterMode.METADATA
            files.size > 1 -> ChapterMode.FILE
            else -> ChapterMode.NONE
        }
        val chapters = when (chapterMode) {
            ChapterMode.METADATA -> marks.mapIndexed { i, mark ->
                val end = marks.getOrNull(i + 1)?.startMs ?: files.first().durationMs
                ChapterData(i, mark.startMs, end - mark.startMs, mark.title ?: "${i + 1}")
            }

            ChapterMode.FILE -> {
                val names = path?.chapters?.filterIsInstance<String>()
                // A running sum of the earlier files' durations gives each file-chapter its start.
                // A resolved chapter name at the same index replaces the file name.
                var position = 0L
                files.mapIndexed { i, file ->
                    ChapterData(i, position, file.durationMs, names?.getOrNull(i) ?: file.name).also {
                        position += file.durationMs
                    }
                }
            }

            ChapterMode.NONE -> emptyList()
        }

        // A single file prefers its title tag and falls back to album; several files use only the
        // album tag.
        val tagTitle = if (files.size == 1) tags?.title ?: tags?.album else tags?.album
        val title = stored?.title ?: tagTitle ?: path?.title ?: files.first().name
        val author = stored?.author ?: tags?.author ?: path?.author
        // A new book gets a random UUID as its id and category 0.
        val candidate = AbCandidate(
            str ?: UUID.randomUUID().toString(), files, title, stored?.category ?: 0, author,
            chapterMode, chapters, tags?.artwork, stored != null,
        )
        analytics.onAbAddCandidate(
            candidate.abId, title, author, files.sumOf { it.durationMs }, files.sumOf { it.size }, files.size,
            chapters.size, chapterMode, candidate.artwork != null,
        )
        return candidate
    }

    /** Stores the accepted candidate; with the chapter mode set to none it gets no chapters. */
    override fun attachListener(abCandidate: AbCandidate) {
        val candidate = if (abCandidate.chapterMode != ChapterMode.NONE) abCandidate else abCandidate.copy(
            abCandidate.abId, abCandidate.audioUriList, abCandidate.title, abCandidate.category, abCandidate.author,
            abCandidate.chapterMode, emptyList(), abCandidate.artwork, abCandidate.updateAb,
        )
        // updateAb decides between replacing and adding the playlist. Artwork is stored only when
        // the candidate has some, and only after the playlist is written.
        if (candidate.updateAb) repository.replacePlaylist(candidate) else repository.addPlaylist(candidate)
        candidate.artwork?.let { artworkSource.storeArtwork(candidate.abId, it) }
        analytics.onAbAdd(
            candidate.abId, candidate.title, candidate.author, candidate.category,
            candidate.audioUriList.sumOf { it.durationMs }, candidate.audioUriList.size, candidate.chapterList.size,
            candidate.chapterMode, null, candidate.updateAb,
        )
    }
}
