package mimenia;

/** Analytics of the chapter editor (analytics.MimeNiaTracker). */
public interface SourceConfig {
    void onChapterDelete();

    void onMimeNiaPosition();

    void onChapterDeleteConfirmed();
}
