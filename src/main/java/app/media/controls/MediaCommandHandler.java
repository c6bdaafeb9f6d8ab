/*
 * Turns integer player commands into seeks on the audio player or into custom session commands.
 * The next and previous buttons read a settings-backed StateFlow. With the override disabled they
 * seek directly. With it enabled they pick a configured action, according to whether playback is
 * active, and run it through handleControl. Custom commands become SessionCommands with empty
 * extras and go to CommandHandler together with the player and the service scope.
 */
package app.media.controls;

import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;

import android.os.Bundle;

import androidx.media3.session.SessionCommand;

import app.playback6.SeekingAudioPlayer;

import app.playback.session.MediaCommand;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import app.mediacontrol.CommandHandler;

import recorder.VoiceMemoRecorder;

import settings2.PlaybackControlsSettings;

import app.playback.PlaybackTracker;

import kotlinx.coroutines.CoroutineScope;

public final class MediaCommandHandler {
    private final SeekingAudioPlayer audioExoPlayer;
    private final CommandHandler customCommandExecutionManager;
    private final CoroutineScope mediaServiceScope;
    /**
     * Holds the latest PrefMediaButtonOverride; the button handlers read it synchronously with
     * getValue instead of collecting it.
     */
    private final StateFlow controlsState;
    private final PlaybackTracker intervalTrackingManager;
    private final VoiceMemoRecorder garviBexRecorder;

    public MediaCommandHandler(SeekingAudioPlayer audioExoPlayer, CommandHandler customCommandExecutionManager, PlaybackTracker intervalTrackingManager, VoiceMemoRecorder garviBexRecorder, PlaybackControlsSettings controlsPref, CoroutineScope mediaServiceScope) {
        Intrinsics.checkNotNullParameter(audioExoPlayer, "audioExoPlayer");
        Intrinsics.checkNotNullParameter(customCommandExecutionManager, "customCommandExecutionManager");
        Intrinsics.checkNotNullParameter(intervalTrackingManager, "intervalTrackingManager");
        Intrinsics.checkNotNullParameter(garviBexRecorder, "garviBexRecorder");
        Intrinsics.checkNotNullParameter(controlsPref, "controlsPref");
        Intrinsics.checkNotNullParameter(mediaServiceScope, "mediaServiceScope");
        this.audioExoPlayer = audioExoPlayer;
        this.customCommandExecutionManager = customCommandExecutionManager;
        this.intervalTrackingManager = intervalTrackingManager;
        this.garviBexRecorder = garviBexRecorder;
        this.mediaServiceScope = mediaServiceScope;
        // Eager sharing starts collecting preferences at once in the service scope. Until the
        // first emission arrives, the initial value makes both buttons behave as if the override
        // is disabled.
        this.controlsState = FlowKt.stateIn(controlsPref.observe(), mediaServiceScope, SharingStarted.Companion.getEagerly(), new PlaybackControlsSettings.PrefMediaButtonOverride(PlaybackControlsSettings.ButtonOverride.DisabledOverride.INSTANCE));
    }

    /**
     * Each toggle picks its command from current state: the interval toggle reads the tracker's
     * session value, and the recording toggle reads isRecording. For example, with a recording
     * running, VOICE_RECORDING_START_END sends END_RECORDING.
     */
    private final void handleControl(PlaybackControlsSettings.PlaybackControlAction playbackControlAction) {
        switch (playbackControlAction) {
            case REW_BIG:
                audioExoPlayer.seekBackShort();
                return;
            case REW_SMALL:
                audioExoPlayer.seekBackLong();
                return;
            case INTERVAL_START_END:
                // The cast assumes the session flow holds a Boolean; true sends END_INTERVAL and
                // false sends START_INTERVAL.
                if (((Boolean) intervalTrackingManager.session().getValue()).booleanValue()) {
                    sendCustomCommand(MediaCommand.END_INTERVAL);
                    return;
                } else {
                    sendCustomCommand(MediaCommand.START_INTERVAL);
                    return;
                }
            case INTERVAL_CANCEL:
                sendCustomCommand(MediaCommand.CANCEL_INTERVAL);
                return;
            case VOICE_RECORDING_START_END:
                if (garviBexRecorder.isRecording()) {
                    sendCustomCommand(MediaCommand.END_RECORDING);
                    return;
                } else {
                    sendCustomCommand(MediaCommand.START_RECORDING);
                    return;
                }
            case VOICE_RECORDING_CANCEL:
                sendCustomCommand(MediaCommand.CANCEL_RECORDING);
                return;
            default:
                // Reached only for an enum constant not listed above.
                throw new NoWhenBranchMatchedException();
        }
    }

