/*
 * Declares listening-statistics storage: suspending single and batch writes (insert, replace,
 * upsert, remove, delete), per-date minute updates, one-shot fetches, and flows observing
 * statistics, daily values and totals. Several methods use raw List, Flow or Continuation types.
 */
package app.ab.playback;

import kotlin.coroutines.Continuation;
import app.database.entity.AbMetadataEntity;
import app.database.entity.AppAbFileEntity;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface ListeningStatisticsRepository {
    Object clearStatistics(Continuation continuation);

    /**
     * Deleting one statistic resumes with a list of file entities.
     */
    Object deleteStatistic(String abId, Continuation<? super List<AppAbFileEntity>> continuation);

    Object deleteStatistics(List list, Continuation continuation);

    Object fetchDailyStatistic(String date, Continuation continuation);

    Object fetchStatistic(String abId, Continuation<? super AbMetadataEntity> continuation);

    Object insertStatistic(AbMetadataEntity abMetadataEntity, Continuation continuation);

    Object insertStatistics(List list, Continuation continuation);

    Flow observeDailyStatistics();

    Flow observeStatistic(String abId);

    Flow<List<AppAbFileEntity>> observeStatistics();

    Flow observeTotals();

    Object removeStatistics(List list, Continuation continuation);

    Object replaceStatistic(AbMetadataEntity abMetadataEntity, Continuation continuation);

    /**
     * Sync resumes with a list of strings.
     */
    Object syncStatistics(Continuation<? super List<String>> continuation);

    Object updateDailyMinutes(String date, int minutes, Continuation continuation);

    Object updateStatistic(String abId, String newChapter, String oldChapter, Continuation continuation);

    Object upsertStatistics(List list, Continuation continuation);

    /**
     * loadTotals resumes with metadata entities, while observeTotals exposes an untyped flow.
     */
    Object loadTotals(Continuation<? super List<AbMetadataEntity>> continuation);
}
