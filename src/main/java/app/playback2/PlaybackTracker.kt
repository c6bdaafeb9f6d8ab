/*
 * Tracks listened ranges of a media item as stored segment rows and turns them into a progress
 * fraction. updateProgress inserts a clamped segment and remembers its id in openSegments, keyed
 * by media id. cancelProgress and resetProgress then write a value to that segment, so they do
 * nothing until updateProgress has run for the id. startProgress merges the stored segments on the
 * IO scope, divides their covered length by the page count and hands the fraction to setAbSpeed.
 */
package app.playback2

import app.logging.AppLogger
import app.ab.playback.AbPlaybackRepository
import app.ab.playback.ListeningStatisticsRepository
import app.coroutine.ApplicationScopes
import app.database.entity.AbPlayedSegmentEntity
import app.database.entity.copy
import app.progress.ProgressSink
import app.storage.Storage
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.future.asDeferred
import kotlinx.coroutines.future.future
import kotlinx.coroutines.launch

/**
 * Manages AB playback progress tracking with segment persistence.
 *
 * Implements progress calculation and segment merging for AB playback.
 */
public class PlaybackTracker(
  private val playbackRepository: AbPlaybackRepository,
  private val playlistRepository: ListeningStatisticsRepository,
) : Storage, ProgressSink {
  override fun load(
    mediaId: String,
    currentPage: Long,
    bookPageCount: Long,
  ): Deferred<ProgressSink.RecalculateProgressResult?> {
    // Runs on the application-wide IO scope
    return ApplicationScopes.instance.ioScope.future {
      // With no statistic row the result is null and the segments are neither merged nor
      // rewritten.
      val stats = playlistRepository.fetchStatistic(mediaId) ?: return@future null
      val oldProgress = stats.progress
      val newProgress = computeProgress(mediaId, currentPage, bookPageCount) ?: return@future null

      playbackRepository.setAbSpeed(mediaId, newProgress)

      ProgressSink.RecalculateProgressResult(oldProgress, newProgress)
    }.asDeferred()
  }

  override fun store(
    segmentId: String,
    volume: Long,
  ) {
    // The value is written through setAbDuration on the segment row, not on the media row.
    return playbackRepository.setAbDuration(segmentId, volume)
  }

  override fun delete(
    mediaId: String,
    volume: Long,
  ) {
    // Launched without waiting, so the caller gets no completion signal or error.
    ApplicationScopes.instance.ioScope.launch {
      playbackRepository.setAbTimestamp(mediaId, volume)
    }
  }

  override fun read(
    mediaId: String,
    currentPage: Long,
    bookPageCount: Long,
  ): String? {
    // Start and end are clamped to the same value, so the row is zero-length; with currentPage 120
    // and bookPageCount 100 it becomes 100..100.
    val playbackHistory =
      AbPlayedSegmentEntity(
        abId = mediaId,
        segmentStart = currentPage.coerceIn(0L, bookPageCount),
        segmentEnd = currentPage.coerceIn(0L, bookPageCount),
      )
    playbackRepository.insertAbPlayback(playbackHistory)
    // This id is what updateProgress keeps in openSegments.
    return playbackHistory.id
  }

  // ProgressSink, as PlaybackProgressReporter drives it: updateProgress starts a played segment at
  // the start position, cancelProgress and resetProgress extend it to the current position, and
  // completeProgress saves the position. startProgress recomputes the book's progress.
  private val openSegments = java.util.concurrent.ConcurrentHashMap<String, String>()

  /**
   * max becomes currentPage and numOperations becomes bookPageCount.
   */
  override fun startProgress(id: String, max: Long, numOperations: Long) = load(id, max, numOperations)

  override fun updateProgress(id: String, current: Long, max: Long) {
    read(id, current, max)?.let { openSegments[id] = it }
  }

  override fun cancelProgress(id: String, max: Long) {
    openSegments[id]?.let { store(it, max) }
  }

  override fun resetProgress(id: String, max: Long) = cancelProgress(id, max)

  override fun completeProgress(id: String, max: Long) = delete(id, max)

  private suspend fun computeProgress(
    id: String,
    currentPage: Long,
    bookPageCount: Long,
  ): Float? {
    if (bookPageCount < 0) {
      return null
    }
    if (bookPageCount == 0L) {
      return 0f
    }
    val completedProgress = mergeSegments(id, currentPage, bookPageCount)
    // Merged coverage can exceed the page count, so the fraction is capped at 1.
    if (completedProgress > bookPageCount) {
      AppLogger.warn("completed progress $completedProgress more than total $bookPageCount")
      return 1f
    }
    // For example, 30 covered pages out of 120 give 0.25.
    return completedProgress.toFloat() / bookPageCount
  }

  @Suppress("CyclomaticComplexMethod", "LongMethod")
  private suspend fun mergeSegments(
    id: String,
    currentPage: Long,
    bookPageCount: Long,
  ): Long {
    val segments = playbackRepository.saveAbProgress(id).toMutableList()
    // Holds the id of the most recently added segment; an empty list returns 0 here.
    val lastSegment = segments.maxByOrNull { it.addedOn }?.id ?: return 0
    if (segments.isEmpty()) {
      return 0
    }

    val firstSegment = segments.first()
    // A first segment that starts between 1 and currentPage - 1 is stretched to 0; with start 5
    // and currentPage 10 it becomes 0.
    if (firstSegment.segmentStart in
      1..<currentPage
    ) {
      playbackRepository.updateAbPosition(
        firstSegment.id,
        0,
        firstSegment.segmentEnd,
      )
      segments[0] = segments[0].copy(segmentStart = 0)
    }

    val lastSavedPosition = segments.maxByOrNull { it.segmentEnd }
    // The segment with the largest end is stretched to the book's end when it ends within
    // currentPage of it; with 100 pages, currentPage 10 and end 92 it becomes 92..100.
    if (lastSavedPosition != null &&
      bookPageCount - currentPage <= lastSavedPosition.segmentEnd &&
      lastSavedPosition.segmentEnd < bookPageCount
    ) {
      playbackRepository.updateAbPosition(
        lastSavedPosition.id,
        lastSavedPosition.segmentStart,
        bookPageCount,
      )

      segments[segments.size - 1] = segments[segments.size - 1].copy(segmentEnd = bookPageCount)
    }

    // Merges segments that overlap or lie within currentPage of each other, keeping the
    // most recently added segment's record, and sums the covered length.
    var completedProgress = 0L
    var start = 0L
    var end = 0L
    // isMinVolume is true while the next segment is being folded into the current run.
    var isMinVolume = false
    var displayId = -1
    for (minVolume in 0..segments.size - 2) {
      if (!isMinVolume) {
        // On the first pass start and end are both 0, so nothing is added.
        completedProgress += end - start
        start = segments[minVolume].segmentStart
        end = segments[minVolume].segmentEnd
        displayId = minVolume
      }

      // currentPage acts as the gap tolerance: a run ending at 40 absorbs a segment starting at 45
      // when currentPage is 10.
      if (end >= segments[minVolume + 1].segmentStart - currentPage) {
        end = maxOf(end, segments[minVolume + 1].segmentEnd)
        isMinVolume = true

        // The merged bounds always go to the most recently added record, and the other record is
        // removed.
        if (segments[displayId].id == lastSegment) {
          playbackRepository.updateAbPosition(
            segments[displayId].id,
            start,
            end,
          )
          playbackRepository.removeAbPlayback(segments[minVolume + 1].id)
        } else {
          playbackRepository.updateAbPosition(
            segments[minVolume + 1].id,
            start,
            end,
          )
          playbackRepository.removeAbPlayback(segments[minVolume].id)
          displayId = minVolume + 1
        }
      } else {
        isMinVolume = false
      }
    }
    // Adds the run still open when the loop ends.
    completedProgress += end - start
    if (!isMinVolume) {
      // A single segment skips the loop entirely, so its length is counted only here.
      completedProgress += segments.last().segmentEnd - segments.last().segmentStart
    }
    return completedProgress
  }
}