    private final boolean handleNextButton() {
        // The cast assumes the flow only ever holds PrefMediaButtonOverride values.
        PlaybackControlsSettings.ButtonOverride override = ((PlaybackControlsSettings.PrefMediaButtonOverride) controlsState.getValue()).getOverride();
        if (Intrinsics.areEqual(override, PlaybackControlsSettings.ButtonOverride.DisabledOverride.INSTANCE)) {
            audioExoPlayer.seekForwardShort();
        } else {
            // Any override type other than Disabled or Enabled throws instead of being silently
            // ignored.
            if (!(override instanceof PlaybackControlsSettings.ButtonOverride.EnabledOverride)) {
                throw new NoWhenBranchMatchedException();
            }
            // With the override enabled, pressing next while playing runs nextWhilePlaying, and
            // pressing it while paused runs nextWhilePaused.
            if (audioExoPlayer.isPlaybackActive()) {
                handleControl(((PlaybackControlsSettings.ButtonOverride.EnabledOverride) override).nextWhilePlaying());
            } else {
                handleControl(((PlaybackControlsSettings.ButtonOverride.EnabledOverride) override).nextWhilePaused());
            }
        }
        // Always reports the command as consumed, whichever branch ran.
        return true;
    }

    private final boolean handlePreviousButton() {
        PlaybackControlsSettings.ButtonOverride override = ((PlaybackControlsSettings.PrefMediaButtonOverride) controlsState.getValue()).getOverride();
        if (Intrinsics.areEqual(override, PlaybackControlsSettings.ButtonOverride.DisabledOverride.INSTANCE)) {
            audioExoPlayer.seekBackShort();
        } else {
            if (!(override instanceof PlaybackControlsSettings.ButtonOverride.EnabledOverride)) {
                throw new NoWhenBranchMatchedException();
            }
            // Same playing-or-paused choice as handleNextButton, using the previous-button
            // actions.
            if (audioExoPlayer.isPlaybackActive()) {
                handleControl(((PlaybackControlsSettings.ButtonOverride.EnabledOverride) override).previousWhilePlaying());
            } else {
                handleControl(((PlaybackControlsSettings.ButtonOverride.EnabledOverride) override).previousWhilePaused());
            }
        }
        return true;
    }

    private final boolean handlePrimaryAction() {
        audioExoPlayer.seekForwardLong();
        return true;
    }

    private final boolean rewindSmall() {
        audioExoPlayer.seekBackLong();
        return true;
    }

    private final void sendCustomCommand(MediaCommand mediaCommand) {
        // The action string comes from the MediaCommand, and the extras are always empty.
        customCommandExecutionManager.handleCommand(audioExoPlayer, mediaServiceScope, new SessionCommand(mediaCommand.getAction(), Bundle.EMPTY));
    }

    // Ends a running recording when playback is about to start; the command itself is left unhandled.
    private final boolean stopRecordingIfActive() {
        // Sends END_RECORDING only when the player is not active and a recording is running; in
        // every other combination nothing is sent.
        if (!audioExoPlayer.isPlaybackActive() && garviBexRecorder.isRecording()) {
            sendCustomCommand(MediaCommand.END_RECORDING);
        }
        return false;
    }

    // Returns true when the command was consumed here.
    public final boolean handleCommand(int n) {
        boolean b;
        // The value of n picks the route. For example, n=9 goes to handleNextButton and returns
        // true, n=1 runs the recording check and returns false, and n=2 matches no case and
        // returns false.
        switch (n) {
            default:
                b = false;
                break;
            case 11:
                b = this.rewindSmall();
                break;
            case 12:
                b = this.handlePrimaryAction();
                break;
            case 8:
            case 9:
                b = this.handleNextButton();
                break;
            case 6:
            case 7:
                b = this.handlePreviousButton();
                break;
            case 1:
                b = this.stopRecordingIfActive();
                break;
        }
        return b;
    }
}
