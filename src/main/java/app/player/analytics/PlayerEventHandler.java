/*
 * Translates player screen actions into analytics calls on a TimelineCallbacks instance.
 * handleEvent runs the event through a chain of checks: singleton actions are matched by equality
 * with their INSTANCE and data-carrying actions by type. Each match is forwarded to its callback,
 * and chapter visibility and rotation settings are converted into the analytics enums on the way.
 * Seek and screen-level actions pass without any call, and an event matching no branch, null
 * included, ends in NoWhenBranchMatchedException.
 */
package app.player.analytics;

import java.util.Objects;

import app.recording.listeners.TimelineCallbacks;
import app.recording.listeners.TimelineCallbacks.ScreenOrientation;
import app.recording.listeners.TimelineCallbacks.TimelineVisibility;

import eu.eltator.audiobook.player.ui_main.ui.features.player.CancelAction;
import eu.eltator.audiobook.player.ui_main.ui.features.player.CancelRecording;
import eu.eltator.audiobook.player.ui_main.ui.features.player.ControlsState;
import eu.eltator.audiobook.player.ui_main.ui.features.player.CreateAction;
import eu.eltator.audiobook.player.ui_main.ui.features.player.EndAction;
import eu.eltator.audiobook.player.ui_main.ui.features.player.EndRecording;
import eu.eltator.audiobook.player.ui_main.ui.features.player.PlayerAction;
import eu.eltator.audiobook.player.ui_main.ui.features.player.SeekTo;
import eu.eltator.audiobook.player.ui_main.ui.features.player.SeekToEndOfFirstPlayedSection;
import eu.eltator.audiobook.player.ui_main.ui.features.player.SkipBack;
import eu.eltator.audiobook.player.ui_main.ui.features.player.SkipForward;
import eu.eltator.audiobook.player.ui_main.ui.features.player.StartAction;
import eu.eltator.audiobook.player.ui_main.ui.features.player.StartRecording;
import eu.eltator.audiobook.player.ui_main.ui.features.player.UndoAction;

import kotlin.NoWhenBranchMatchedException;

public final class PlayerEventHandler {
    /**
     * Receives at most one call per handled event; the handler keeps no other state.
     */
    private final TimelineCallbacks analytics;

    public PlayerEventHandler(TimelineCallbacks analytics) {
        this.analytics = analytics;
    }

