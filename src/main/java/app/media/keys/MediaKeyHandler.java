/*
 * Turns a media-button Intent from the media session into one player action or one custom session
 * command. handleMediaButtonIntent extracts the KeyEvent, consumes non-down events of the media
 * keys, and resolves play/pause from the player state. It then applies any next/previous remapping
 * from the settings held in controlsState, rewrites interval and recording codes depending on
 * whether an interval is tracked or a voice memo is recording, and dispatches. Player actions go
 * straight to audioPlayer; custom codes go through sendCommand to the CommandHandler, using the
 * shared service scope.
 */
package app.media.keys;

import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.collections.CollectionsKt;

import app.playback.PlaybackTracker;
import app.playback.session.MediaCommand;
import app.playback6.SeekingAudioPlayer;
import app.mediacontrol.CommandHandler;
import settings2.PlaybackControlsSettings;

import kotlinx.coroutines.CoroutineScope;

import recorder.VoiceMemoRecorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.media3.session.SessionCommand;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles media button key events for the media session
 */
public final class MediaKeyHandler {
    public static final MediaKeyHandlerCompanion companion = new MediaKeyHandlerCompanion(null);
    private final PlaybackTracker intervalTracker;
    private final VoiceMemoRecorder garviBexRecorder;
    private final SeekingAudioPlayer audioPlayer;
    private final CommandHandler customCommandExecutor;
    private final CoroutineScope mediaServiceScope;
    /**
     * Settings turned into a StateFlow in the service scope, started eagerly with a disabled
     * override as the initial value. getValue therefore never blocks and returns that default
     * until the settings flow emits.
     */
    private final StateFlow controlsState;

    public MediaKeyHandler(PlaybackTracker intervalTrackingManager, VoiceMemoRecorder garviBexRecorder, SeekingAudioPlayer audioExoPlayer, PlaybackControlsSettings controlsPref, CommandHandler customCommandExecutionManager, CoroutineScope mediaServiceScope) {
        Intrinsics.checkNotNullParameter(intervalTrackingManager, "intervalTrackingManager");
        Intrinsics.checkNotNullParameter(garviBexRecorder, "garviBexRecorder");
        Intrinsics.checkNotNullParameter(audioExoPlayer, "audioExoPlayer");
        Intrinsics.checkNotNullParameter(controlsPref, "controlsPref");
        Intrinsics.checkNotNullParameter(customCommandExecutionManager, "customCommandExecutionManager");
        Intrinsics.checkNotNullParameter(mediaServiceScope, "mediaServiceScope");
        this.intervalTracker = intervalTrackingManager;
        this.garviBexRecorder = garviBexRecorder;
        this.audioPlayer = audioExoPlayer;
        this.customCommandExecutor = customCommandExecutionManager;
        this.mediaServiceScope = mediaServiceScope;
        this.controlsState = FlowKt.stateIn(controlsPref.observe(), mediaServiceScope, SharingStarted.Companion.getEagerly(), new PlaybackControlsSettings.PrefMediaButtonOverride(PlaybackControlsSettings.ButtonOverride.DisabledOverride.INSTANCE));
    }

    private final void sendCommand(MediaCommand command) {
        // Wraps the command's custom action string in a SessionCommand with an empty Bundle and
        // lets the handler act on the player within the service scope. Key-driven interval and
        // recording actions thus take the same path as session custom commands.
        this.customCommandExecutor.handleCommand(this.audioPlayer, this.mediaServiceScope, new SessionCommand(command.getCustomAction(), Bundle.EMPTY));
    }

