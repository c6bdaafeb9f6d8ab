/*
 * Supplies the notification's five media buttons in fixed slots, choosing each slot's command from
 * what the session's custom layout contains. A slot whose command is absent from the layout gets a
 * DUMMY button, so the list always has five entries and positions never shift. Play/pause always
 * appears, with the pause icon when showPauseButton is true. Three buttons are tagged for the
 * compact view: rewind at index 0, play/pause at 1 and the interval button at 2.
 */
package app.media.session;

import android.content.Context;

import androidx.core.os.BundleKt;
import androidx.media3.common.Player;
import androidx.media3.session.CommandButton;
import androidx.media3.session.DefaultMediaNotificationProvider;
import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionCommand;

import app.playback.session.MediaCommand;

import com.google.common.collect.ImmutableList;

import java.util.Collection;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import ui.Icons;

/**
 * Provides the notification's media buttons.
 *
 * These are in the following order:
 * - play from start
 * - rewind
 * - play/pause
 * - interval
 * - recording
 *
 */
public final class CustomLayoutSessionCallback extends DefaultMediaNotificationProvider {
    /**
     * Needed to turn MediaCommand values into CommandButtons.
     */
    private final Context context;

    public CustomLayoutSessionCallback(Context context) {
        // Java requires the superclass call first, so the null check follows it.
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Matches by custom action: a layout button counts when its session command's custom action
     * equals the command's. Buttons with no session command, such as player-command buttons,
     * compare as null, and an empty list yields false.
     */
    private final boolean containsButton(ImmutableList<CommandButton> buttons, MediaCommand command) {
        if (buttons == null || !((Collection)buttons).isEmpty()) {
            for (CommandButton button : buttons) {
                SessionCommand sessionCommand = button.sessionCommand;
                if (Intrinsics.areEqual(sessionCommand != null ? sessionCommand.customAction : null, command.getCustomAction())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected ImmutableList<CommandButton> getMediaButtons(MediaSession session, Player.Commands playerCommands,
                                                           ImmutableList<CommandButton> customLayout,
                                                           boolean showPauseButton) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(playerCommands, "playerCommands");
        Intrinsics.checkNotNullParameter(customLayout, "customLayout");

        // Rewind command
        CommandButton rewindButton;
        MediaCommand bigRewind = MediaCommand.BIG_REWIND;
        // Rewind is shown only when the layout offers BIG_REWIND.
        if(containsButton(customLayout, bigRewind)) {
            rewindButton = bigRewind.toCommandButton(context);
        }
        else {
            rewindButton = MediaCommand.DUMMY.toCommandButton(context);
        }
        // Puts rewind first in the compact view; play-from-start and the recording button get no
        // index, so they are left out of that view.
        rewindButton.extras.putInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", 0);

        // Play-from-start button
        MediaCommand playFromStart = MediaCommand.PLAY_FROM_START;
        CommandButton playButton;
        // Play-from-start follows the same rule: its own command if the layout has it, DUMMY
        // otherwise.
        if(containsButton(customLayout, playFromStart)) {
            playButton = playFromStart.toCommandButton(context);
        }
        else {
            playButton = MediaCommand.DUMMY.toCommandButton(context);
        }

        // Play/pause button
        CommandButton playPauseButton = new CommandButton.Builder()
                .setPlayerCommand(Player.COMMAND_PLAY_PAUSE)
                .setIconResId(showPauseButton ? Icons.pause : Icons.play)
                .setExtras(BundleKt.bundleOf(TuplesKt.to("androidx.media3.session.command.COMPACT_VIEW_INDEX", 1)))
                .build();

        // Interval button: the first of these commands present in the custom layout
        MediaCommand intervalCommand =
                containsButton(customLayout, MediaCommand.START_INTERVAL) ?
                        MediaCommand.START_INTERVAL : containsButton(customLayout, MediaCommand.END_INTERVAL) ?
                        MediaCommand.END_INTERVAL : containsButton(customLayout, MediaCommand.CANCEL_RECORDING) ?

                        MediaCommand.CANCEL_RECORDING : MediaCommand.DUMMY;

        // The chain checks START_INTERVAL first and END_INTERVAL next, so a layout holding both
        // END_INTERVAL and CANCEL_RECORDING yields END_INTERVAL.
        CommandButton buttonInterval = intervalCommand.toCommandButton(context);
        // Index 2 makes this the third compact-view button, after rewind and play/pause.
        buttonInterval.extras.putInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", 2);

        // Recording button: the first of these commands present in the custom layout
        MediaCommand recordingCommand =
                containsButton(customLayout, MediaCommand.CANCEL_INTERVAL) ?
                        MediaCommand.CANCEL_INTERVAL : containsButton(customLayout, MediaCommand.END_RECORDING) ?
                        MediaCommand.END_RECORDING : containsButton(customLayout, MediaCommand.START_RECORDING) ?

                        MediaCommand.START_RECORDING : MediaCommand.DUMMY;

        // Priority here is CANCEL_INTERVAL, then END_RECORDING, then START_RECORDING; a layout
        // with START_RECORDING alone yields START_RECORDING, and none of the three yields DUMMY.
        CommandButton buttonRecording = recordingCommand.toCommandButton(context);

        // Construct the complete list of buttons in the correct order
        ImmutableList buttons = ImmutableList.copyOf((Collection) CollectionsKt.listOf(
                playButton,
                rewindButton,
                playPauseButton,
                buttonInterval,
                buttonRecording));

        // copyOf returns a non-null list; the check records that for Kotlin callers.
        Intrinsics.checkNotNullExpressionValue(buttons, "copyOf(...)");
        return buttons;
    }
}
