/*
 * Reads a Media3 controller's connection hints to tell which controller is connecting, and trims
 * the command set that is offered to the notification controller.
 */
package app.player.session;

import androidx.media3.session.MediaSession;

import androidx.media3.common.Player;

import kotlin.jvm.internal.Intrinsics;

public abstract class MediaControllerExtKt {
    /**
     * When the controller's hints mark it as the media notification, commands 6 through 9 are
     * removed from a rebuilt copy of the set. For any other controller the input set is returned
     * unchanged.
     */
    public static final Player.Commands applyNotificationActions(Player.Commands availableCommands, MediaSession.ControllerInfo controller) {
        Intrinsics.checkNotNullParameter(availableCommands, "<this>");
        Intrinsics.checkNotNullParameter(controller, "controller");
        Player.Commands commands = availableCommands;
        if (hasMediaNotification(controller)) {
            Player.Commands.Builder builder = availableCommands.buildUpon();
            builder.remove(6);
            builder.remove(7);
            builder.remove(8);
            builder.remove(9);
            commands = builder.build();
            Intrinsics.checkNotNull(commands);
        }
        return commands;
    }

    public static final boolean isAppController(MediaSession.ControllerInfo controllerInfo) {
        Intrinsics.checkNotNullParameter(controllerInfo, "<this>");
        // A missing "device" hint reads as null and compares unequal, so the result is false.
        return Intrinsics.areEqual(controllerInfo.getConnectionHints().getString("device"), "eu.eltator.ab.player.internal.controller");
    }

    public static final boolean hasMediaNotification(MediaSession.ControllerInfo controllerInfo) {
        Intrinsics.checkNotNullParameter(controllerInfo, "<this>");
        // Bundle.getBoolean returns false when the hint is absent.
        return controllerInfo.getConnectionHints().getBoolean("androidx.media3.session.MediaNotificationManager");
    }
}
