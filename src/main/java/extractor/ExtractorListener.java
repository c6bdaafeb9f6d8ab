/*
 * Callback contract through which an extractor reports duration, position and status changes, and
 * errors as an ExtractorFailure paired with a callback. ExtractorFailure has a single constant
 * with a string key.
 */
package extractor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.functions.Function1;

public interface ExtractorListener {
    void onDurationChanged(int first, int second, int third);

    void onError(ExtractorFailure failure, Function1 callback);

    void onPositionChanged(int first, int second);

    void onStatusChanged(int status);

    /**
     * Each constant carries a string key, which getKey returns.
     */
    public enum ExtractorFailure {
        DURATION_EXTRACTOR_TIMEOUT("DurationExtractorTimeout");

        private final String key;
        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

        ExtractorFailure(String key) {
            this.key = key;
        }

        public final String getKey() {
            return this.key;
        }
    }
}
