/*
 * Maps custom media3 SessionCommands to typed commands and back: each implementation builds its
 * SessionCommand with a fixed action string and a Bundle of extras, and CommandParser.parse reads
 * the action of an incoming command to rebuild the matching object. Three actions are recognised:
 * stop and unload, set a sleep timer, and cancel a sleep timer. The first is a stateless singleton
 * and the other two carry a nullable Long time value in their extras. Any other action parses to
 * null.
 */
package app.playback.session;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.media3.session.SessionCommand;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface PlaybackCommand {
    /**
     * Shared parser reachable through the interface; it is the same object as
     * CommandParser.INSTANCE.
     */
    public static final CommandParser PARSER = CommandParser.INSTANCE;

    SessionCommand toSessionCommand();

    public static final class CommandParser {
        public static final CommandParser INSTANCE = new CommandParser();

        private CommandParser() {
        }

        public final PlaybackCommand parse(SessionCommand sessionCommand) {
            Intrinsics.checkNotNullParameter(sessionCommand, "sessionCommand");
            String action = sessionCommand.customAction;
            // Each branch first matches the action's String hash and then confirms with equals, so
            // a different string with a colliding hash still falls through to null.
            int hashCode = action.hashCode();
            if (hashCode != -1571458176) {
                if (hashCode != 134187716) {
                    if (hashCode == 301695384 && action.equals("cancel_sleep_timer")) {
                        CancelSleepTimer.Factory factory = CancelSleepTimer.FACTORY;
                        return factory.fromSessionCommand(sessionCommand);
                    }
                } else if (action.equals("stop_and_unload")) {
                    // The singleton is returned directly, since the stop command carries no
                    // extras.
                    return StopAndUnloadPlayer.INSTANCE;
                }
            } else if (action.equals("set_sleep_timer")) {
                SetSleepTimer.Factory factory2 = SetSleepTimer.FACTORY;
                return factory2.fromSessionCommand(sessionCommand);
            }
            // Unknown actions, and matching hashes whose string differs, return null, so callers
            // must handle a null result.
            return null;
        }
    }

    public static final class StopAndUnloadPlayer implements PlaybackCommand {
        public static final StopAndUnloadPlayer INSTANCE = new StopAndUnloadPlayer();

        private StopAndUnloadPlayer() {
        }

        @Override // app.playback.session.PlaybackCommand
        public SessionCommand toSessionCommand() {
            // Sends an empty extras Bundle; parse ignores extras for this action.
            return new SessionCommand("stop_and_unload", BundleKt.bundleOf());
        }

        @Override
        public boolean equals(Object other) {
            return this == other || (other instanceof StopAndUnloadPlayer);
        }

        @Override
        public int hashCode() {
            // Fixed constant, consistent with equals, which treats every StopAndUnloadPlayer as
            // equal.
            return -1794939474;
        }

        @Override
        public String toString() {
            return "StopAndUnloadPlayer";
        }
    }

    public static final class SetSleepTimer implements PlaybackCommand {
        public static final Factory FACTORY = new Factory(null);
        private final Long sleepAtEpoch;

        public static final class Factory {
            private Factory() {
            }

            /**
             * Public path used to create FACTORY; the marker argument is ignored and the call
             * delegates to the private constructor.
             */
            public Factory(DefaultConstructorMarker marker) {
                this();
            }

            public final SetSleepTimer fromSessionCommand(SessionCommand sessionCommand) {
                Intrinsics.checkNotNullParameter(sessionCommand, "sessionCommand");
                Bundle bundle = sessionCommand.customExtras;
                // Reads the "new_sleep_at_epoch_ms" key, the one toNewSessionCommand writes;
                // Bundle.getLong returns 0 when the key is absent, so the parsed value is never
                // null and a missing key yields 0.
                return new SetSleepTimer(Long.valueOf(bundle.getLong("new_sleep_at_epoch_ms")));
            }
        }

        public SetSleepTimer(Long sleepAtEpoch) {
            this.sleepAtEpoch = sleepAtEpoch;
        }

        @Override // app.playback.session.PlaybackCommand
        public SessionCommand toSessionCommand() {
            // Writes the value under "existing_sleep_at_epoch_ms"; fromSessionCommand reads a
            // different key, so it recovers this command's value only from a command built by
            // toNewSessionCommand.
            return new SessionCommand("set_sleep_timer", BundleKt.bundleOf(TuplesKt.to("existing_sleep_at_epoch_ms", this.sleepAtEpoch)));
        }

        public final Long getSleepAtEpoch() {
            return this.sleepAtEpoch;
        }

        public SessionCommand toNewSessionCommand() {
            // Same action as toSessionCommand, but the value goes under "new_sleep_at_epoch_ms",
            // the key FACTORY.fromSessionCommand reads back.
            return new SessionCommand("set_sleep_timer", BundleKt.bundleOf(TuplesKt.to("new_sleep_at_epoch_ms", this.sleepAtEpoch)));
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SetSleepTimer)) {
                return false;
            }
            SetSleepTimer setSleepTimer = (SetSleepTimer) other;
            if (!Intrinsics.areEqual(this.sleepAtEpoch, setSleepTimer.sleepAtEpoch)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A null time hashes to 0, matching equals, which treats two nulls as equal.
            Long value = this.sleepAtEpoch;
            if (value == null) {
                return 0;
            }
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "SetSleepTimer(sleepAtEpoch=" + this.sleepAtEpoch + ")";
        }
    }

    public static final class CancelSleepTimer implements PlaybackCommand {
        public static final Factory FACTORY = new Factory(null);
        private final Long sleepAtEpoch;

        public static final class Factory {
            private Factory() {
            }

            public Factory(DefaultConstructorMarker marker) {
                this();
            }

            public final CancelSleepTimer fromSessionCommand(SessionCommand sessionCommand) {
                Intrinsics.checkNotNullParameter(sessionCommand, "sessionCommand");
                Bundle bundle = sessionCommand.customExtras;
                // Reads the same "sleep_at_epoch_ms" key that toSessionCommand and buildCommand
                // write; a missing key gives 0 from getLong, never null.
                return new CancelSleepTimer(Long.valueOf(bundle.getLong("sleep_at_epoch_ms")));
            }
        }

        public CancelSleepTimer(Long sleepAtEpoch) {
            this.sleepAtEpoch = sleepAtEpoch;
        }

        @Override // app.playback.session.PlaybackCommand
        public SessionCommand toSessionCommand() {
            return new SessionCommand("cancel_sleep_timer", BundleKt.bundleOf(TuplesKt.to("sleep_at_epoch_ms", this.sleepAtEpoch)));
        }

        /**
         * Produces the same action and extras as toSessionCommand.
         */
        public SessionCommand buildCommand() {
            return new SessionCommand("cancel_sleep_timer", BundleKt.bundleOf(TuplesKt.to("sleep_at_epoch_ms", this.sleepAtEpoch)));
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CancelSleepTimer)) {
                return false;
            }
            CancelSleepTimer cancelSleepTimer = (CancelSleepTimer) other;
            if (!Intrinsics.areEqual(this.sleepAtEpoch, cancelSleepTimer.sleepAtEpoch)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Long value = this.sleepAtEpoch;
            if (value == null) {
                return 0;
            }
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "CancelSleepTimer(sleepAtEpoch=" + this.sleepAtEpoch + ")";
        }
    }
}
