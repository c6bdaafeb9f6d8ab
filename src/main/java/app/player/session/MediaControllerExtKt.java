package app.player.session;

import androidx.media3.session.A3_2;

import l0.K_2;

import kotlin.jvm.internal.Intrinsics;

public abstract class MediaControllerExtKt {
    public static final K_2.b_2 applyNotificationActions(K_2.b_2 availableCommands, A3_2.g_2 controller) {
        Intrinsics.checkNotNullParameter(availableCommands, "<this>");
        Intrinsics.checkNotNullParameter(controller, "controller");
        K_2.b_2 commands = availableCommands;
        if (hasMediaNotification(controller)) {
            // Commands 6 to 9 are added to a copy built from the available commands. Without the
            // notification flag, the input is returned as it is.
            K_2.b_2.a_2 builder = availableCommands.b();
            builder.g(6);
            builder.g(7);
            builder.g(8);
            builder.g(9);
            commands = builder.f();
            Intrinsics.checkNotNull(commands);
        }
        return commands;
    }

    public static final boolean isAppController(A3_2.g_2 controllerInfo) {
        Intrinsics.checkNotNullParameter(controllerInfo, "<this>");
        // An app controller is recognised only by its "device" extra matching this exact string.
        return Intrinsics.areEqual(controllerInfo.b().getString("device"), "eu.eltator.ab.player.internal.controller");
    }

    public static final boolean hasMediaNotification(A3_2.g_2 controllerInfo) {
        Intrinsics.checkNotNullParameter(controllerInfo, "<this>");
        // If the key is missing, getBoolean yields false, so such controllers get no extra
        // commands.
        return controllerInfo.b().getBoolean("androidx.media3.session.MediaNotificationManager");
    }
}
