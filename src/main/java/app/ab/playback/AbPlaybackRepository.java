/*
 * Declares the contract for per-book playback state: flows that observe one book's state, its
 * played segments or all states, plus writers for duration, speed, title, timestamp, position and
 * tuning parameters. Most writes are plain void calls, while clearAbPlayback, saveAbProgress and
 * loadAbPlayback take a Continuation and return Object, the Kotlin suspend shape.
 */
package app.ab.playback;

import kotlin.coroutines.Continuation;
import app.database.entity.AbPlayedSegmentEntity;
import app.database.entity.AppAbPlaybackEntity;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface AbPlaybackRepository {

    abstract class DefaultImpls {
        // Passes null for every optional parameter whose bit is set in the mask.
        public static void updateAbPlaybackParameters$default(AbPlaybackRepository abPlaybackRepository, String str, Float f, Float f2, Float f3, Boolean bool, int i, Object obj) {
            // A non-null trailing marker throws, so this helper only serves direct calls that rely
            // on defaulted arguments.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateAbPlaybackParameters");
            }
            // Bit 1 is never tested, so abId always passes through; for mask 10 (2 + 8), speed and
            // volume become null while pitch and skipSilence keep the given values.
            abPlaybackRepository.updateAbPlaybackParameters(str, (i & 2) != 0 ? null : f, (i & 4) != 0 ? null : f2, (i & 8) != 0 ? null : f3, (i & 16) != 0 ? null : bool);
        }
    }

    void deleteAbPlayback(String str);

    Object clearAbPlayback(Continuation<? super String> continuation);

    Flow<AppAbPlaybackEntity> observeAbState(String str);

    void insertAbPlayback(AbPlayedSegmentEntity entity);

    Flow<List<AbPlayedSegmentEntity>> observeAbBookmarks(String str);

    Object saveAbProgress(String abId, Continuation<? super List<AbPlayedSegmentEntity>> continuation);

    Object loadAbPlayback(String abId, Continuation<? super AppAbPlaybackEntity> continuation);

    void removeAbPlayback(String abId);

    void resetAbPlayback(String abId);

    void setAbDuration(String abId, long duration);

    void setAbSpeed(String abId, float speed);

    void setAbTitle(String abId, String title);

    void setAbTimestamp(String abId, long timestamp);

    void updateAbPlayback(AppAbPlaybackEntity entity);

    void updateAbPlaybackParameters(String abId, Float speed, Float pitch, Float volume, Boolean skipSilence);

    void updateAbPosition(String abId, long position, long timestamp);

    Flow observeAllAbPlayback();
}
