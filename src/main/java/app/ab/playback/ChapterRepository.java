/*
 * Declares chapter storage: suspending insert, rename, clear and remove calls, plus flows that
 * observe one chapter or a list of chapters.
 */
package app.ab.playback;

import app.database.entity.NorsaRaEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface ChapterRepository {
    /**
     * clearChapters resumes with a single entity, whereas removeChapters resumes with a list.
     */
    Object clearChapters(String str, Continuation<? super NorsaRaEntity> continuation);

    Object insertChapters(String str, List<NorsaRaEntity> list, Continuation continuation);

    Flow<NorsaRaEntity> observeChapter(String str);

    Flow<List<NorsaRaEntity>> observeChapters(String str);

    Object removeChapters(String str, Continuation<? super List<NorsaRaEntity>> continuation);

    Object renameChapter(String str, String str2, Continuation<? super Unit> continuation);
}
