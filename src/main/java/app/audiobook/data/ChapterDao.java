/*
 * Declares chapter data operations over AbMetadataEntity in the Java form of Kotlin coroutine
 * code: each method taking a Continuation is a suspend function whose Object return carries either
 * its result or the suspension marker, and the three Flow methods return streams instead of single
 * results.
 */
package app.audiobook.data;

import app.database.entity.AbMetadataEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface ChapterDao {
    Object clearChapters(Continuation continuation);

    Object findChapter(String str, Continuation<? super AbMetadataEntity> continuation);

    Object getAllChapters(Continuation<? super List<AbMetadataEntity>> continuation);

    Object getAllChapterIds(Continuation<? super List<String>> continuation);

    Object loadChapters(String str, Continuation<? super Unit> continuation);

    /**
     * The Flow return types here are raw, so callers must cast the emitted values themselves.
     */
    Flow observeAllChapters();

    Flow observeBookChapters();

    Flow observeChapter(String str);

    Object saveChapter(AbMetadataEntity abMetadataEntity, Continuation<? super Unit> continuation);

    Object setChapterNumber(String str, int i, Continuation<? super Unit> continuation);

    Object updateChapter(AbMetadataEntity abMetadataEntity, Continuation<? super Unit> continuation);

    Object updateChapterDetails(String str, String str2, String str3, Continuation<? super Unit> continuation);

    Object updateChapterPosition(String str, float f, Continuation<? super Unit> continuation);
}
