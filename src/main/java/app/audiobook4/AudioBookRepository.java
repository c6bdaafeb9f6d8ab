/*
 * Exposes chapter operations keyed by the abId and chId strings by passing them to the wrapped
 * ChapterRepository. Additions come back as a Deferred and lookups as Flow streams, so their
 * results arrive asynchronously from the repository.
 */
package app.audiobook4;

import kotlinx.coroutines.flow.Flow;
import java.util.List;
import app.norsara.NorsaRa;

import app.chapters.ChapterRepository;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Deferred;

/**
 * Each method forwards unchanged to ChapterRepository after checking its arguments with Intrinsics.checkNotNullParameter.
 */
public final class AudioBookRepository {
    private final ChapterRepository repository;

    public AudioBookRepository(ChapterRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repo");
        this.repository = repository;
    }

    /**
     * Default-argument bridge. Bit 4 of mask marks title as omitted and replaces it with an empty
     * string, so mask 4 gives addChapter(abId, durationMs, ""), while mask 0 keeps the caller's
     * title. The marker argument is ignored.
     */
    public static Deferred addChapter$default(AudioBookRepository audioBookRepository, String abId, long durationMs, String title, int mask, Object marker) {
        if ((mask & 4) != 0) {
            title = "";
        }
        return audioBookRepository.addChapter(abId, durationMs, title);
    }

    public final Deferred addChapter(String abId, long durationMs, String title) {
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(title, "title");
        return this.repository.addChapter(abId, durationMs, title);
    }

    /**
     * Removal maps to the repository's deleteChapter, and nothing is returned to show whether a
     * chapter was actually removed.
     */
    public final void removeChapter(String abId, String chId) {
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(chId, "chId");
        this.repository.deleteChapter(abId, chId);
    }

    public final Flow findById(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return this.repository.findById(id);
    }

    /**
     * Emits the NorsaRa list for the given abId as the repository produces it.
     */
    public final Flow<List<NorsaRa>> findByBookId(String abId) {
        Intrinsics.checkNotNullParameter(abId, "abId");
        return this.repository.findByBookId(abId);
    }

    public final void updateProgress(String abId, String chId, long positionMs) {
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(chId, "chId");
        this.repository.updateProgress(abId, chId, positionMs);
    }

    public final void renameChapter(String chId, String newTitle) {
        Intrinsics.checkNotNullParameter(chId, "chId");
        Intrinsics.checkNotNullParameter(newTitle, "newTitle");
        this.repository.renameChapter(chId, newTitle);
    }
}
