/*
 * Declares suspending insert and delete of an app statistic keyed by string.
 */
package app.ab.playback;

import kotlin.coroutines.Continuation;

public interface AppStatisticRepository {
    Object deleteAppStatistic(String str, Continuation continuation);

    Object insertAppStatistic(String str, Continuation continuation);
}
