package chapterlist;

/** Analytics of the chapter list (analytics.ChapterListTracker). */
public interface ChapterListListener {
    void onAddCh();

    void onEditCh();
}
