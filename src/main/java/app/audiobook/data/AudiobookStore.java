/*
 * Declares operations over played-segment records keyed by a string id. Each suspending method
 * takes a Continuation, and most complete with Unit.
 */
package app.audiobook.data;

import app.database.entity.AbPlayedSegmentEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface AudiobookStore {
    Object getRecordsSince(String id, long since, Continuation<? super Unit> continuation);

    Object removeById(String id, Continuation<? super Unit> continuation);

    Object markFinished(String id, Continuation<? super Unit> continuation);

    /**
     * Unlike its neighbours, this one completes with a list of played-segment entities.
     */
    Object clearCategory(String id, Continuation<? super List<AbPlayedSegmentEntity>> continuation);

    /**
     * The only non-suspending method; it returns a Flow of record lists.
     */
    Flow<List<AbPlayedSegmentEntity>> observeRecord(String id);

    Object updateTimeRange(String id, long start, long end, Continuation<? super Unit> continuation);

    Object applyUpdate(AbPlayedSegmentEntity entity, Continuation<? super Unit> continuation);
}
