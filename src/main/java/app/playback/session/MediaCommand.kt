/*
 * Custom media-session commands as enum constants, each pairing an action string with a string
 * resource for its label and a drawable for its icon. toSessionCommand wraps the action in a
 * SessionCommand. toCommandButton adds the localized label and the icon to build a button for
 * controllers. fromAction maps an incoming action string back to its constant.
 */
package app.playback.session

import android.content.Context
import android.os.Bundle
import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommand
import eu.eltator.ab.player.R

/**
 * The custom actions of the notification and the media buttons. Each has a session action, a
 * label and an icon; the speed commands name the speed now playing.
 */
enum class MediaCommand(val action: String, private val label: Int, private val icon: Int) {
    DUMMY("dummy", R.string.media_command_dummy, R.drawable.ic_media_command_dummy),
    PLAY_FROM_START("play_from_start", R.string.media_command_play_from_start, R.drawable.ic_media_command_play_from_start),
    STOP_APP("stop_app", R.string.media_command_stop_app, R.drawable.ic_media_command_stop_app),
    BIG_REWIND("big_rewind", R.string.media_command_big_rewind, R.drawable.ic_media_command_big_rewind),
    START_INTERVAL("start_interval", R.string.media_command_start_interval, R.drawable.ic_media_command_start_interval),
    /**
     * Shares the cancel icon with CANCEL_RECORDING, so only the label tells the two buttons apart.
     */
    CANCEL_INTERVAL("cancel_interval", R.string.media_command_cancel_interval, R.drawable.ic_media_command_cancel),
    END_INTERVAL("end_interval", R.string.media_command_end_interval, R.drawable.ic_media_command_end_interval),
    START_RECORDING("start_recording", R.string.media_command_start_recording, R.drawable.ic_media_command_start_recording),
    CANCEL_RECORDING("cancel_recording", R.string.media_command_cancel_recording, R.drawable.ic_media_command_cancel),
    END_RECORDING("end_recording", R.string.media_command_end_recording, R.drawable.ic_media_command_end_recording),
    /**
     * All fourteen speed entries use the same icon and differ only in action string and label.
     */
    NEXT_SPEED_AT_0P7("next_speed_at_0p7", R.string.media_command_speed_0p7, R.drawable.ic_media_command_speed),
    NEXT_SPEED_AT_0P8("next_speed_at_0p8", R.string.media_command_speed_0p8, R.drawable.ic_media_command_speed),
    NEXT_SPEED_AT_0P9("next_speed_at_0p9", R.string.media_command_speed_0p9, R.drawable.ic_media_command_speed),
    NEXT_SPEED_AT_1P0("next_speed_at_1p0", R.string.media_command_speed_1p0, R.drawable.ic_media_command_speed),
    NEXT_SPEED_AT_1P2("next_speed_at_1p2", R.string.media_command_speed_1p2, R.drawable.ic_media_command_speed),
    NEXT_SPEED_AT_1P4("next_speed_at_1p4", R.string.media_command_speed_1p4, R.drawable.ic_media_command_speed),
    NEXT_SPEED_AT_1P6("next_speed_at_1p6", R.string.media_command_speed_1p6, R.drawable.ic_media_command_speed),
    NEXT_SPEED_AT_1P8("next_speed_at_1p8", R.string.media_command_speed_1p8, R.drawable.ic_media_command_speed),
    NEXT_SPEED_AT_2P0("next_speed_at_2p0", R.string.media_command_speed_2p0, R.drawable.ic_media_command_speed),
    NEXT_SPEED_AT_2P2("next_speed_at_2p2", R.string.media_command_speed_2p2, R.drawable.ic_media_command_speed),
    NEXT_SPEED_AT_2P4("next_speed_at_2p4", R.string.media_command_speed_2p4, R.drawable.ic_media_command_speed),
    NEXT_SPEED_AT_2P6("next_speed_at_2p6", R.string.media_command_speed_2p6, R.drawable.ic_media_command_speed),
    NEXT_SPEED_AT_2P8("next_speed_at_2p8", R.string.media_command_speed_2p8, R.drawable.ic_media_command_speed),
    NEXT_SPEED_AT_3P0("next_speed_at_3p0", R.string.media_command_speed_3p0, R.drawable.ic_media_command_speed),
    /**
     * The lone semicolon ends the entry list; Kotlin needs it before the members that follow.
     */
    ;

    /**
     * Another name for action; both return the same string.
     */
    val customAction: String get() = action

    /**
     * Bundle.EMPTY means the command carries no extras, so a controller receives only the action
     * string, which fromAction maps back to a constant.
     */
    fun toSessionCommand(): SessionCommand = SessionCommand(action, Bundle.EMPTY)

    /**
     * The label is resolved through the given context on every call, so the button text follows
     * that context's resources rather than being cached in the enum.
     */
    fun toCommandButton(context: Context): CommandButton = CommandButton.Builder()
        .setSessionCommand(toSessionCommand())
        .setDisplayName(context.getString(label))
        .setIconResId(icon)
        .build()

    /**
     * Linear scan of the entries. The action strings are all distinct, so at most one entry
     * matches: "stop_app" gives STOP_APP, and an action with no entry gives null.
     */
    companion object {
        /** The command of a session action; null for any other action. */
        fun fromAction(action: String): MediaCommand? = entries.firstOrNull { it.action == action }
    }
}