    /**
     * Branch order decides the outcome for an event that satisfies more than one check. A new
     * action type that is also a ScreenAction must be tested before the ScreenAction branch if it
     * should be reported.
     */
    public final void handleEvent(PlayerAction event) {
        // Objects.equals is null-safe, so a null event fails every test without throwing here and
        // falls through to the final else, which throws.
        if (Objects.equals(event, PlayerAction.PlaybackCommand.StartPlayback.INSTANCE)) {
            analytics.onStartPlayback();
        } else if (Objects.equals(event, PlayerAction.PlaybackCommand.PausePlayback.INSTANCE)) {
            analytics.onPausePlayback();
        } else if (event instanceof SeekTo) {
            // Seeking is not tracked
        } else if (event instanceof SeekToEndOfFirstPlayedSection) {
            analytics.onSeekToEndOfFirstPlayedSection();
        } else if (Objects.equals(event, UndoAction.INSTANCE)) {
            analytics.onUndo();
        } else if (event instanceof SkipBack) {
            // The step size is forwarded in milliseconds as the action carries it, so a skip back
            // of 10000 ms becomes onSkipBack(10000).
            analytics.onSkipBack(((SkipBack) event).getStepSizeMs());
        } else if (event instanceof SkipForward) {
            analytics.onSkipForward(((SkipForward) event).getStepSizeMs());
        } else if (Objects.equals(event, StartAction.INSTANCE)) {
            analytics.onStartAction();
        } else if (Objects.equals(event, EndAction.INSTANCE)) {
            analytics.onEndAction();
        } else if (Objects.equals(event, CancelAction.INSTANCE)) {
            analytics.onCancelAction();
        } else if (Objects.equals(event, StartRecording.INSTANCE)) {
            analytics.onStartRecording();
        } else if (Objects.equals(event, EndRecording.INSTANCE)) {
            analytics.onEndRecording();
        } else if (Objects.equals(event, CancelRecording.INSTANCE)) {
            analytics.onCancelRecording();
        } else if (Objects.equals(event, CreateAction.INSTANCE)) {
            analytics.onCreateAction();
        } else if (Objects.equals(event, PlayerAction.SelectionAction.CancelSelection.INSTANCE)) {
            analytics.onCancelSelection();
        } else if (event instanceof PlayerAction.OnSetChaptersVisibility) {
            TimelineVisibility visibility;
            // Each chapter visibility constant maps to the same-named TimelineVisibility. The
            // default branch throws for any constant not listed, and a null value makes the switch
            // itself throw NullPointerException.
            switch (((PlayerAction.OnSetChaptersVisibility) event).getValue()) {
                case HIDDEN:
                    visibility = TimelineVisibility.HIDDEN;
                    break;
                case VISIBLE:
                    visibility = TimelineVisibility.VISIBLE;
                    break;
                case ON_TIMELINE:
                    visibility = TimelineVisibility.ON_TIMELINE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            analytics.setListener(visibility);
        } else if (event instanceof PlayerAction.OnArtworkClicked) {
            analytics.onArtworkClicked();
        } else if (Objects.equals(event, PlayerAction.OnShareClicked.INSTANCE)) {
            analytics.onShareClicked();
        } else if (Objects.equals(event, PlayerAction.OpenChapterList.INSTANCE)) {
            analytics.onOpenChapterList();
        } else if (Objects.equals(event, PlayerAction.ChapterTextClicked.INSTANCE)) {
            analytics.onChapterTextClicked();
        } else if (Objects.equals(event, PlayerAction.OnAddNewChapterClicked.INSTANCE)) {
            analytics.onAddNewChapterClicked();
        } else if (Objects.equals(event, PlayerAction.OpenBedsideMode.INSTANCE)) {
            analytics.onOpenBedsideMode();
        } else if (Objects.equals(event, PlayerAction.OpenPlaybackSettingsDialog.INSTANCE)) {
            analytics.onOpenPlaybackSettingsDialog();
        } else if (Objects.equals(event, PlayerAction.OpenSettings.INSTANCE)) {
            analytics.onOpenSettings();
        } else if (event instanceof PlayerAction.OnSetRotationConfig) {
            ControlsState.RotationConfig rotationConfig = ((PlayerAction.OnSetRotationConfig) event).getRotationConfig();
            ScreenOrientation orientation;
            // Rotation configs are compared by equality with their singletons: locked landscape
            // gives LANDSCAPE, locked portrait gives PORTRAIT and unlocked gives FREE; any other
            // config throws below.
            if (Objects.equals(rotationConfig, ControlsState.RotationConfig.LockedOrientation.Landscape.INSTANCE)) {
                orientation = ScreenOrientation.LANDSCAPE;
            } else if (Objects.equals(rotationConfig, ControlsState.RotationConfig.LockedOrientation.Portrait.INSTANCE)) {
                orientation = ScreenOrientation.PORTRAIT;
            } else {
                if (!Objects.equals(rotationConfig, ControlsState.RotationConfig.Unlocked.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                orientation = ScreenOrientation.FREE;
            }
            analytics.setOrientation(orientation);
        } else if (Objects.equals(event, PlayerAction.OpenSleepTimerDialog.INSTANCE)) {
            analytics.onOpenSleepTimerDialog();
        } else if (event instanceof PlayerAction.EditBookmarkAfterRecording) {
            analytics.onEditBookmarkAfterRecording();
        } else if (event instanceof PlayerAction.ScreenAction) {
            // The screen's own actions (navigation, next chapter, snackbar answers) are not reported.
        } else {
            // Only EditBookmarkAfterTracking is accepted at this point; every other unmatched
            // event, null included, throws instead of being silently ignored.
            if (!(event instanceof PlayerAction.EditBookmarkAfterTracking)) {
                throw new NoWhenBranchMatchedException();
            }
            analytics.onEditBookmarkAfterTracking();
        }
    }
}
