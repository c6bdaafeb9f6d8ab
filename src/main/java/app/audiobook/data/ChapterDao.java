package app.audiobook.data;

import app.database.entity.AbMetadataEntity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Kotlin suspend methods appear here with an extra Continuation parameter and an Object result.
 * The Flow-returning methods are plain calls and do not suspend.
 */
public interface ChapterDao {
    Object clearChapters(Continuation continuation);

    Object findChapter(String str, Continuation continuation);

    Object getAllChapters(Continuation continuation);

    Object loadChapters(String str, Continuation continuation);

    Flow observeAllChapters();

    Flow observeBookChapters();

    Flow observeChapter(String str);

    Object saveChapter(AbMetadataEntity abMetadataEntity, Continuation continuation);

    Object setChapterNumber(String str, int i, Continuation continuation);

    Object updateChapter(AbMetadataEntity abMetadataEntity, Continuation continuation);

    Object updateChapterDetails(String str, String str2, String str3, Continuation continuation);

    Object updateChapterPosition(String str, float f, Continuation continuation);
}
