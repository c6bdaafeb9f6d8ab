package app.export;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import audio.AudioSource;

/**
 * Component that can export intervals of an [AudioSource].
 */
public interface ExportController {

    boolean canExport(AudioSource source);

    /**
     * endPoint may be null when the call comes through ExportControllerDefaults with the endPoint
     * bit set.
     */
    Object extractInterval(String ab, Function1 startPoint, Function1 endPoint, Continuation continuation);

    /**
     * Exports the bookmark's interval, reporting its progress; no callback when done.
     */
    default Object extractInterval(String ab, Function1<? super ExportStatus, Unit> onProgress, Continuation<? super Unit> continuation) {
        return extractInterval(ab, onProgress, null, continuation);
    }

    /**
     * The exporter's phase, as its state flow holds it.
     */
    enum ExportPhase {
        IDLE,
        PREPARING,
        EXPORTING,
        DONE,
        ERROR,
        NO_FILE,
        CANCELED,
        NO_END_TIME,
        BAD_END_TIME,
        EXPORTING_OTHER_FILE
    }

    /**
     * Progress reported by an export. Preparing is fixed at 0, Done is fixed at 100, and Exporting
     * carries any value.
     */
    public static interface ExportStatus {
        // The singletons under their class names, for Kotlin callers that use them as values.
        ExportDone ExportDone = app.export.ExportController.ExportStatus.ExportDone.instance;
        ExportPreparing ExportPreparing = app.export.ExportController.ExportStatus.ExportPreparing.instance;

        int getPercent();

        public static final class ExportDone implements ExportStatus {
            private static final int DONE_PERCENT = 100;
            public static final ExportDone instance = new ExportDone();

            private ExportDone() {
            }

            @Override
            public int getPercent() {
                return DONE_PERCENT;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return obj instanceof ExportDone;
            }

            /**
             * A constant hash stays consistent with equals, because every ExportDone is equal.
             */
            public int hashCode() {
                return -2058742211;
            }

            public String toString() {
                return "Done";
            }
        }

        public static final class ExportExporting implements ExportStatus {
            private final int percent;

            /**
             * Any int is accepted, with no check for the 0 to 100 range.
             */
            public ExportExporting(int percent) {
                this.percent = percent;
            }

            @Override
            public int getPercent() {
                return this.percent;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ExportExporting)) {
                    return false;
                }
                ExportExporting exportExporting = (ExportExporting) obj;
                return this.percent == exportExporting.percent;
            }

            public int hashCode() {
                return Integer.hashCode(this.percent);
            }

            public String toString() {
                return "Exporting(percent=" + this.percent + ")";
            }
        }

        public static final class ExportPreparing implements ExportStatus {
            public static final ExportPreparing instance = new ExportPreparing();
            private static final int PREPARING_PERCENT = 0;

            private ExportPreparing() {
            }

            @Override
            public int getPercent() {
                return PREPARING_PERCENT;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return obj instanceof ExportPreparing;
            }

            public int hashCode() {
                return -1833071063;
            }

            public String toString() {
                return "Preparing";
            }
        }
    }

    public abstract class ExportControllerDefaults {
        /**
         * Bit 4 of the mask marks endPoint as omitted and sets it to null. For example, mask 4 or
         * 6 nulls it, while mask 2 keeps it. Other bits are ignored because str and startPoint
         * have no default. A non-null last argument always throws.
         */
        public static Object extractInterval$default(ExportController exportController, String str, Function1 startPoint, Function1 endPoint, Continuation continuation, int i, Object obj) {
            if (obj == null) {
                if ((i & 4) != 0) {
                    endPoint = null;
                }
                return exportController.extractInterval(str, startPoint, endPoint, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: " + "extractInterval");
        }
    }

    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal() and the
     * order of entries.
     */
    public static enum ExportPhase {
        IDLE,
        PREPARING,
        EXPORTING,
        DONE,
        NO_FILE,
        NO_END_TIME,
        BAD_END_TIME,
        ERROR,
        CANCELED,
        EXPORTING_OTHER_FILE;

        private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }
}