    /**
     * Maps an override action to a code the rest of handleMediaButtonIntent understands. The two
     * rewind actions get the codes the final switch sends to rewind and skipToPrevious; the others
     * get 900xxx codes that the final switch turns into session commands. Any other enum value
     * throws NoWhenBranchMatchedException.
     */
    private final int toKeyCode(PlaybackControlsSettings.PlaybackControlAction action) {
        switch (action) {
            case REW_SMALL:
                return 89;
            case REW_BIG:
                return 88;
            case VOICE_RECORDING_START_END:
                return 900605;
            case VOICE_RECORDING_CANCEL:
                return 900603;
            case INTERVAL_START_END:
                return 900505;
            case INTERVAL_CANCEL:
                return 900503;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns true when the event was consumed, including down events the state rules deliberately
     * swallow. Returns false for a null intent, an intent without a KeyEvent, or a code no branch
     * handles.
     */
    public final boolean handleMediaButtonIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
        if (keyEvent == null) {
            return false;
        }
        // Non-down events of the handled media keys are consumed without action
        if (keyEvent.getAction() != 0
                && CollectionsKt.listOf(new Integer[]{126, 127, 85, 88, 273, 87, 272, 89, 90}).contains(keyEvent.getKeyCode())) {
            // Only action 0 (KeyEvent.ACTION_DOWN) of these keys reaches the steps below, so one
            // press yields one action rather than one per down and up.
            return true;
        }
        int keyCode = keyEvent.getKeyCode();
        // Play/pause toggle resolves to pause or play depending on the player state
        if (keyCode == 85) {
            // Rewritten to 127 (pause) while playing and 126 (play) otherwise, so the state rules
            // and the dispatch below only ever see the explicit codes.
            keyCode = this.audioPlayer.isPlaying() ? 127 : 126;
        }
        // Next/previous may be remapped to custom actions by the user settings
        PlaybackControlsSettings.ButtonOverride override = ((PlaybackControlsSettings.PrefMediaButtonOverride) this.controlsState.getValue()).getOverride();
        if (override instanceof PlaybackControlsSettings.ButtonOverride.EnabledOverride) {
            PlaybackControlsSettings.ButtonOverride.EnabledOverride enabledOverride = (PlaybackControlsSettings.ButtonOverride.EnabledOverride) override;
            // The playing state picks which pair of user choices applies. For example, with
            // playback paused, a next press (87) becomes whatever nextWhilePaused maps to, such as
            // 900505 for INTERVAL_START_END.
            if (this.audioPlayer.isPlaying()) {
                if (keyCode == 87) {
                    keyCode = toKeyCode(enabledOverride.nextWhilePlaying());
                } else if (keyCode == 88) {
                    keyCode = toKeyCode(enabledOverride.previousWhilePlaying());
                }
            } else if (keyCode == 87) {
                keyCode = toKeyCode(enabledOverride.nextWhilePaused());
            } else if (keyCode == 88) {
                keyCode = toKeyCode(enabledOverride.previousWhilePaused());
            }
        }
        // Adjust interval and recording actions to the current tracking/recording state
        if ((Boolean) this.intervalTracker.observeTracking().getValue()) {
            // While an interval is tracked, every interval and recording code except the interval
            // cancel 900503 becomes the interval end 900502. For example, INTERVAL_START_END gives
            // 900505, which here sends END_INTERVAL. Tracking is checked first, so its rules win
            // when a recording also runs.
            switch (keyCode) {
                case 900501:
                case 900505:
                case 900601:
                case 900602:
                case 900603:
                case 900605:
                    keyCode = 900502;
                    break;
                default:
                    break;
            }
        } else if (!this.garviBexRecorder.isRecording()) {
            // Nothing is tracked or recording: end and cancel codes have nothing to act on and are
            // consumed silently. The two toggles become start codes: 900505 turns into 900501
            // (START_INTERVAL) and 900605 into 900601 (START_RECORDING).
            switch (keyCode) {
                case 900502:
                case 900503:
                case 900602:
                case 900603:
                    return true;
                case 900505:
                    keyCode = 900501;
                    break;
                case 900605:
                    keyCode = 900601;
                    break;
                default:
                    break;
            }
        } else {
            // While recording, play and every interval or start code become 900602. For example, a
            // play press sends END_RECORDING instead of resuming playback; pause and the recording
            // cancel 900603 pass through unchanged.
            switch (keyCode) {
                case 126:
                case 900501:
                case 900502:
                case 900503:
                case 900505:
                case 900601:
                case 900605:
                    keyCode = 900602;
                    break;
                default:
                    break;
            }
        }
        // Standard media codes call the player, the 9005xx codes send interval commands and the
        // 9006xx codes send recording commands. Codes without a case, such as 272 and 273, return
        // false on their down events even though their other events were consumed above.
        switch (keyCode) {
            case 126:
                this.audioPlayer.play();
                break;
            case 127:
                this.audioPlayer.pause();
                break;
            case 87:
                this.audioPlayer.skipToNext();
                break;
            case 88:
                this.audioPlayer.skipToPrevious();
                break;
            case 89:
                this.audioPlayer.rewind();
                break;
            case 90:
                this.audioPlayer.fastForward();
                break;
            case 900501:
                sendCommand(MediaCommand.START_INTERVAL);
                break;
            case 900502:
                sendCommand(MediaCommand.END_INTERVAL);
                break;
            case 900503:
                sendCommand(MediaCommand.CANCEL_INTERVAL);
                break;
            case 900601:
                sendCommand(MediaCommand.START_RECORDING);
                break;
            case 900602:
                sendCommand(MediaCommand.END_RECORDING);
                break;
            case 900603:
                sendCommand(MediaCommand.CANCEL_RECORDING);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Holds no members; the constructor taking the marker only delegates to the private one.
     */
    public static final class MediaKeyHandlerCompanion {
        private MediaKeyHandlerCompanion() {
        }

        public MediaKeyHandlerCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
