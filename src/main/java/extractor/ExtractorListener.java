package extractor;

import fb.a_2;
import fb.b_2;

import lb.l_2;

public interface ExtractorListener {
    void onDurationChanged(int first, int second, int third);

    void onError(ExtractorFailure failure, l_2 callback);

    void onPositionChanged(int first, int second);

    void onStatusChanged(int status);

    public enum ExtractorFailure {
        /**
         * The key differs from the constant's name() in casing. Callers needing the string form
         * should use getKey.
         */
        DURATION_EXTRACTOR_TIMEOUT("DurationExtractorTimeout");

        private final String key;
        private static final a_2 ENTRIES = b_2.a(values());

        ExtractorFailure(String key) {
            this.key = key;
        }

        public final String getKey() {
            return this.key;
        }
    }
}
