/*
 * Represents the sleep timer as one of three value types: the SleepTimerOff singleton, also
 * reachable as the interface constant Off, Running holding the milliseconds left, and SleepTimerOn
 * holding the epoch-millisecond time to sleep at.
 */
package eu.eltator.audiobook.player.ui_main.ui.features.player;

public interface SleepTimerState {
    /**
     * The Player tab's names: Off, and Running with the time left, counted down by the view model.
     */
    SleepTimerOff Off = SleepTimerOff.INSTANCE;

    final class Running implements SleepTimerState {
        private final long remainingMs;

        public Running(long remainingMs) {
            this.remainingMs = remainingMs;
        }

        public final long getRemainingMs() {
            return this.remainingMs;
        }

        @Override
        public boolean equals(Object other) {
            // Equal only to another Running with the same remaining milliseconds, so Running(0)
            // equals Running(0) but never SleepTimerOff.
            return other instanceof Running && ((Running) other).remainingMs == this.remainingMs;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(this.remainingMs);
        }

        @Override
        public String toString() {
            return "Running(remainingMs=" + this.remainingMs + ")";
        }
    }


    final class SleepTimerOff implements SleepTimerState {
        public static final SleepTimerOff INSTANCE = new SleepTimerOff();

        private SleepTimerOff() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SleepTimerOff)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 101979318;
        }

        @Override
        public String toString() {
            // Prints Off, the same as the constant's name, not the class name.
            return "Off";
        }
    }

    final class SleepTimerOn implements SleepTimerState {
        private final long sleepAtEpochMs;

        /**
         * The time is stored as given; nothing here checks that it lies in the future.
         */
        public SleepTimerOn(long sleepAtEpochMs) {
            this.sleepAtEpochMs = sleepAtEpochMs;
        }

        public final long getSleepAtEpochMs() {
            return this.sleepAtEpochMs;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof SleepTimerOn)) return false;
            SleepTimerOn that = (SleepTimerOn) other;
            return this.sleepAtEpochMs == that.sleepAtEpochMs;
        }

        public int hashCode() {
            return Long.hashCode(this.sleepAtEpochMs);
        }

        public String toString() {
            // Prints On rather than the class name.
            return "On(sleepAtEpochMs=" + this.sleepAtEpochMs + ")";
        }
    }
}
