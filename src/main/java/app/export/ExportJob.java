package app.export;

import kotlinx.coroutines.flow.StateFlow;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * An export job keeps track of queued items to export and exposes its current state.
 */
public interface ExportJob {

    void cancel();

    void enqueueItems(List exportItems);

    StateFlow observeState();

    /**
     * The states an export job can report: progress details, or the ExportReady singleton.
     */
    public static interface ExportState {
        // The singleton under its class name, for Kotlin callers that use it as a value.
        ExportReady ExportReady = app.export.ExportJob.ExportState.ExportReady.instance;


        public static final class ExportInProgress implements ExportState {
            private final String activeAb;
            private final int bmCurrent;
            private final int bmProgressPercentage;
            private final int bmTotal;

            /**
             * Values are stored as given. The percentage is not derived from or checked against
             * bmCurrent and bmTotal, and no range is enforced.
             */
            public ExportInProgress(String activeAb, int bmCurrent, int bmTotal, int bmProgressPercentage) {
                Intrinsics.checkNotNullParameter(activeAb, "activeAb");
                this.activeAb = activeAb;
                this.bmCurrent = bmCurrent;
                this.bmTotal = bmTotal;
                this.bmProgressPercentage = bmProgressPercentage;
            }

            public final String getActiveAb() {
                return this.activeAb;
            }

            public final int getBmCurrent() {
                return this.bmCurrent;
            }

            public final int getBmProgressPercentage() {
                return this.bmProgressPercentage;
            }

            public final int getBmTotal() {
                return this.bmTotal;
            }

            /**
             * All four fields take part in equality, so two progress updates that differ only in
             * percentage are unequal.
             */
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof ExportInProgress)) return false;
                ExportInProgress other = (ExportInProgress) o;
                if (!Intrinsics.areEqual(this.activeAb, other.activeAb)) return false;
                if (this.bmCurrent != other.bmCurrent) return false;
                if (this.bmTotal != other.bmTotal) return false;
                return this.bmProgressPercentage == other.bmProgressPercentage;
            }

            public int hashCode() {
                // activeAb must not be null here, because its hashCode is called directly.
                int result = this.activeAb.hashCode();
                return (((((result * 31) + Integer.hashCode(this.bmCurrent)) * 31) + Integer.hashCode(this.bmTotal)) * 31) + Integer.hashCode(this.bmProgressPercentage);
            }

            public String toString() {
                return "InProgress(activeAb=" + this.activeAb + ", bmCurrent=" + this.bmCurrent + ", bmTotal=" + this.bmTotal + ", bmProgressPercentage=" + this.bmProgressPercentage + ")";
            }
        }

        /**
         * A singleton with type-based equality, so every ExportReady compares equal and shares one
         * fixed hash.
         */
        public static final class ExportReady implements ExportState {
            public static final ExportReady instance = new ExportReady();

            private ExportReady() {
            }

            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof ExportReady)) return false;
                return true;
            }

            public int hashCode() {
                return -279005874;
            }

            public String toString() {
                return "Ready";
            }
        }
    }
}
