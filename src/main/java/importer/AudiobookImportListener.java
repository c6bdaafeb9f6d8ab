/*
 * Receives import progress as callbacks: the start and end of a bulk load, each candidate book
 * found and each book added. Counts, chapter mode and cover details arrive as plain values.
 */
package importer;

import app.audiobook3.AbCandidate;

/** Analytics of the audiobook import (analytics.AudiobookImportTracker). */
public interface AudiobookImportListener {
    void onAbAdd(String abId, String title, String time, int count, long cFiles, int nFiles, int nChapters, AbCandidate.ChapterMode chapterMode, String coverImage, boolean b);

    void onLoadBulkDone(int cFiles, int nFiles, int nAudiobooks);

    void onLoadBulkStart(int nFiles, int cFiles);

    void onAbAddCandidate(String abId, String title, String author, long param3, long nFiles, int cFiles, int chapters, AbCandidate.ChapterMode chapterMode, boolean coverImage);
}
