/*
 * Reports player screen actions as player_ui_ events. Most callbacks log a fixed name with no
 * parameters through log$default. Fast forward and rewind add their step size. The
 * chapter-visibility and rotation settings are turned from enum constants into fixed strings by
 * two switch helpers before they go into the Bundle; a constant without a branch ends in
 * NoWhenBranchMatchedException.
 */
package analytics;

import kotlin.Unit;

import android.os.Bundle;

import app.recording.listeners.TimelineCallbacks;
import app.recording.listeners.TimelineCallbacks.TimelineVisibility;
import app.recording.listeners.TimelineCallbacks.ScreenOrientation;

import kotlin.NoWhenBranchMatchedException;

import tracking.LibraryAction;

public final class PlayerUiEvents extends LibraryAction implements TimelineCallbacks {
    /**
     * Keeps the step size as a long under "ff_step_size", a different key from rewind's
     * "rew_step_size", so forward and backward steps never share a parameter name.
     */
    private static final Unit fastForwardAction(long stepSize, Bundle logActionWithParams) {
        logActionWithParams.putLong("ff_step_size", stepSize);
        return Unit.INSTANCE;
    }

    private static final Unit rewindAction(long stepSize, Bundle logActionWithParams) {
        logActionWithParams.putLong("rew_step_size", stepSize);
        return Unit.INSTANCE;
    }

    @Override
    public void pause() {
        LibraryAction.log$default(this, "player_ui_pause", null, 2, null);
    }

    @Override
    public void play() {
        LibraryAction.log$default(this, "player_ui_play", null, 2, null);
    }

    @Override
    public void fastForward(long stepSize) {
        log("player_ui_ff", bundle -> fastForwardAction(stepSize, bundle));
    }

    @Override
    public void rewind(long stepSize) {
        log("player_ui_rew", bundle -> rewindAction(stepSize, bundle));
    }

    @Override
    public void openSleepTimer() {
        LibraryAction.log$default(this, "player_ui_open_sleep_timer", null, 2, null);
    }

    @Override
    public void cancelSleepTimer() {
        LibraryAction.log$default(this, "player_ui_cancel_sleep_timer", null, 2, null);
    }

    @Override
    public void openPlaybackSettings() {
        LibraryAction.log$default(this, "player_ui_open_playback_settings", null, 2, null);
    }

    @Override
    public void openChapterListToolbar() {
        LibraryAction.log$default(this, "player_ui_open_ch_list_toolbar", null, 2, null);
    }

    @Override
    public void openChapterListChapterCard() {
        LibraryAction.log$default(this, "player_ui_open_ch_list_chapter_card", null, 2, null);
    }

    @Override
    public void openChapterListAddFirstChapter() {
        LibraryAction.log$default(this, "player_ui_open_ch_list_add_first_ch", null, 2, null);
    }

    /**
     * Time input is split into start, end and cancel events, none with a value attached, so a
     * start with neither end nor cancel after it stands out in the data.
     */
    @Override
    public void startTimeInput() {
        LibraryAction.log$default(this, "player_ui_ti_start", null, 2, null);
    }

    @Override
    public void endTimeInput() {
        LibraryAction.log$default(this, "player_ui_ti_end", null, 2, null);
    }

    @Override
    public void cancelTimeInput() {
        LibraryAction.log$default(this, "player_ui_ti_cancel", null, 2, null);
    }

    @Override
    public void editBookmarkAfterTimeInput() {
        LibraryAction.log$default(this, "player_ui_edit_bm_after_ti", null, 2, null);
    }

    /**
     * Maps the visibility to a fixed string for "chapter_visibility": HIDDEN gives "ch_hidden",
     * VISIBLE gives "ch_marks" and ON_TIMELINE gives "ch_on_timeline". A null argument fails with
     * NullPointerException at the switch, before the Bundle is touched.
     */
    private static final Unit chapterVisibilityAction(TimelineVisibility it, Bundle bundle) {
        String value;
        switch (it) {
            case HIDDEN:
                value = "ch_hidden";
                break;
            case VISIBLE:
                value = "ch_marks";
                break;
            case ON_TIMELINE:
                value = "ch_on_timeline";
                break;
            // Reached only by a constant with no case above. It throws before putString, so no
            // parameter is written with a missing value.
            default:
                throw new NoWhenBranchMatchedException();
        }
        bundle.putString("chapter_visibility", value);
        return Unit.INSTANCE;
    }

    @Override
    public void createNote() {
        LibraryAction.log$default(this, "player_ui_create_note", null, 2, null);
    }

    /**
     * GarviBex start, end and cancel are logged under the player_ui_vm_ names.
     */
    @Override
    public void startGarviBex() {
        LibraryAction.log$default(this, "player_ui_vm_start", null, 2, null);
    }

    @Override
    public void endGarviBex() {
        LibraryAction.log$default(this, "player_ui_vm_end", null, 2, null);
    }

    @Override
    public void cancelGarviBex() {
        LibraryAction.log$default(this, "player_ui_vm_cancel", null, 2, null);
    }

    @Override
    public void editBookmarkAfterRecording() {
        LibraryAction.log$default(this, "player_ui_edit_bm_after_rec", null, 2, null);
    }

    /**
     * Logs player_ui_set_show_chapters with the mapped string; for example, ON_TIMELINE logs
     * chapter_visibility "ch_on_timeline".
     */
    @Override
    public void setListener(TimelineVisibility visibility) {
        log("player_ui_set_show_chapters", bundle -> chapterVisibilityAction(visibility, bundle));
    }

    @Override
    public void setRotationConfig(ScreenOrientation rotationConfig) {
        log("player_ui_set_rot_config", bundle -> rotationConfigAction(rotationConfig, bundle));
    }

    /**
     * Maps FREE, LANDSCAPE and PORTRAIT to lower-case strings stored under "rot_config". Like
     * chapterVisibilityAction, it throws for an unlisted constant, and a null argument fails at
     * the switch.
     */
    private static final Unit rotationConfigAction(ScreenOrientation it, Bundle bundle) {
        String value;
        switch (it) {
            case FREE:
                value = "free";
                break;
            case LANDSCAPE:
                value = "landscape";
                break;
            case PORTRAIT:
                value = "portrait";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        bundle.putString("rot_config", value);
        return Unit.INSTANCE;
    }

    @Override
    public void openBedsideMode() {
        LibraryAction.log$default(this, "player_ui_open_bedside_mode", null, 2, null);
    }

    /**
     * This and the remaining callbacks through zoomInArtwork each log one fixed name with no
     * parameters. Adding a parameter means writing a helper and switching from log$default to log
     * with a block.
     */
    @Override
    public void shareAb() {
        LibraryAction.log$default(this, "player_ui_share_ab", null, 2, null);
    }

    @Override
    public void undoSeek() {
        LibraryAction.log$default(this, "player_ui_undo_seek", null, 2, null);
    }

    @Override
    public void seekToFirstNotPlayed() {
        LibraryAction.log$default(this, "player_ui_seek_to_first_not_played", null, 2, null);
    }

    @Override
    public void openSettings() {
        LibraryAction.log$default(this, "player_ui_open_settings", null, 2, null);
    }

    @Override
    public void zoomInArtwork() {
        LibraryAction.log$default(this, "player_ui_zoom_in_artwork", null, 2, null);
    }
}
