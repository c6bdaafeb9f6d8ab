package app.ab.playback;

import app.callbacks.ResumeCallback;
import app.database.entity.AbMetadataEntity;
import app.streams.ValueStream;

import java.util.List;

/**
 * Callback methods may return the suspension marker instead of a result.
 */
public interface ListeningStatisticsRepository {
    Object clearStatistics(ResumeCallback continuation);

    Object deleteStatistic(String abId, ResumeCallback continuation);

    Object deleteStatistics(List list, ResumeCallback continuation);

    Object fetchDailyStatistic(String date, ResumeCallback continuation);

    Object fetchStatistic(String abId, ResumeCallback continuation);

    Object insertStatistic(AbMetadataEntity abMetadataEntity, ResumeCallback continuation);

    Object insertStatistics(List list, ResumeCallback continuation);

    ValueStream observeDailyStatistics();

    ValueStream observeStatistic(String abId);

    ValueStream observeStatistics();

    ValueStream observeTotals();

    Object removeStatistics(List list, ResumeCallback continuation);

    Object replaceStatistic(AbMetadataEntity abMetadataEntity, ResumeCallback continuation);

    Object syncStatistics(ResumeCallback continuation);

    Object updateDailyMinutes(String date, int minutes, ResumeCallback continuation);

    /**
     * The new chapter comes before the old one, and swapping these same-typed Strings still
     * compiles.
     */
    Object updateStatistic(String abId, String newChapter, String oldChapter, ResumeCallback continuation);

    Object upsertStatistics(List list, ResumeCallback continuation);

    Object loadTotals(ResumeCallback continuation);
}
