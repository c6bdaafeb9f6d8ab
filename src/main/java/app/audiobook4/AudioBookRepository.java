package app.audiobook4;

import Bb.f_2;

import app.chapters.ChapterRepository;

import app.lang.m_2;

import yb.S_2;

/**
 * Each method forwards unchanged to ChapterRepository after checking its arguments with m_2.e.
 */
public final class AudioBookRepository {
    private final ChapterRepository repository;

    public AudioBookRepository(ChapterRepository repository) {
        m_2.e(repository, "repo");
        this.repository = repository;
    }

    /**
     * Bit 4 of the mask marks the title argument as omitted; "" is substituted before the checks
     * in addChapter. The marker is not read.
     */
    public static S_2 addChapter$default(AudioBookRepository audioBookRepository, String abId, long durationMs, String title, int mask, Object marker) {
        if ((mask & 4) != 0) {
            title = "";
        }
        return audioBookRepository.addChapter(abId, durationMs, title);
    }

    /**
     * durationMs is passed through as given; no range is checked here.
     */
    public final S_2 addChapter(String abId, long durationMs, String title) {
        m_2.e(abId, "abId");
        m_2.e(title, "title");
        return this.repository.addChapter(abId, durationMs, title);
    }

    public final void removeChapter(String abId, String chId) {
        m_2.e(abId, "abId");
        m_2.e(chId, "chId");
        this.repository.removeChapter(abId, chId);
    }

    public final f_2 findById(String id) {
        m_2.e(id, "id");
        return this.repository.findById(id);
    }

    public final f_2 findByBookId(String abId) {
        m_2.e(abId, "abId");
        return this.repository.findByBookId(abId);
    }

    public final void updateProgress(String abId, String chId, long positionMs) {
        m_2.e(abId, "abId");
        m_2.e(chId, "chId");
        this.repository.updateProgress(abId, chId, positionMs);
    }

    public final void renameChapter(String chId, String newTitle) {
        m_2.e(chId, "chId");
        m_2.e(newTitle, "newTitle");
        this.repository.renameChapter(chId, newTitle);
    }
}
