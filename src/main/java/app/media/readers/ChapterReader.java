package app.media.readers;

import android.content.Context;
import android.net.Uri;

import java.util.List;

/**
 * Reads the chapters a media file declares (app/media/chapters/Id3ChapterReader: its ID3 CHAP
 * frames).
 */
public interface ChapterReader {

    /** A chapter: where it starts in the file and its title. */
    final class Chapter {
        private final long startMs;
        private final String title;

        public Chapter(long startMs, String title) {
            this.startMs = startMs;
            this.title = title;
        }

        public long getStartMs() {
            return startMs;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Chapter)) return false;
            Chapter chapter = (Chapter) other;
            return startMs == chapter.startMs && java.util.Objects.equals(title, chapter.title);
        }

        @Override
        public int hashCode() {
            return Long.hashCode(startMs) * 31 + (title == null ? 0 : title.hashCode());
        }

        @Override
        public String toString() {
            return "Chapter(startMs=" + startMs + ", title=" + title + ")";
        }
    }

    /** The file's chapters in file order; empty when it declares none or cannot be read. */
    List<Chapter> getChapters(Context context, Uri uri);
}
