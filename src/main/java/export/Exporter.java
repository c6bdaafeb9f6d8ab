/*
 * Declares an exporter that takes a list, a start and an end long, a target file and two
 * callbacks, and runs as a coroutine call. It also defines the status values the export can
 * report. ExportState gives coarse outcomes, while ExportProgress values carry step-by-step
 * progress: two singletons for the preparing and done phases and a value type that holds an
 * extraction percent.
 */
package export;

import kotlin.coroutines.Continuation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.io.File;
import java.util.List;

import kotlin.jvm.functions.Function1;

public interface Exporter {

    /**
     * Six states, and ENTRIES caches the constants from values() in declaration order.
     */
    enum ExportState {
        LOADING_FILE, EXPORTING, FINISHED, NO_FILE, ERROR, CANCELED;
        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    /**
     * Takes a Continuation last and returns Object, the calling form of a Kotlin suspend function,
     * so the result is either the value or a suspension marker.
     */
    Object export(List list, long start, long end, File file, Function1 callback, Function1 secondCallback, Continuation continuation);

    public interface ExportProgress {

        public final class ExportProgressDone implements ExportProgress {
            public static final ExportProgressDone INSTANCE = new ExportProgressDone();

            private ExportProgressDone() {
            }

            /**
             * Any ExportProgressDone equals any other, which matches the single INSTANCE, and
             * hashCode is a fixed constant so equal objects hash alike.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ExportProgressDone)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return -186054791;
            }

            @Override
            public String toString() {
                return "Done";
            }
        }

        public final class ExportProgressPreparing implements ExportProgress {
            public static final ExportProgressPreparing INSTANCE = new ExportProgressPreparing();

            private ExportProgressPreparing() {
            }

            /**
             * Equality works as in ExportProgressDone: any instance of this type is equal to any
             * other.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ExportProgressPreparing)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return -600833427;
            }

            @Override
            public String toString() {
                return "Preparing";
            }
        }

        public final class ExportProgressExtracting implements ExportProgress {
            private final int percent;

            /**
             * No range check is made, so any int is accepted, including values below 0 or above
             * 100.
             */
            public ExportProgressExtracting(int percent) {
                this.percent = percent;
            }

            public final int getPercent() {
                return this.percent;
            }

            /**
             * Two instances are equal exactly when their percent matches, so Extracting(40) equals
             * another Extracting(40) but not Extracting(41).
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return obj instanceof ExportProgressExtracting
                        && percent == ((ExportProgressExtracting) obj).percent;
            }

            /**
             * Integer.hashCode returns the value itself, so Extracting(40) hashes to 40, which
             * agrees with equals.
             */
            @Override
            public int hashCode() {
                return Integer.hashCode(this.percent);
            }

            @Override
            public String toString() {
                return "Extracting(percent=" + this.percent + ")";
            }
        }
    }
}
